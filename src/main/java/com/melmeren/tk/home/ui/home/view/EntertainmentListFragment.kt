/*
 * Shows one tab's users in a two-column grid backed by the view model's items list, which the
 * adapter reads directly. Reload and load-more both call loadList with this fragment's type.
 * bindPaging ties listState to the refresh view and calls notifyDataSetChanged whenever the items
 * change. Because the view model comes from viewModels(), each tab instance keeps its own list.
 */
package com.melmeren.tk.home.ui.home.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.home.adapters.EntertainmentAdapter
import app.home.binding.EntertainmentListBinding
import app.user.CallManager
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.net.entity.TTCallSourceType
import com.melmeren.tk.home.ui.detail.FriendCallDialog
import home.EntertainmentViewModel

/**
 * One tab of the entertainment page: users who take calls of one type (2 voice, else video); a
 * card's call button shows the price sheet, which starts the call.
 */
class EntertainmentListFragment : BaseFragment<EntertainmentListBinding>() {

    companion object {
        fun newInstance(type: Int): EntertainmentListFragment = EntertainmentListFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }

    /**
     * Read lazily from the arguments set by newInstance; a fragment created without them falls
     * back to type 0.
     */
    private val type: Int by lazy { arguments?.getInt("type") ?: 0 }
    private val viewModel: EntertainmentViewModel by viewModels()
    private var adapter: EntertainmentAdapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EntertainmentListBinding {
        return EntertainmentListBinding.inflate(inflater, container, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        val list = getBinding().refreshView
        list.content.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        adapter = EntertainmentAdapter(viewModel.items) { position -> showCall(position) }
        list.content.recyclerView.adapter = adapter
        list.setOnReload { viewModel.loadList(type, true) }
        list.setOnLoadMore { viewModel.loadList(type, false) }
        list.bindPaging(viewLifecycleOwner, viewModel.listState, viewModel.items) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun initData() {
        viewModel.loadList(type, true)
    }

    override fun initListener() {
    }

    private fun showCall(position: Int) {
        // Positions come from the adapter, so getOrNull drops a tap whose position no longer
        // matches the items list.
        val bean = viewModel.items.getOrNull(position) ?: return
        FriendCallDialog.show(requireContext(), bean) {
            // The call starts only from the price dialog's callback; the flag passed is true for
            // any type except 2.
            CallManager.instance.startCall(
                activity, bean.type != 2, bean.userId, bean.nickname, bean.avatar, TTCallSourceType.profileView
            )
        }
    }
}
