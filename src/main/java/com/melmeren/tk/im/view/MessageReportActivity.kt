/*
 * The screen holds no selection of its own. The title button asks the fragment to switch
 * select-all mode, and the fragment answers over LiveEventBus, which is what changes the button
 * label. allSelected mirrors the last reported state, so the next tap requests the opposite.
 */
package com.melmeren.tk.im.view

import app.binding2.MessageReportBinding
import app.ui.helper.nonDoubleClick
import app.user.ReportIMManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.im.R

/**
 * Picking chat messages for a report (/im/report, INFO_KEY = the reported uid): hosts
 * MessageReportFragment; the right title action selects the whole history or clears the pick.
 */
@Route(path = "/im/report")
class MessageReportActivity : BaseActivity<MessageReportBinding>() {

    /**
     * Created with the activity and kept, so the title button always talks to the fragment placed
     * in flContainer.
     */
    private val fragment = MessageReportFragment.create()
    private var allSelected = false

    override fun createBinding(): MessageReportBinding = MessageReportBinding.inflate(layoutInflater)

    override fun initView() {
        binding.tvTitle.text = "选择聊天记录"
        // The starting label follows ReportIMManager's enabled flag.
        showSelectAll(ReportIMManager.instance.enabled)
        supportFragmentManager.beginTransaction().replace(R.id.flContainer, fragment).commit()
    }

    override fun initListener() {
        binding.tvCancel.nonDoubleClick { finish() }
        // The label is not changed here; it waits for SELECT_ALL_STATUS_EVENT from the fragment.
        binding.tvRight.nonDoubleClick { fragment.onSelectModeChanged(!allSelected) }
    }

    override fun initObserve() {
        LiveEventBus.get<Boolean>("SELECT_ALL_STATUS_EVENT").observe(this) { showSelectAll(it) }
        // A message unchecked by hand leaves the whole history no longer selected.
        LiveEventBus.get<Boolean>("REPORT_MESSAGE_CANCEL_CHECK").observe(this) { if (it) showSelectAll(false) }
    }

    private fun showSelectAll(selected: Boolean) {
        allSelected = selected
        binding.tvRight.text = if (selected) "取消全选" else "全选"
    }
}
