/*
 * Lists close friends page by page through CloseFriendViewModel into a fragment-owned list that
 * the adapter reads directly, with the same refresh, load-more and empty or no-network handling as
 * the call records page. A tap opens a one-to-one chat. A long press shows a one-item popup that
 * toggles the friend's pinned state, and a successful toggle reloads from the first page.
 */
package com.melmeren.tk.home.ui.home.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.adapters.FriendListAdapter
import app.home.binding.CloseFriendBinding
import app.home.binding.CloseFriendsLongClickDialogBinding
import app.ui.helper.nonDoubleClick
import app.user.AppRouter
import app.user.ChatNotifier
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.net.entity.ImCloseFriendResponse
import com.zyyoona7.popup.EasyPopup
import home.CloseFriendViewModel

/**
 * 消息页「密友」：亲密关系列表（分页），点击打开私聊，长按置顶 / 取消置顶
 */
class CloseFriendFragment : BaseFragment<CloseFriendBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): CloseFriendFragment = CloseFriendFragment()
    }

    private val viewModel: CloseFriendViewModel by viewModels()
    private val friends = mutableListOf<ImCloseFriendResponse>()
    private var adapter: FriendListAdapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CloseFriendBinding {
        return CloseFriendBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        val binding = getBinding()
        binding.rvContact.layoutManager = LinearLayoutManager(requireContext())
        adapter = FriendListAdapter(requireContext(), friends,
            { ChatNotifier.openP2pChat(it.uid, it.avatar.orEmpty(), it.nickname.orEmpty()) },
            { friend, view -> showPinMenu(friend, view) })
        binding.rvContact.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { viewModel.getCloseData(true) }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.getCloseData(false) }
        binding.noNetworkLayout.reloadBtn.nonDoubleClick { viewModel.getCloseData(true) }
        binding.btnChat.nonDoubleClick { AppRouter.openHomePage() }
    }

    override fun initData() {
        viewModel.getCloseData(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        viewModel.closeFriendLiveData.observe(viewLifecycleOwner) { response ->
            val binding = getBinding()
            binding.refreshLayout.finishRefresh()
            val page = response.data
            if (response.isSuccess && page != null) {
                // A refresh replaces the list; a load-more appends to it.
                if (viewModel.refreshing) friends.clear()
                friends.addAll(page.list)
                adapter?.notifyDataSetChanged()
                // A page without a next cursor is the last one
                if (viewModel.isFirstPage()) binding.refreshLayout.finishLoadMoreWithNoMoreData()
                else binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.finishLoadMore(false)
            }
            // A failed load with no friends shown brings up the no-network view, while a
            // successful load with an empty list brings up llEmpty instead. Both stay hidden while
            // any friend is shown.
            binding.noNetworkLayout.root.visibility =
                if (!response.isSuccess && friends.isEmpty()) View.VISIBLE else View.GONE
            binding.llEmpty.visibility = if (response.isSuccess && friends.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.topResultLiveData.observeState(viewLifecycleOwner) {
            // Any successful pin change reloads from the first page instead of editing the local
            // item, so isTop and the order both come back from the server.
            onSuccess { viewModel.getCloseData(true) }
        }
    }

    private fun showPinMenu(friend: ImCloseFriendResponse, anchor: View) {
        val menu = CloseFriendsLongClickDialogBinding.inflate(layoutInflater)
        val popup = EasyPopup.create().setContentView(menu.root).setFocusAndOutsideEnable(true).apply()
        // isTop 1 is treated as pinned, so the label offers the opposite action.
        menu.tvPin.text = if (friend.isTop == 1) "取消置顶" else "置顶"
        menu.tvPin.nonDoubleClick {
            popup.dismiss()
            // Sends the inverse of the current state: isTop 1 gives false, and any other value
            // gives true.
            viewModel.setCloseFriendTop(friend.uid, friend.isTop != 1)
        }
        popup.showAtAnchorView(anchor, 3, 0)
    }
}
