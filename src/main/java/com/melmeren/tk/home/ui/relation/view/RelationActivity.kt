/*
 * Binds three lazily created RelationFragment pages, types 0 to 2, to a ViewPager with fixed
 * titles, then jumps to the page named by the route extra.
 */
package com.melmeren.tk.home.ui.relation.view

import android.view.View
import app.home.binding.ActivityRelationBinding
import app.ui.helper.nonDoubleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.extension.bindFragmentActivity
import router.RouteNavigator

/**
 * 好友 / 关注 / 粉丝（/contact/relation）：三个 [RelationFragment]，INFO_KEY 为要打开的页（"0" 好友，"1" 关注，"2" 粉丝）
 */
@Route(path = "/contact/relation")
class RelationActivity : BaseActivity<ActivityRelationBinding>() {

    override fun createBinding(): ActivityRelationBinding = ActivityRelationBinding.inflate(layoutInflater)

    override fun initView() {
        binding.backBarImage.nonDoubleClick { finish() }
        binding.friendsRedDot.visibility = View.GONE
        binding.fansRedDot.visibility = View.GONE
        binding.magicIndicator.bindFragmentActivity(
            this,
            binding.viewPager,
            fragments = (0..2).map { type -> { RelationFragment.newInstance(type) } },
            titleList = listOf("好友", "关注", "粉丝"),
        )
        // The extra is a string. A missing or non-numeric value opens page 0, so "2" opens the
        // third page and "x" opens the first.
        val page = intent.getStringExtra(RouteNavigator.INFO_KEY)?.toIntOrNull() ?: 0
        // Passing false switches pages without the scroll animation.
        binding.viewPager.setCurrentItem(page, false)
    }
}
