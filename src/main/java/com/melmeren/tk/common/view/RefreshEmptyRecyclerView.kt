/*
 * Wraps a refresh layout and a list from EmptyListLayoutBinding with two overlays: an empty state
 * and a no-network state. Callers register reload and load-more actions, then feed results through
 * bindPaging, which observes page responses, or through showError. Both end the refresh layout's
 * running animations and call showState, the single place that decides which overlay is visible.
 */
package com.melmeren.tk.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyListLayoutBinding
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.PageBean

/**
 * 下拉刷新 + 上拉加载的列表，列表为空时显示空态，请求失败且列表为空时显示无网络（可重新加载）。
 * 内部的刷新控件与列表在 [content] 里。
 */
class RefreshEmptyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with this view as parent, so the binding's views become this FrameLayout's
     * children.
     */
    val content: EmptyListLayoutBinding = EmptyListLayoutBinding.inflate(LayoutInflater.from(context), this)

    /** The empty state shown for an empty list: the default text, or the view from [addEmptyView]. */
    private var emptyView: View = content.emptyTv

    init {
        // Both overlays start hidden until the first result reaches showState.
        content.emptyTv.visibility = View.GONE
        content.noNetworkLayout.root.visibility = View.GONE
    }

    /**
     * Pull-to-refresh and the no-network reload button both run [block].
     */
    fun setOnReload(block: () -> Unit) {
        content.refreshLayout.setOnRefreshListener { block() }
        content.noNetworkLayout.reloadBtn.setOnClickListener {
            // The no-network overlay is hidden before block runs, so the list shows while the
            // reload is in flight.
            content.noNetworkLayout.root.visibility = View.GONE
            block()
        }
    }

    fun setOnLoadMore(block: () -> Unit) {
        content.refreshLayout.setOnLoadMoreListener { block() }
    }

    /**
     * Inflates [layoutId] as this list's empty state, in place of the default text, and returns
     * its root.
     */
    fun addEmptyView(@LayoutRes layoutId: Int): View {
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        view.visibility = View.GONE
        addView(view)
        // From now on showState toggles only the most recently added view; the default text is no
        // longer toggled.
        emptyView = view
        return view
    }

    /**
     * Follows the pages that [pageLoader] posts. The view model merges each page into [items]
     * before posting it; here refresh and load-more are finished (a page whose lastId is null or 0
     * is the last one), [onLoad] runs, and the empty state follows [items]. A failed page shows
     * the no-network state while [items] is empty.
     */
    fun bindPaging(
        lifecycleOwner: LifecycleOwner,
        pageLoader: LiveData<out ApiResponse<out PageBean<*>>>,
        items: List<*>,
        onLoad: () -> Unit
    ) {
        pageLoader.observe(lifecycleOwner) { response ->
            val refreshLayout = content.refreshLayout
            if (response.isSuccess) {
                val lastId = response.data?.lastId
                refreshLayout.finishRefresh()
                // A lastId of null or 0 marks the last page and switches further load-more off.
                // Any other id re-enables it, which clears a no-more-data state left by an earlier
                // page.
                if (lastId == null || lastId == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    refreshLayout.finishLoadMore()
                    refreshLayout.setNoMoreData(false)
                }
                // onLoad runs before the state check, so whatever it changes in items is already
                // counted when empty is decided.
                onLoad()
                showState(empty = items.isEmpty(), error = false)
            } else {
                refreshLayout.finishRefresh(false)
                refreshLayout.finishLoadMore(false)
                showState(empty = items.isEmpty(), error = true)
            }
        }
    }

    /**
     * Ends refresh and load-more after a failed request; with nothing in [adapter] the no-network
     * state is shown.
     */
    fun showError(adapter: RecyclerView.Adapter<*>?) {
        content.refreshLayout.finishRefresh(false)
        content.refreshLayout.finishLoadMore(false)
        // A null adapter counts as empty, so the no-network state is shown.
        showState(empty = (adapter?.itemCount ?: 0) == 0, error = true)
    }

    private fun showState(empty: Boolean, error: Boolean) {
        // The no-network state replaces the empty state; both only show over an empty list.
        content.noNetworkLayout.root.visibility = if (empty && error) View.VISIBLE else View.GONE
        emptyView.visibility = if (empty && !error) View.VISIBLE else View.GONE
    }
}
