/*
 * Shows the recent conversations held in AppSession, with each user's online status, unread
 * handling, pinning and deletion. initView gives the adapter the same conversations list and the
 * view model's onlineUsers map, so changing either only needs a notifyDataSetChanged. onResume
 * reloads the list and starts a polling loop: queryOnlineStatus reschedules itself every 10
 * seconds and asks the view model for the status of the rows around the visible ones. The results
 * come back through onlineLiveData and are written into onlineUsers under lock. onStop and
 * onDestroy remove the pending poll.
 */
package com.melmeren.tk.home.ui.home.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.adapters.RecentConversationAdapter
import app.home.binding.MsgNoReplyBinding
import app.ui.helper.nonDoubleClick
import app.user.ChatNotifier
import app.user.AppSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.net.entity.ImRecentConversation
import com.melmeren.tk.common.net.entity.Remark
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.home.R
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.zyyoona7.popup.EasyPopup
import home.RecentContactViewModel
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/contact/reply")
class MsgNoReplyActivity : BaseActivity<MsgNoReplyBinding>() {

    private val viewModel by viewModels<RecentContactViewModel>()

    override fun createBinding(): MsgNoReplyBinding {
        return MsgNoReplyBinding.inflate(layoutInflater)
    }

    /**
     * Kept as a field so queryOnlineStatus can read the first and last visible positions.
     */
    private val layoutManager = LinearLayoutManager(this)

    /**
     * Drives the read-all button. checkUnread only ever sets it to true, and the title bar click
     * sets it back to false.
     */
    var hasUnread = false
    /**
     * Guards conversations and viewModel.onlineUsers, which are touched both on the main thread
     * and in the IO coroutine started in initObserve.
     */
    val lock = Any()
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    var conversations: MutableList<ImRecentConversation> =
        Collections.synchronizedList(ArrayList<ImRecentConversation>())

    var adapter: RecentConversationAdapter? = null

    /**
     * Writes the new remark into the cached online entry for that user, if there is one, then
     * redraws the list.
     */
    private fun onRemarkUpdated(it: Remark) {
        synchronized(lock) {
            viewModel.onlineUsers[it.targetUid]?.remark = it.remark
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * run calls queryOnlineStatus, which calls reschedule again, so the task repeats until its
     * callbacks are removed.
     */
    private val refreshTask = object : Runnable {
        override fun run() {
            queryOnlineStatus()
        }

        fun reschedule() {
            binding.root.removeCallbacks(this) // 避免重复任务
            binding.root.postDelayed(this, 1000 * 10) // 10秒后排程
        }
    }

    /**
     * Reschedules first so the 10 second loop goes on even if the query below throws.
     */
    fun queryOnlineStatus() {
        refreshTask.reschedule()
        synchronized(lock) {
            runCatching {
                val queryList = mutableListOf<String>()
                val first = layoutManager.findFirstVisibleItemPosition()
                var last = layoutManager.findLastVisibleItemPosition()
                // A last visible position of 0 makes the scan cover the whole list.
                if (last == 0) {
                    last = conversations.size
                }
                // If no rows are laid out, first is -1 and subList throws; runCatching then only
                // prints the stack trace.
                conversations.subList(first, last).forEach {
                    if (it.hasGetOnlineStatus(viewModel.onlineUsers)) {
                        queryList.add(it.userId)
                    }
                }
                if (queryList.isNotEmpty()) {
                    // 可见项需要查询时，连同前后相邻的范围一起查询
                    queryList.clear()
                    // Widens the visible range. For example, first 4 and last 8 give mFirst =
                    // max(0, 4 - 4) = 0 and mLast = min(size, 8 + 8) = 16, so items 0 to 15 are
                    // checked.
                    val mFirst = maxOf(0, first - (last - first))
                    val mLast = minOf(conversations.size, last + (last - mFirst))
                    conversations.subList(mFirst, mLast).forEach {
                        if (it.hasGetOnlineStatus(viewModel.onlineUsers)) {
                            queryList.add(it.userId)
                        }
                    }
                    // The answers arrive later through onlineLiveData, not as a return value.
                    viewModel.fetchUserOnlineStatus(queryList)
                }
            }.onFailure { it.printStackTrace() }
        }
    }

    fun openChat(c: ImRecentConversation) {
        // This one id is routed to sendSystemNotification; every other id opens a peer-to-peer
        // chat.
        if (c.userId == "1001") {
            ChatNotifier.sendSystemNotification(
                c.userId,
                c.faceUrl,
                c.showName,
            )
        } else {
            ChatNotifier.openP2pChat(
                c.userId,
                c.faceUrl,
                c.showName
            )
        }
    }

    /**
     * Deletes through the IM SDK first. The local list, the event bus and the view change only in
     * onSuccess.
     */
    fun deleteConversation2(c: ImRecentConversation) {
        V2TIMManager.getConversationManager()
            .deleteConversation(c.conversationID, object : V2TIMCallback {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess() {
                    runCatching {
                        synchronized(lock) {
                            conversations.remove(c)
                            // Observers of "NO_REPLY_DELETE_DATA" receive the removed
                            // conversation.
                            LiveEventBus.get<Any>("NO_REPLY_DELETE_DATA")
                                .post(c)

                            // When the list becomes empty the adapter is not notified;
                            // updateEmptyState hides the list instead.
                            if (conversations.isNotEmpty()) {
                                adapter?.notifyDataSetChanged()
                            }
                            updateEmptyState()
                        }
                    }.onFailure { it.printStackTrace() }

                }

                override fun onError(code: Int, desc: String?) {
                }
            })
    }

    /**
     * Switches between the list and the empty text using only the current size of conversations.
     */
    fun updateEmptyState() {
        if (conversations.isEmpty()) {
            binding.rvContact.visibility = View.GONE
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.rvContact.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE
        }
    }

    /**
     * Any conversation with unreadCount above 0 turns hasUnread on, and the button is updated to
     * match. runCatching swallows any errors.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun checkUnread() {
        runCatching {
            conversations.forEach {
                if (it.unreadCount > 0) {
                    hasUnread = true
                }
            }
            updateReadAllButton(hasUnread)
        }
    }

    /**
     * The title bar's text colour and enabled state follow the flag. It is active while there is
     * something to read, and dimmed and disabled otherwise.
     */
    fun updateReadAllButton(hasUnread: Boolean) {
        if (hasUnread) {
            binding.titleBar.rightText = "一键已读"
            binding.titleBar.setRightTextColor(R.color.color_222222)
            binding.titleBar.isEnabled=true
        } else {
            binding.titleBar.rightText = "全部已读"
            binding.titleBar.setRightTextColor(R.color.color_50_222222)
            binding.titleBar.isEnabled=false
        }
    }

    /**
     * Builds a popup with pin and delete actions for one row, anchored at the pressed view.
     */
    fun showPopupMenu(c: ImRecentConversation, anchorView: View) {
        val popup = EasyPopup.create().setContentView(this, R.layout.dialog_recent_contact)
            .setOutsideTouchable(true).apply()

        val pinText = popup.contentView.findViewById<TextView>(R.id.tvPin)
        pinText.text = if (c.isPinned) "取消置顶" else "置顶"

        popup.contentView.findViewById<View>(R.id.tvDelete).nonDoubleClick {
            popup.dismiss()
            confirmDelete(c)
        }

        pinText.nonDoubleClick {
            // Counts the pinned entries among the session's unread conversations. Pinning an
            // eleventh is refused with a toast, while unpinning is always allowed.
            val pinnedConversation =
                ArrayList(AppSession.instance.unreadConversation)
                    .filter { it.isPinned }
            if (pinnedConversation.size >= 10 && !c.isPinned) {
                AppToast.show("最多支持10个置顶")
                return@nonDoubleClick
            }
            // The flag is flipped before the view model call, so the callback sees the new state.
            c.isPinned = !c.isPinned
            viewModel.pinConversation(c.conversationID, c.isPinned) { should_delete ->
                val shouldDelete = should_delete && c.isPinned
                if (shouldDelete) {
                    conversations.remove(c)
                    if (conversations.isNotEmpty()) {
                        adapter?.notifyDataSetChanged()
                    }
                    updateEmptyState()
                }
            }
            popup.dismiss()
        }

        popup.showAtAnchorView(anchorView, 3, 0)
    }


    /**
     * Shows a confirm dialog; only its confirm button calls deleteConversation2.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun confirmDelete(c: ImRecentConversation) {
        val titleMsg = ""
        val deleteMsg = getString(R.string.delete_contact_msg_hint, c.showName)
        val okMsg = getString(R.string.cancel)
        val owMsg = getString(R.string.delete)
        BaseDialog.create(
            context = this,
            titleTxt = titleMsg,
            contentTxt = deleteMsg,
            cancelTxt = okMsg,
            confirmTxt = owMsg,
            onConfirm = {
                deleteConversation2(c)
            }
        )
    }

    override fun initView() {
        // onResume runs after creation, and it clears and reloads this first fill.
        conversations.addAll(AppSession.instance.sessionConversation)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(false)
        binding.rvContact.layoutManager = layoutManager
        val context = binding.rvContact.context
        // A row click opens the chat, and the second callback opens the pin and delete popup.
        adapter = RecentConversationAdapter(
            context,
            conversations,
            viewModel.onlineUsers,
            { c -> openChat(c) },
            { contact, view -> showPopupMenu(contact, view) })
        binding.rvContact.adapter = adapter
    }



    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        LiveEventBus.get<Remark>("USER_SET_REMARK").observe(this@MsgNoReplyActivity) {
            onRemarkUpdated(it)
        }


        viewModel.onlineLiveData.observe(this@MsgNoReplyActivity) { result ->
            if (!result.list.isNullOrEmpty()) {
                // Fills the map off the main thread under lock, then posts only the redraw back to
                // Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    runCatching {
                        synchronized(lock) {
                            result.list?.forEach {
                                viewModel.onlineUsers[it.userId] = it
                            }
                            lifecycleScope.launch(Dispatchers.Main) {
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }

        // Clears unread counts locally, calls markAsRead for each affected user, then disables the
        // button.
        binding.titleBar.setRightTvClick {
            runCatching {
                if (hasUnread) {
                    hasUnread = false
                    conversations.forEach {
                        if (it.unreadCount > 0) {
                            it.unreadCount = 0
                            viewModel.markAsRead(it.userId)
                        }
                    }
                    updateReadAllButton(hasUnread = false)
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        binding.rvContact.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Each time scrolling stops, the rows now visible are queried.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    queryOnlineStatus()
                }
            }
        })
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // Clears every pending callback on the root view's handler, including the polling task.
        binding.root.handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Reloads in place so the adapter keeps its reference to the same list.
        conversations.clear()
        conversations.addAll(AppSession.instance.sessionConversation)
        checkUnread()
        adapter?.notifyDataSetChanged()
        updateEmptyState()
        // Posted so the RecyclerView has laid out its rows before visible positions are read. It
        // also restarts the polling loop that onStop stopped.
        binding.rvContact.post {
            queryOnlineStatus()
        }

    }

    /**
     * Polling stays off while the screen is hidden, and onResume starts it again.
     */
    override fun onStop() {
        super.onStop()
        // 移除定时任务
        binding.root.removeCallbacks(refreshTask)
    }


}
