/*
 * Keeps the notification list in an activity-owned list that an inner adapter reads directly.
 * initData loads the newest history page and marks the system conversation read. Scrolling to the
 * top asks for the page before the oldest message shown. History pages are prepended, while live
 * messages from the system account are appended and marked read at once.
 */
package com.melmeren.tk.home.ui.notification

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.SystemNotificationBinding
import app.home.binding.SystemNotificationItemBinding
import app.ui.helper.nonDoubleClick
import app.user.AppRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.home.ui.home.widget.LoadMoreRecyclerView
import home.SystemNotificationViewModel

/**
 * 系统通知（/sys/notification，会话列表里的 1001）：1001 发来的 IM 消息，旧的在上；上拉到顶加载更早的，
 * 新到的追加在底部；带路由的通知可「立即查看」
 */
@Route(path = "/sys/notification")
class SystemNotificationActivity : BaseActivity<SystemNotificationBinding>() {

    private val viewModel by viewModels<SystemNotificationViewModel>()
    private val messages = mutableListOf<ImMessageInfo>()
    private val adapter = NotificationAdapter()

    override fun createBinding(): SystemNotificationBinding = SystemNotificationBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.tvTitleBar?.text = "系统通知"
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun onLoadMore(position: Int) {
                // The first message in the list is the oldest one shown, so it anchors the request
                // for the page before it.
                viewModel.loadHistory(SYSTEM_ID, messages.firstOrNull(), true)
            }
        })
    }

    override fun initData() {
        viewModel.loadHistory(SYSTEM_ID, null, true)
        viewModel.markAsRead(SYSTEM_ID)
    }

    override fun initObserve() {
        viewModel.historyMessages.observe(this) { older ->
            val first = messages.isEmpty()
            // Older messages go in front: with 20 shown and 10 loaded, the former first item moves
            // to index 10.
            messages.addAll(0, older)
            adapter.notifyDataSetChanged()
            if (first) binding.recyclerView.scrollToBottom()
        }
        viewModel.newMessage.observe(this) { message ->
            if (message.userId == SYSTEM_ID) {
                messages.add(message)
                adapter.notifyItemInserted(messages.size - 1)
                binding.recyclerView.scrollToBottom()
                // The message is already on screen, so the conversation is marked read again to
                // cover it as well.
                viewModel.markAsRead(SYSTEM_ID)
            }
        }
    }

    private class Holder(val binding: SystemNotificationItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class NotificationAdapter : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = messages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(SystemNotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val message = messages[position]
            val custom = message.customBean
            holder.binding.run {
                // ifEmpty { null } turns an empty title into null, so the fallback covers "" as
                // well as a missing value.
                titleText.text = custom?.title?.ifEmpty { null } ?: "系统通知"
                contentText.text = custom?.content?.ifEmpty { null } ?: message.extra?.toString()
                // msgTime is in seconds; multiplying by 1000 gives the milliseconds that
                // DateFormat.format expects.
                timeText.text = DateFormat.format("MM-dd HH:mm", message.msgTime * 1000)
                val router = custom?.router
                // The see-now label and the click both depend on a non-empty router, so rows
                // without one show no link and ignore taps.
                seeNowText.visibility = if (router.isNullOrEmpty()) View.GONE else View.VISIBLE
                custom?.bottomName?.takeIf { it.isNotEmpty() }?.let { seeNowText.text = it }
                detailLayout.nonDoubleClick { if (!router.isNullOrEmpty()) AppRouter.route(router) }
            }
        }
    }

    companion object {
        /** The system account whose messages are the notifications. */
        const val SYSTEM_ID = "1001"
    }
}
