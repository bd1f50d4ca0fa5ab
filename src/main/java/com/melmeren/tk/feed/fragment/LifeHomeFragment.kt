/*
 * Life tab of the home screen. It fetches the tab table and builds one feed-list fragment per tab
 * in a pager. When the fetch fails, it shows a no-network layout with a reload button. It also
 * opens the post and interaction-log screens, and shows the new-interaction count from the sticky
 * NEW_FEED event, which PraiseLogActivity resets to 0.
 */
package com.melmeren.tk.feed.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.feed.repo.FeedRepo
import app.ui.helper.launch
import app.ui.helper.nonDoubleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.extension.bindFragments
import com.melmeren.tk.common.net.entity.TitleTab
import feed.binding.FragmentHomeLifeBinding
import router.RouteNavigator

/**
 * 首页「生活」标签：按 /feed/table 的标签分页，每页一个动态流（/life/fragment/list）；
 * 发布动态、互动消息（点赞和评论）入口，以及新互动条数（NEW_FEED）
 */
@Route(path = "/life/home")
class LifeHomeFragment : BaseFragment<FragmentHomeLifeBinding>() {

    private val repository by lazy { FeedRepo() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeLifeBinding {
        return FragmentHomeLifeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Reload repeats the whole table fetch; the tabs are rebuilt only if it succeeds.
        binding.noNetworkLayout.reloadBtn.nonDoubleClick { loadTable() }
        binding.submitButton.nonDoubleClick { RouteNavigator.navigate("/life/post") }
        binding.notificationIcon.nonDoubleClick { RouteNavigator.navigate("/life/praiseLog") }
        binding.likeMessage.nonDoubleClick { RouteNavigator.navigate("/life/praiseLog") }
    }

    override fun initData() {
        loadTable()
    }

    override fun initListener() {
        // The observer is sticky, so a count posted before this view existed is shown as soon as
        // it observes. For example, 3 shows 3条新消息, and 0 hides the label.
        LiveEventBus.get<Int>("NEW_FEED").observeSticky(viewLifecycleOwner) { num ->
            binding.likeMessage.text = "${num}条新消息"
            binding.likeMessage.visibility = if (num > 0) View.VISIBLE else View.GONE
        }
    }

    private fun loadTable() {
        lifecycleScope.launch({ repository.getTable() }, {
            val table = it.data
            // The no-network layout shows on any failure, and it is hidden on success even if the
            // table is null.
            binding.noNetworkLayout.root.visibility = if (it.isSuccess) View.GONE else View.VISIBLE
            if (it.isSuccess && table != null) {
                // Each tab's fragment is a factory built through ARouter with a TitleTab carrying
                // title, type and needRecommend, and the titles follow the same order.
                binding.tabIndicator.bindFragments(
                    fragment = this,
                    viewPager = binding.pager,
                    fragments = table.list.map { tab ->
                        {
                            ARouter.getInstance().build("/life/fragment/list")
                                .withParcelable("table", TitleTab(tab.title, tab.type, tab.needRecommend))
                                .navigation() as Fragment
                        }
                    },
                    titleList = table.list.map { tab -> tab.title },
                )
            }
        })
    }
}
