/*
 * Paged list of love cards. LoveAdapter reads the loves list held by FeedPagesViewModel, loveState
 * drives the list's paging states, and every update redraws the whole adapter.
 */
package com.melmeren.tk.feed

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.repo.FeedPagesViewModel
import app.feed.ui.LoveAdapter
import app.home.binding.FragmentListBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity

/**
 * 恋爱卡列表（/life/love，生活页恋爱卡的「更多」）：/feed/loveList 分页
 */
@Route(path = "/life/love")
class LoveListActivity : BaseActivity<FragmentListBinding>() {

    private val viewModel by viewModels<FeedPagesViewModel>()
    private val adapter by lazy { LoveAdapter(viewModel.loves) }

    override fun createBinding(): FragmentListBinding = FragmentListBinding.inflate(layoutInflater)

    override fun initView() {
        val list = binding.recyclerView
        list.content.recyclerView.layoutManager = LinearLayoutManager(this)
        list.content.recyclerView.adapter = adapter
        // true starts again from the first page, for both the initial load and a reload; false
        // fetches the next page.
        list.setOnReload { viewModel.loadLoves(true) }
        list.setOnLoadMore { viewModel.loadLoves(false) }
        list.bindPaging(this, viewModel.loveState, viewModel.loves) { adapter.notifyDataSetChanged() }
    }

    override fun initData() {
        viewModel.loadLoves(true)
    }
}
