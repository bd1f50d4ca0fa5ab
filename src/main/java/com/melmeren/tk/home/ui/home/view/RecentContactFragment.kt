/*
 * Shows the recent-conversation list on the messages tab, fed by RecentContactViewModel LiveData
 * and by app-wide LiveEventBus events. Each list update is rebuilt under lock into conversations,
 * where the unreplied fateList rows collapse into one synthetic "1800" row, and then the adapter
 * is notified. A ConcatAdapter wraps the conversation adapter, and the task adapter is inserted at
 * its head whenever tasks exist. While the fragment is resumed, a self-rescheduling 10-second
 * runnable and scroll-idle events request online status for rows around the visible range. The
 * observeForever registrations made in initListener have to be paired with the removals in
 * onDestroyView.
 */
package com.melmeren.tk.home.ui.home.view

import app.home.adapters.BannerAdapter2
import app.home.adapters.RecentConversationAdapter
import app.home.adapters.TaskListAdapter
import android.annotation.SuppressLint
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.RecentContactFragmentBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.net.entity.BannerBean
import com.melmeren.tk.common.net.entity.BannerResponse
import com.melmeren.tk.common.net.entity.ImBean
import com.melmeren.tk.common.net.entity.ImRecentConversation
import com.melmeren.tk.common.net.entity.MessageTaskResponse
import com.melmeren.tk.common.net.entity.Remark
import com.melmeren.tk.common.net.entity.UserOnlineListResponse
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.home.R
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.zyyoona7.popup.EasyPopup
import app.ui.helper.numberToPx
import app.ui.helper.nonDoubleClick
import home.RecentContactViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import router.RouteNavigator
import app.user.ChatNotifier
import app.user.AppSession
import app.util.MmkvStore
import androidx.core.app.NotificationManagerCompat
import app.util.PermissionHelper
import app.util.ScreenUtils
import java.util.ArrayList
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

/**
 * Implements View.OnClickListener only for the two notification-hint buttons that initView wires
 * up.
 */
class RecentContactFragment : BaseFragment<RecentContactFragmentBinding>() , View.OnClickListener {
    companion object Factory {
        @JvmStatic
        fun newInstance(): RecentContactFragment = RecentContactFragment()
    }

    private var needsRefresh = false
    /**
     * Per fragment instance: set on the first open of an ordinary one-to-one conversation, so
     * IM_FIRST_GOTO_1V1 is posted at most once.
     */
    var firstGotoSent = false

    private val viewModel: RecentContactViewModel by activityViewModels()

    /**
     * Rows handed to RecentConversationAdapter by reference. The list is synchronized because
     * observers change it and refreshOnlineStatus reads it, and that method may run on an IO
     * coroutine.
     */
    private val conversations =
        Collections.synchronizedList(mutableListOf<ImRecentConversation>())
    /**
     * Copy of viewModel.fateList. These rows are folded into the "1800" entry and handed to the
     * session when that entry is opened.
     */
    private val sourceConversations =
        Collections.synchronizedList(mutableListOf<ImRecentConversation>())
    private val banners = mutableListOf<BannerBean>()
    private val tasks = mutableListOf<MessageTaskResponse>()
    private val layoutManager = LinearLayoutManager(context)

    private val bannerAdapter: BannerAdapter2 by lazy { BannerAdapter2(banners) }
    /**
     * Lazily created on first access; it stays null if no context exists at that moment.
     */
    private val taskAdapter: TaskListAdapter? by lazy {
        context?.let { TaskListAdapter(it, tasks) }
    }
    /**
     * Snaps the target row to the top of the list rather than scrolling it just into view; nextPos
     * uses it.
     */
    private val smoothScroller by lazy {
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
    }
    private var adapter: RecentConversationAdapter? = null
    private var concatAdapter: ConcatAdapter? = null
    /**
     * Guards rebuilds of conversations and changes to viewModel.onlineUsers against the
     * online-status scan.
     */
    val lock = Any()
    /**
     * Adapter-relative indices of unread rows still to be visited by repeated MSG_DOUBLE_CLICK
     * events, consumed from the front.
     */
    var pendingPositions: MutableList<Int> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    private val onRecentList = Observer<List<ImRecentConversation>> {
        if (viewModel.isFinished) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            synchronized(lock) {
                buildRecentList()
            }
            updateEmptyState()
            adapter?.notifyDataSetChanged()
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    private val onSessionChanged =
        Observer<List<ImRecentConversation>?> { lifecycleScope.launch(Dispatchers.Main) { onSessionRefreshed() } }
    @SuppressLint("NotifyDataSetChanged")
    private val onBannerResponse = Observer<BannerResponse> { data ->
        updateEmptyState()
        banners.clear()
        if (!data.list.isNullOrEmpty()) {
            banners.addAll(data.list)
        }
        bannerAdapter.notifyDataSetChanged()
    }
    @SuppressLint("NotifyDataSetChanged")
    private val onOnlineList = Observer<UserOnlineListResponse> { data ->
        if (data.list?.isEmpty() == false) {
            lifecycleScope.launch(Dispatchers.Main) { applyOnlineList(data) }
        }
    }
    private val onTaskListResult = Observer<List<MessageTaskResponse>?> { data ->
        runCatching {
            updateEmptyState()
            tasks.clear()
            if (!data.isNullOrEmpty()) {
                tasks.addAll(data)
                taskAdapter?.let {
                    // Removing before re-adding keeps exactly one copy of the task adapter at
                    // position 0, above the conversation rows; nextPos relies on this offset.
                    concatAdapter?.removeAdapter(it)
                    concatAdapter?.addAdapter(0, it)
                }
                taskAdapter?.notifyDataSetChanged()
            } else {
                // With no tasks the adapter is detached, so no task row is shown.
                taskAdapter?.let { concatAdapter?.removeAdapter(it) }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RecentContactFragmentBinding {
        return RecentContactFragmentBinding.inflate(inflater)
    }

    override fun initData() {

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        // Builds rows from whatever the view model already holds. The online-status request is a
        // separate IO coroutine, which takes lock itself once this block has released it.
        lifecycleScope.launch(Dispatchers.Main) {
            synchronized(lock) {
                buildRecentList()
                lifecycleScope.launch(Dispatchers.IO) { refreshOnlineStatus() }
            }
        }
        binding.apply {
            // Pull-to-refresh and auto load-more are off, so further pages come only through the
            // manual load-more listener in initListener.
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableAutoLoadMore(false)
            notification.ivCloseNotification.setOnClickListener(this@RecentContactFragment)
            notification.tvOpenNotification.setOnClickListener(this@RecentContactFragment)
            rvContact.layoutManager = layoutManager
            // The adapter shares the conversations list and the viewModel.onlineUsers map, so
            // every rebuild or map change must be followed by a notify call.
            adapter = RecentConversationAdapter(
                rvContact.context,
                conversations,
                viewModel.onlineUsers,
                ::onItemClick,
                { conversation, v ->
                    if (conversation.userId != "1800") {
                        showItemMenu(conversation, v)
                    }
                }
            )
            concatAdapter = ConcatAdapter(adapter!!)
            rvContact.adapter = concatAdapter
        }
    }

    /**
     * Routes a tap by userId: three fixed ids have their own handling, other ids shorter than four
     * characters do nothing, and the rest open one-to-one chat. Unread counts are zeroed on the
     * row without notifying the adapter here; the next notify shows the change.
     */
    private fun onItemClick(conversation: ImRecentConversation) {
        when {
            conversation.userId == "1001" -> {
                ChatNotifier.routeSystemNotification(toImBean(conversation))
                conversation.unreadCount = 0
            }
            conversation.userId == "1003" -> {
                RouteNavigator.navigate("/see/me")
                // For a restricted non-VIP user the screen still opens, but markAsRead is not
                // called and the row keeps its unread count.
                if (!AppSession.instance.isVip && AppSession.instance.isRestricted) return
                viewModel.markAsRead(conversation.userId)
                conversation.unreadCount = 0
            }
            conversation.userId == "1800" -> {
                // Hands the unreplied rows to the session before navigating.
                AppSession.instance.sessionConversation = sourceConversations
                RouteNavigator.navigate("/contact/reply")
            }
            conversation.userId.length < 4 -> {}
            else -> {
                if (!firstGotoSent) {
                    firstGotoSent = true
                    LiveEventBus.get<Boolean>("IM_FIRST_GOTO_1V1").post(true)
                }
                ChatNotifier.routeP2pMessage(toImBean(conversation))
                conversation.unreadCount = 0
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "NewApi")
    override fun initListener() {
        viewModel.apply {
            // observeForever is not tied to the lifecycle, so each of these registrations must be
            // removed in onDestroyView.
            conversationsLiveData.observeForever(onRecentList)
            // The full list (sign-in sync, load more) comes here; its rows are rebuilt like a change's.
            fateLiveData.observeForever(onRecentList)
            bannerLiveData.observeForever(onBannerResponse)
            onlineLiveData.observeForever(onOnlineList)
            taskLiveData.observeForever(onTaskListResult)
        }
        // LiveEventBus observers below are bound to this fragment's lifecycle.
        LiveEventBus.get<Int>("FILTER_DEGREE").observe(this) { filterDegree() }
        LiveEventBus.get<Boolean>("IM_CONNECT_FAILED").observe(this) {
            // The no-network bar replaces the notification hint, and updateNotificationHint will
            // not reshow the hint while this bar is visible.
            binding.tvNoNet.visibility = View.VISIBLE
            binding.notification.container.visibility = View.GONE
        }
        LiveEventBus.get<Boolean>("IM_CONNECT_SUCCESS").observe(this) {
            binding.tvNoNet.visibility = View.GONE
            updateNotificationHint()
        }
        LiveEventBus.get<String>("IM_NOTIFY_CONVERSATION_VOICE").observe(this) {
            // Flags every row whose msgId equals the posted id, in both the displayed and the
            // unreplied lists.
            conversations.forEach { item ->
                if (item.msgId == it) {
                    item.localCustomInt = 1
                }
            }
            sourceConversations.forEach { item ->
                if (item.msgId == it) {
                    item.localCustomInt = 1
                }
            }
            adapter?.notifyDataSetChanged()
        }
        LiveEventBus.get<Int>("HOME_CURRENT_SELECT_ITEM").observe(this) {
            // The hint and online state are refreshed only when the posted index is 3.
            if (it == 3) {
                updateNotificationHint()
                refreshOnlineStatus()
            }
        }
        LiveEventBus.get<Boolean>("NEW_MSG_EVENT").observe(this) {
            // New messages can reorder rows, so stored unread indices are discarded before the
            // next double-click pass.
            pendingPositions.clear()
            refreshOnlineStatus()
        }
        LiveEventBus.get<Boolean>("BUY_VIP_SUCCESS").observe(this) { adapter?.notifyDataSetChanged() }
        LiveEventBus.get<ImRecentConversation>("P2P_PIN_EVENT").observe(this) {
            removeStaleConversation(it)
        }
        LiveEventBus.get<Remark>("USER_SET_REMARK").observe(this) {
            sourceConversations.forEach { item ->
                if (item.userId == it.targetUid) {
                    item.remark = it.remark
                }
            }
            synchronized(lock) {
                // The remark is also written into the cached online entry, which applyOnlineList
                // carries forward on later updates.
                val user = viewModel.onlineUsers[it.targetUid]
                user?.remark = it.remark
                adapter?.notifyDataSetChanged()
            }
        }
        LiveEventBus.get<ImRecentConversation>("NO_REPLY_DELETE_DATA").observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                deleteConversationLocally(it)
            }
        }
        LiveEventBus.get<Int>("WHO_SEE_ME_CLEAR_READ").observe(this) {
            // A non-positive count clears the 1003 entry both through the view model and on the
            // displayed row.
            if (it <= 0) {
                viewModel.markAsRead("1003")
                conversations.forEach { item ->
                    if (item.userId == "1003") {
                        item.unreadCount = 0
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
        LiveEventBus.get<Boolean>("MSG_DOUBLE_CLICK").observe(this) {
            // The first event collects every unread row index in display order and jumps to the
            // first one, and later events step through the rest. Example: unread rows at 2, 5 and
            // 9 are scrolled to in three events; a fourth event collects again.
            if (pendingPositions.size > 0) {
                nextPos()
            } else {
                conversations.forEachIndexed { idx, item ->
                    if (item.unreadCount > 0) {
                        pendingPositions.add(idx)
                    }
                }
                nextPos()
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            if (!viewModel.isFinished) {
                viewModel.fetchConversationList()
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        binding.rvContact.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Online status is requested once scrolling stops and the visible range is
                // settled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshOnlineStatus()
                }
            }
        })
    }

    private fun onDeleteClicked(popup: EasyPopup, conversation: ImRecentConversation) {
        // The menu is closed before the confirmation dialog opens.
        popup.dismiss()
        showDeleteDialog(conversation)
    }

    private fun onPinClicked(conversation: ImRecentConversation, popup: EasyPopup) {
        // Counts pinned rows among the displayed conversations. Unpinning is always allowed, but
        // pinning when ten are already pinned is refused with a toast.
        val size = conversations.count { it.isPinned }
        if (size >= 10 && !conversation.isPinned) {
            AppToast.show("最多支持10个置顶")
            popup.dismiss()
        } else {
            // Toggles the flag locally first, drops the row from normalList if it is unpinned and
            // stale, then sends the new state to the view model.
            conversation.isPinned = !conversation.isPinned
            removeStaleConversation(conversation)
            viewModel.pinConversation(conversation.conversationID, conversation.isPinned)
            popup.dismiss()
        }
    }

    private fun showItemMenu(conversation: ImRecentConversation, anchor: View) {
        val popup = EasyPopup.create().setContentView(context, R.layout.dialog_recent_contact).setFocusAndOutsideEnable(true).apply()
        val itemPin = popup.contentView.findViewById<TextView>(R.id.tvPin)
        val itemDelete = popup.contentView.findViewById<TextView>(R.id.tvDelete)
        // For the 1001 and 1003 rows only pinning is offered: delete and its divider are hidden,
        // and another background is used.
        if (conversation.userId == "1003" || conversation.userId == "1001") {
            popup.contentView.findViewById<View>(R.id.line).visibility = View.GONE
            popup.contentView.setBackgroundResource(R.mipmap.ic_msg_delete_bg)
            itemDelete.visibility = View.GONE
        }
        itemPin.text = if (conversation.isPinned) "取消置顶" else "置顶"
        itemDelete.nonDoubleClick { onDeleteClicked(popup, conversation) }
        itemPin.nonDoubleClick { onPinClicked(conversation, popup) }
        // If the space below the anchor is less than the popup height plus 50.numberToPx(), the
        // popup is shown from the root with an offset derived from the screen height, lifted by
        // its own height. Otherwise it is anchored to the row.
        if (ScreenUtils.getScreenHeight(BaseApplication.instance) - anchor.bottom < popup.contentView.measuredHeight + 50.numberToPx()) {
            val hint = (ScreenUtils.getScreenHeight(BaseApplication.instance) - ScreenUtils.dpToPx(
                196f
            )) / 6 - 5.numberToPx()
            popup.showAsDropDown(binding.root, hint, -popup.contentView.measuredHeight, 4)
        } else {
            popup.showAtAnchorView(anchor, 3, 0)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showDeleteDialog(c: ImRecentConversation) {
        // Deletion runs only on confirm, and goes through the server first.
        BaseDialog.create(
            context!!,
            "",
            getString(R.string.delete_contact_msg_hint, c.showName),
            getString(R.string.cancel),
            getString(R.string.delete),
            onConfirm = { deleteConversationOnServer(c) }
        )
    }

    private fun updateNotificationHint() {
        // The hint is hidden if it was dismissed earlier today or notifications are already
        // enabled; the default stored time of 0 is never today.
        if (DateUtils.isToday(MmkvStore.getLong2("SHOW_NOTIFICATION_TIME_CONTACT", 0)) || NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            binding.notification.container.visibility = View.GONE
        } else {
            // Never shown over the no-network bar.
            if (binding.tvNoNet.visibility != View.VISIBLE) {
                binding.notification.container.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("NewApi")
    override fun onClick(v: View?) {
        when (v) {
            binding.notification.ivCloseNotification -> {
                binding.notification.container.visibility = View.GONE
                // Stores the dismissal time, so the hint stays hidden for the rest of the calendar
                // day.
                MmkvStore.putLong2("SHOW_NOTIFICATION_TIME_CONTACT", System.currentTimeMillis())
            }
            binding.notification.tvOpenNotification -> {
                activity?.let { PermissionHelper.requestNotificationPermission(it) }
            }
        }
    }

    private fun deleteConversationOnServer(b: ImRecentConversation) {
        // Local lists change only after the IM SDK reports success, and that callback is moved to
        // the main thread first. On error nothing changes locally.
        V2TIMManager.getConversationManager()
            .deleteConversation(b.conversationID, object : V2TIMCallback {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess() {
                    lifecycleScope.launch(Dispatchers.Main) { deleteConversationLocally(b) }
                }

                override fun onError(code: Int, desc: String?) {}
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private suspend fun deleteConversationLocally(b: ImRecentConversation) {
        // The row is removed from all four lists so a later rebuild does not bring it back.
        conversations.remove(b)
        sourceConversations.remove(b)
        viewModel.normalList.remove(b)
        viewModel.fateList.remove(b)
        // The empty state is re-evaluated because the removed row may have been the last one.
        updateEmptyState()
        adapter?.notifyDataSetChanged()
    }

    private fun filterDegree() {
        // Replaces the displayed rows with the view model's filtered subset. The unread total
        // posted to IM_UNREAD_COUNT is summed over viewModel.recentList.
        val newList = viewModel.filterByDegree(conversations)
        conversations.clear()
        conversations.addAll(newList)
        var totalUnread = 0L
        viewModel.recentList.forEach { totalUnread += it.unreadCount }
        LiveEventBus.get<Long>("IM_UNREAD_COUNT").post(totalUnread)
        lifecycleScope.launch(Dispatchers.Main) {
            updateEmptyState()
            adapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateEmptyState() {
        // When the list is empty, only the empty text is made visible; the list's own visibility
        // is left as it was.
        if (conversations.isNotEmpty()) {
            binding.rvContact.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE
        } else {
            binding.tvEmpty.visibility = View.VISIBLE
        }
    }

    private fun removeStaleConversation(conversation: ImRecentConversation) {
        // timestamp is compared in seconds. Example: now is 1,000,000 s, timestamp is 999,000 and
        // unreadSeconds is 600, so the age of 1,000 exceeds 600 and an unpinned row leaves
        // normalList. The displayed conversations list stays unchanged until the next rebuild.
        if (!conversation.isPinned && System.currentTimeMillis() / 1000 - conversation.timestamp > viewModel.unreadSeconds) {
            viewModel.normalList.remove(conversation)
        }
    }

    private fun onSessionRefreshed() {
        adapter?.notifyDataSetChanged()
    }

    private fun notifyAdapter() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Callers hold lock, because this clears and refills conversations while the adapter and
     * refreshOnlineStatus read it.
     */
    private fun buildRecentList() {
        try {
            conversations.clear()
            conversations.addAll(viewModel.normalList)
            sourceConversations.clear()
            sourceConversations.addAll(viewModel.fateList)
            if (sourceConversations.isNotEmpty()) {
                // Conversations without a reply are shown as one "1800" entry
                val aggregateBean = sourceConversations[0].copy()
                // The aggregate is a copy of the first unreplied row, so it keeps that row's other
                // fields, with userId replaced and unread set to the sum.
                aggregateBean.userId = "1800"
                var totalUnread = 0
                sourceConversations.forEach { totalUnread += it.unreadCount }
                aggregateBean.unreadCount = totalUnread
                // Any "1800" row already coming from normalList is dropped, so only the fresh
                // aggregate remains.
                conversations.find { it.userId == "1800" }?.let { conversations.remove(it) }
                conversations.add(aggregateBean)
                // Ascending on false-before-true keys and then reversed: pinned rows come first, a
                // pinned 1001 row before a pinned 1003 row before other pinned rows, and each
                // group is newest first. Example: pinned A at t=5, unpinned B at t=9 and pinned
                // 1001 at t=1 give 1001, A, B. With no unreplied rows this sort is skipped and the
                // normalList order is kept.
                conversations.sortWith(
                    compareBy<ImRecentConversation>(
                        { it.isPinned },
                        { it.isPinned && it.userId == "1001" },
                        { it.isPinned && it.userId == "1003" },
                        { it.timestamp }
                    )
                )
                conversations.reverse()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun nextPos() {
        if (pendingPositions.size > 0) {
            val targetPos = pendingPositions[0]
            pendingPositions.removeAt(0)
            // Adds one when tasks exist, because the task adapter sits at position 0 of the
            // ConcatAdapter.
            smoothScroller.targetPosition = targetPos + (if (tasks.isNotEmpty()) 1 else 0)
            binding.rvContact.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    private fun applyOnlineList(data: UserOnlineListResponse) {
        synchronized(lock) {
            // Each incoming entry replaces the cached one but inherits its remark, so a remark set
            // through USER_SET_REMARK is kept. A user not yet cached gets a null remark.
            data.list?.forEach { viewModel.onlineUsers[it.userId] = it.apply { remark = viewModel.onlineUsers[userId]?.remark } }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Posted 500 ms after each onResume to redraw the rows.
     */
    private val notifyRunnable = Runnable { notifyAdapter() }

    private val refreshRunnable = object : Runnable {
        // Re-posts itself every 10 seconds while the fragment is resumed
        fun schedule() {
            if (isResumed) {
                // Removing first keeps at most one pending copy, since schedule is reached from
                // run and from every other refresh trigger.
                binding.root.removeCallbacks(this)
                binding.root.postDelayed(this, 10000L)
            }
        }

        override fun run() {
            // refreshOnlineStatus calls schedule again, which forms the 10-second loop until the
            // fragment is no longer resumed or onStop removes it.
            refreshOnlineStatus()
        }
    }

    override fun onPause() {
        super.onPause()
        ChatNotifier.muted = false
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Set while this list is visible and cleared again in onPause.
        ChatNotifier.muted = true
        updateNotificationHint()
        if (needsRefresh) {
            needsRefresh = false
        }
        if (!AppSession.instance.isRestricted) {
            // Tasks are fetched only for sessions that are not restricted.
            viewModel.fetchTasks()
        }
        binding.root.postDelayed(notifyRunnable, 500L)
        refreshRunnable.schedule()
    }

    override fun onStop() {
        super.onStop()
        // Stops the online-status loop once the fragment is no longer visible.
        binding.root.removeCallbacks(refreshRunnable)
    }

    private fun toImBean(conversation: ImRecentConversation): ImBean {
        return ImBean(
            conversation.userId,
            conversation.faceUrl,
            conversation.showName
        )
    }

    /** The messages sub-tab was selected again: refresh the hint and the rows' online state. */
    fun onTabSelected() {
        updateNotificationHint()
        refreshOnlineStatus()
    }

    fun refreshOnlineStatus() {
        // Re-arms the 10-second timer on every call, so manual triggers push the next automatic
        // refresh back.
        refreshRunnable.schedule()
        synchronized(lock) {
            try {
                val activeList = mutableListOf<String>()
                val firstPos = layoutManager.findFirstVisibleItemPosition()
                var secondPos = layoutManager.findLastVisibleItemPosition()
                // When the last visible position is 0, the scan runs to the end of the list
                // instead.
                if (secondPos == 0) {
                    secondPos = conversations.size
                }
                conversations.subList(firstPos, secondPos).forEach { item ->
                    if (item.hasGetOnlineStatus(viewModel.onlineUsers)) {
                        activeList.add(item.userId)
                    }
                }
                if (activeList.isNotEmpty()) {
                    // Widen the visible range before requesting online status
                    activeList.clear()
                    // The window widens around the visible range. Example: visible 10 to 15 gives
                    // start max(0, 10-5)=5 and end min(size, 15+(15-5))=25.
                    val start = max(0, firstPos - (secondPos - firstPos))
                    val end = min(conversations.size, secondPos + (secondPos - start))
                    conversations.subList(start, end).forEach { item ->
                        if (item.hasGetOnlineStatus(viewModel.onlineUsers)) {
                            activeList.add(item.userId)
                        }
                    }
                    // Only users in the widened window that pass hasGetOnlineStatus are requested.
                    viewModel.fetchUserOnlineStatus(activeList)
                }
            } catch (t: Throwable) {
                // Any failure, such as an index outside the list, is caught here while lock is
                // still held by the synchronized block.
                t.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        // Pending runnables are removed while the binding still exists, and the forever observers
        // are detached because nothing else would stop them.
        binding.root.removeCallbacks(refreshRunnable)
        binding.root.removeCallbacks(notifyRunnable)
        viewModel.apply {
            conversationsLiveData.removeObserver(onRecentList)
            fateLiveData.removeObserver(onRecentList)
            bannerLiveData.removeObserver(onBannerResponse)
            onlineLiveData.removeObserver(onOnlineList)
            taskLiveData.removeObserver(onTaskListResult)
        }
        super.onDestroyView()
    }
}
