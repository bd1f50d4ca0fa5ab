/*
 * Shows one user's chat messages so that they can be checked for a report, with the selection kept
 * in ReportIMManager and the activity closed on confirm. initView reads the user key from the
 * activity intent and builds the RecyclerView and adapter over the shared messages list. initData
 * gives the key to the activity-scoped ReportViewModel and starts the first load. initListener
 * then wires the check callback, paging and two observers: new messages are appended and history
 * is prepended. The adapter must exist before initListener runs, or the check callback is never
 * attached.
 */
package com.melmeren.tk.im.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.adapter.MessageReportAdapter
import app.im.callback.OnItemCheckListener
import databinding.MessageReportBinding
import app.message.ReportViewModel
import app.ui.helper.nonDoubleClick
import app.user.ReportIMManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.im.widget.AutoHidePanelRecyclerView
import com.melmeren.tk.im.widget.CustomLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageReportFragment : BaseFragment<MessageReportBinding>() {

    companion object {

        /**
         * 创建聊天消息举报 Fragment。
         *
         * @return 新的 [MessageReportFragment]。
         */
        @JvmStatic
        fun create(): MessageReportFragment = MessageReportFragment()
    }

    /**
     * Created in initRecyclerView; every use goes through a safe call, so calls made before then
     * do nothing.
     */
    var adapter: MessageReportAdapter? = null
    var layoutManager: CustomLinearLayoutManager? = null

    /**
     * Passed to the adapter when it is created; each change here is followed by an adapter
     * notification.
     */
    private val messages = mutableListOf<ImMessageInfo>()
    private val lock = Any()

    /**
     * Taken from the intent extra "INFO_KEY"; it selects which messages are kept, by matching
     * userId.
     */
    var infoKey: String? = null
    /**
     * Scoped to the host activity, so this instance is shared with anything else in that activity
     * that asks for ReportViewModel.
     */
    val viewModel: ReportViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): MessageReportBinding {
        return MessageReportBinding.inflate(layoutInflater)
    }

    override fun initData() {
        infoKey?.let {
            viewModel.setInfoKey(it)
        }
        // Runs even when infoKey is null, while setInfoKey above is skipped in that case.
        viewModel.load(infoKey, null, true)
    }

    override fun initListener() {
        binding.btnConfirm.nonDoubleClick {
            onCloseClick(it)
        }

        // The confirm button is enabled exactly when ReportIMManager still holds a message. A
        // check adds the message asynchronously, then posts false 50 ms later. An uncheck removes
        // the message by id and posts true at once.
        adapter?.callback = object : OnItemCheckListener {
            override fun onItemCheck(view: View?, position: Int, info: ImMessageInfo?) {
                info?.let { msg ->
                    if (msg.checked) {
                        ReportIMManager.instance.add(msg.timMessage) {
                            LiveEventBus.get<Any>("REPORT_MESSAGE_CANCEL_CHECK")
                                .postDelay(false, 50)
                            binding.btnConfirm.let {
                                it.isEnabled = !ReportIMManager.instance.isMsgMapEmpty()
                            }
                        }
                    } else {
                        val reportIM = ReportIMManager.instance
                        reportIM.removeMsg(msg.id)
                        LiveEventBus.get<Any>("REPORT_MESSAGE_CANCEL_CHECK").post(true)
                        binding.btnConfirm.let {
                            it.isEnabled = !reportIM.isMsgMapEmpty()
                        }
                    }
                }
            }
        }

        binding.rvMessages.setOnLoadMoreListener(object : AutoHidePanelRecyclerView.OnLoadMoreListener {
            override fun onLoadMore(oldestId: Int) {
                // Nothing loads while page is below pages; with page 2 of 3, for example, the call
                // returns here.
                if (viewModel.page < viewModel.pages) {
                    return
                }
                if (viewModel.isLastPage || viewModel.loadedCount >= viewModel.pages) {
                    // The anchor is the first item in the adapter, the oldest one shown, or null
                    // when the list is empty.
                    viewModel.loadMore(
                        infoKey, if (adapter?.itemCount!! > 0) adapter?.getItem(0)!! else null
                    )
                }
            }
        })

        viewModel.newMessages.observe(this, Observer { list ->
            if (list.isNullOrEmpty()) return@Observer
            lifecycleScope.launch(Dispatchers.Main) {
                kotlin.runCatching {
                    // Both observers fill messages on the main thread, and the lock keeps their
                    // loops from running on the list at the same time.
                    synchronized(lock) {
                        list.forEach {
                            // Only messages from the infoKey user that are not already listed are
                            // kept, and each starts checked when ReportIMManager is enabled.
                            if (it.userId == infoKey && !messages.contains(it)) {
                                it.checked = ReportIMManager.instance.enabled
                                messages.add(it)
                            }
                        }
                        // The adapter update is posted as a separate main-thread task, so it runs
                        // after this loop ends.
                        lifecycleScope.launch(Dispatchers.Main) {
                            adapter?.onRangeChanged(4, 1)
                            refreshAdapter()
                        }
                    }
                }
            }
        })

        viewModel.historyMessages.observe(this, Observer { list ->
            if (list.isNullOrEmpty()) return@Observer
            lifecycleScope.launch(Dispatchers.Main) {
                kotlin.runCatching {
                    synchronized(lock) {
                        val result = mutableListOf<ImMessageInfo>()
                        list.forEach {
                            // Duplicates are dropped both within the batch and against messages
                            // already shown.
                            if (it.userId == infoKey && !result.contains(it) && !messages.contains(it)) {
                                it.checked = ReportIMManager.instance.enabled
                                result.add(it)
                            }
                        }
                        lifecycleScope.launch(Dispatchers.Main) {
                            // Keeps the batch's order at the top: [c, d] plus history [a, b] gives
                            // [a, b, c, d], and the change covers positions 0 to 1.
                            messages.addAll(0, result)
                            adapter?.onRangeChanged(0, result.size)
                        }
                    }
                }
            }
        })
    }

    override fun initView() {
        infoKey = activity?.intent?.getStringExtra("INFO_KEY")
        initRecyclerView()
        binding.btnConfirm.apply {
            isEnabled = !ReportIMManager.instance.isMsgMapEmpty()
        }
    }

    fun initRecyclerView() {
        binding.rvMessages.apply {
            this@MessageReportFragment.adapter = MessageReportAdapter(messages)
            this@MessageReportFragment.layoutManager = CustomLinearLayoutManager(context)
            setLayoutManager(this@MessageReportFragment.layoutManager)
            setAdapter(this@MessageReportFragment.adapter)
        }
    }

    /**
     * Entering select mode first turns off scrolling and the button, then adds all of the user's
     * messages and turns them back on when that completes. Leaving it disables the button, redraws
     * the list and clears the manager.
     */
    fun onSelectModeChanged(selectMode: Boolean) {
        if (selectMode) {
            updateSelectAll(false)
            infoKey?.let {
                ReportIMManager.instance.addAll(it) {
                    updateSelectAll(true)
                    adapter?.notifyDataSetChanged()
                }
            }
        } else {
            binding.btnConfirm.isEnabled = false
            adapter?.notifyDataSetChanged()
            ReportIMManager.instance.reset()
        }
    }

    fun refreshAdapter() {
        adapter?.refreshPanel()
    }

    /**
     * Scrolling, the confirm button and the SELECT_ALL_STATUS_EVENT broadcast all follow the same
     * flag.
     */
    fun updateSelectAll(selected: Boolean) {
        layoutManager?.setScrollEnabled(selected)
        binding.btnConfirm.isEnabled = selected
        LiveEventBus.get<Any>("SELECT_ALL_STATUS_EVENT").post(selected)
    }

    private fun onCloseClick(view: View) {
        // Past the manager's limit, a toast names the limit and the screen stays open; otherwise
        // the activity finishes.
        if (ReportIMManager.instance.isLimitExceeded()) {
            AppToast.show("最多${ReportIMManager.instance.limit}条，超出部分无法上传")
        } else {
            activity?.finish()
        }
    }
}
