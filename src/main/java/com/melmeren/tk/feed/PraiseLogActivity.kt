/*
 * Shows the user's interaction log in two tabs, praise and comments. Each tab is a
 * PraiseLogFragment with its own FeedPagesViewModel paging through logs of its type. Opening the
 * screen posts 0 on NEW_FEED, which clears the new-interaction count that other screens observe.
 */
package com.melmeren.tk.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.repo.FeedPagesViewModel
import app.feed.ui.PraiseLogAdapter
import app.ui.helper.nonDoubleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.extension.bindFragmentActivity
import feed.binding.FragmentPraiseLogBinding
import feed.binding.PraiseLogBinding

/**
 * 互动消息（/life/praiseLog）：别人对我的动态的赞和评论，两页；看过后新互动数清零（NEW_FEED 0）
 */
@Route(path = "/life/praiseLog")
class PraiseLogActivity : BaseActivity<PraiseLogBinding>() {

    override fun createBinding(): PraiseLogBinding = PraiseLogBinding.inflate(layoutInflater)

    override fun initView() {
        binding.ivBack.nonDoubleClick { finish() }
        // Each fragment entry is a factory rather than a fragment, and the order matches
        // titleList, so type 1 is the 赞 tab and type 2 the 评论 tab.
        binding.magicIndicator.bindFragmentActivity(
            this,
            binding.vp,
            fragments = listOf(1, 2).map { type -> { PraiseLogFragment.newInstance(type) } },
            titleList = listOf("赞", "评论"),
        )
        // Posted on every open, before either page loads.
        LiveEventBus.get<Int>("NEW_FEED").post(0)
    }

    /** One page of the log: type 1 praise, 2 comments (/feed/praiseLog). */
    class PraiseLogFragment : BaseFragment<FragmentPraiseLogBinding>() {

        companion object {
            fun newInstance(type: Int) = PraiseLogFragment().apply { arguments = bundleOf("type" to type) }
        }

        /**
         * Falls back to 1, the praise page, when arguments are missing.
         */
        private val type by lazy { arguments?.getInt("type") ?: 1 }
        /**
         * The view model is fragment-scoped, so the two pages keep separate logs and paging state.
         */
        private val viewModel by viewModels<FeedPagesViewModel>()
        private val adapter by lazy { PraiseLogAdapter(viewModel.logs) }

        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPraiseLogBinding =
            FragmentPraiseLogBinding.inflate(inflater, container, false)

        override fun initView() {
            val list = binding.recyclerView
            list.content.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            list.content.recyclerView.adapter = adapter
            // Reload starts again from the first page; load-more appends the next one.
            list.setOnReload { viewModel.loadPraiseLog(type, true) }
            list.setOnLoadMore { viewModel.loadPraiseLog(type, false) }
            // Binding to the view lifecycle owner stops paging updates once the page's view is
            // destroyed.
            list.bindPaging(viewLifecycleOwner, viewModel.logState, viewModel.logs) { adapter.notifyDataSetChanged() }
        }

        override fun initData() {
            viewModel.loadPraiseLog(type, true)
        }

        override fun initListener() = Unit
    }
}
