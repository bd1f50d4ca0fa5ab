/*
 * Runs the blacklist screen. initView sets the title and empty-state text, gives the list a
 * vertical layout and a reload action, turns off load-more, then asks the view model for the list.
 * initObserve handles each result from the view model's state flow: a success puts in a new
 * adapter, and an error stops the refresh and load-more indicators and shows the error state.
 */
package com.melmeren.tk.mine.ui.black.view

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import black.BlackAdapter
import black.BlackListViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseListActivity
import app.ui.helper.getContextString

@Route(path = "/mine/black")
class BlackActivity : BaseListActivity() {

    /**
     * viewModels creates the view model on first access and keeps it for this activity across
     * configuration changes.
     */
    val viewModel by viewModels<BlackListViewModel>()

    override fun initView() {
        binding.titleBar.setTitle(getContextString(com.melmeren.tk.mine.R.string.black_list))
        binding.list.content.emptyTv.text = getString(com.melmeren.tk.mine.R.string.black_empty_tips)
        binding.list.content.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.list.setOnReload { viewModel.getBlackList() }
        // getBlackList takes no page argument, so there is never a further page to load.
        binding.list.content.refreshLayout.setEnableLoadMore(false)

        viewModel.getBlackList()
    }

    override fun initObserve() {
        viewModel.stateFlow.observeState(this) {
            onSuccess {
                // Every success replaces the adapter with one built on a mutable copy of the
                // result, so the adapter can change its rows without touching the emitted list.
                binding.list.content.recyclerView.adapter = BlackAdapter(binding, it.toMutableList())
            }
            onError {
                binding.list.content.refreshLayout.finishRefresh()
                binding.list.content.refreshLayout.finishLoadMore()
                // The current adapter, which is still null if no load has succeeded, goes to
                // showError.
                binding.list.showError(binding.list.content.recyclerView.adapter)
            }
        }
    }
}
