/*
 * Hosts a single recent-contacts tab on a ViewPager2 through bindFragmentActivity, under a title
 * bar whose back icon finishes the activity.
 */
package com.melmeren.tk.home.ui.storeshare.view

import app.home.binding.StoreShareBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.extension.bindFragmentActivity

/**
 * 商店赠送（/store/share，INFO_KEY = H5 传来的 StoreSendBean）：在 [StoreRecentContactFragment] 里选一个最近联系人，再由
 * StoreSendDialog 赠送
 */
@Route(path = "/store/share")
class StoreShareActivity : BaseActivity<StoreShareBinding>() {

    override fun createBinding(): StoreShareBinding = StoreShareBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle("赠送给")
        binding.titleBar.setIvBackClick { finish() }
        binding.magicIndicator.bindFragmentActivity(
            this,
            binding.viewPager2,
            fragments = listOf({ StoreRecentContactFragment.newInstance() }),
            titleList = listOf("最近联系"),
        )
    }
}
