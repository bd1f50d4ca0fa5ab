/*
 * Home recommendation list for one type taken from the fragment arguments. CommendListViewModel
 * pages the users: refreshHomeList reloads, and getHomeList continues after lastId. Each homeList
 * update is handed to bindHomeList, with this fragment and its binding, to draw.
 * HOME_REFRESH_LIST_KEY events reload the list, and when scrolling stops the adapter re-sorts its
 * visible items.
 */
package com.melmeren.tk.home.ui.commend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.CommendListBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseFragment
import home.adapter.CommendAdapter
import home.commend.vm.CommendListViewModel

/**
 * 首页推荐列表（同城 type 1 / 推荐 type 0）：分页加载 /home/userList，筛选条件保存后刷新
 */
class CommendListFragment : BaseFragment<CommendListBinding>() {

    companion object {
        fun newInstance(type: Int): CommendListFragment {
            return CommendListFragment().apply {
                arguments = Bundle().apply { putInt("type", type) }
            }
        }
    }

    /** The list type this page asks for (its newInstance argument). */
    val pageBean: Int by lazy { arguments?.getInt("type") ?: 0 }

    /**
     * Null until something sets it; the scroll handler does nothing while it is null.
     */
    var adapter: CommendAdapter? = null

    val viewModel by viewModels<CommendListViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CommendListBinding {
        return CommendListBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        val list = getBinding().recyclerView
        list.content.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A new view starts a new adapter
        adapter = null
        list.setOnReload { viewModel.refreshHomeList(this, pageBean) }
        // lastId marks where the previous page ended.
        list.setOnLoadMore { viewModel.getHomeList(this, pageBean, viewModel.lastId) }
        list.bindPaging(viewLifecycleOwner, viewModel.homeList, viewModel.items) {
            // Nothing is drawn when the current state carries no data.
            viewModel.homeList.value?.data?.let { viewModel.bindHomeList(this, getBinding(), it) }
        }
        list.content.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Sorting waits for the idle state, so visible rows are reordered only after a
                    // scroll ends, not during it.
                    adapter?.layoutManager?.let { adapter?.sortVisibleItems(it) }
                }
            }
        })
    }

    override fun initData() {
        viewModel.refreshHomeList(this, pageBean)
    }

    override fun initListener() {
        LiveEventBus.get<Boolean>("HOME_REFRESH_LIST_KEY").observe(viewLifecycleOwner) {
            viewModel.refreshHomeList(this, pageBean)
        }
    }
}
