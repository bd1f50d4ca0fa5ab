/*
 * Collects a user report: a reason chosen from a server-configured grid, a text description,
 * picked photos and optionally selected chat messages, then passes them to ReportViewModel. The
 * submit button in the title bar is enabled only while a reason, text and photos are all present,
 * and updateSubmitState is re-run whenever any of these change. Selected chat messages live in the
 * shared ReportIMManager singleton. That state is read on resume and on submit, and cleared on
 * destroy. Photo picking goes through the image adapter's picker, which gets the activity result
 * and emits the chosen files back through LiveData.
 */
package com.melmeren.tk.common.activity.report

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.dialog.LoadingDialog
import app.binding.ActivityReportBinding
import app.ui.helper.numberToPx
import app.user.CommonConfigManager
import app.user.DialogManager
import app.user.ReportIMManager
import app.user.AppSession
import app.util.KeyboardUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import router.RouteNavigator
import image.ImageAdapter
import report.ReasonAdapter
import report.ReportViewModel

@Route(path = "/common/report")
class ReportActivity : BaseActivity<ActivityReportBinding>() {
    private val imageAdapter by lazy { ImageAdapter(this) }
    /**
     * An absent extra becomes an empty string, which is then used both for the history lookup and
     * as the report target.
     */
    private val targetUid by lazy { intent.getStringExtra("INFO_KEY") ?: "" }
    private val reportType by lazy { intent.getIntExtra("reportType", 1) }
    private val originId by lazy { intent.getStringExtra("originId") }
    private val content by lazy { intent.getStringExtra("content") }
    private val reason by lazy { intent.getStringExtra("reason") }
    private val viewModel by viewModels<ReportViewModel>()

    override fun createBinding() = ActivityReportBinding.inflate(layoutInflater)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only a quick tap under 100 ms, with down and up taken from the same gesture's times,
        // hides the keyboard, so long presses and drags keep it open. The event is always passed
        // on to the normal dispatch.
        if (ev?.action == MotionEvent.ACTION_UP && (ev.eventTime - ev.downTime < 100)) {
            KeyboardUtil.hideKeyboard(binding.root)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Until the config callback installs the ReasonAdapter, the cast yields null, so the button
     * stays disabled. The photo check needs itemCount above 1, so a single adapter item is not
     * enough.
     */
    private fun updateSubmitState() {
        val reason = (binding.reasonList.adapter as ReasonAdapter?)?.selectedReason()
        binding.titleBar.setRightMoreEnable(
            reason != null && !reason.isBlank() &&
                    imageAdapter.itemCount > 1 &&
                    binding.contentEdit.text.isNotEmpty()
        )
    }

    override fun initView() {
        binding.photoList.setHasFixedSize(true)
        binding.photoList.setNestedScrollingEnabled(false)
        binding.photoList.layoutManager = GridLayoutManager(this, 4)
        binding.photoList.addItemDecoration(
            GridSpacingItemDecoration(4, 4.numberToPx(), false)
        )
        binding.photoList.adapter = imageAdapter

        binding.viewSelectIm.setOnClickListener {
            onReportClick(it)
        }

        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })

        // This runs after the watcher is attached, so the prefilled text triggers
        // updateSubmitState at once.
        binding.contentEdit.setText(content)
    }

    override fun initObserve() {
        // The reason grid is built only once the user config arrives. The intent's reason is
        // passed in as the initial selection, and each selection change re-checks the submit
        // state.
        CommonConfigManager.loadUserConfig(this) { config ->
            binding.reasonList.run {
                setHasFixedSize(true)
                setNestedScrollingEnabled(false)
                layoutManager = GridLayoutManager(this@ReportActivity, 3)
                addItemDecoration(
                    GridSpacingItemDecoration(3, 16.numberToPx(), false)
                )
                adapter = ReasonAdapter(
                    config.reportReasonOption, reason
                ) {
                    updateSubmitState()
                }
            }
        }
    }

    override fun initListener() {
        binding.titleBar.setRightMoreClick {
            // The real-name check comes first, so unverified users get only the dialog and nothing
            // is submitted.
            if (!AppSession.instance.isRealNameVerified) {
                DialogManager.showRealNameDialog(this, "完成实名认证后可进行举报")
                return@setRightMoreClick
            }
            val reportContent = binding.contentEdit.text?.toString() ?: ""
            val reason = (binding.reasonList.adapter as ReasonAdapter?)?.selectedReason() ?: ""
            // The loading dialog is shown only when chat messages have been selected.
            if (!ReportIMManager.instance.isMsgMapEmpty()) {
                LoadingDialog.show(this, getString(R.string.report_upload_tip), true)
            }
            viewModel.submitReport(
                this,
                targetUid,
                originId, reportType, reason, reportContent,
                imageAdapter.selectedPaths()
            )
        }

        // Each returned item contributes its compressed path, and the list is re-laid out because
        // the grid has a fixed size.
        imageAdapter.picker().resultLiveData.observe(this) {
            it.list.forEach { item ->
                imageAdapter.addPath(item.compressPath)
            }
            binding.photoList.requestLayout()
            updateSubmitState()
        }

        lifecycleScope.launch {
            // The history lookup runs on the IO dispatcher. Visibility is then set back on the
            // main thread, and both the IM title and selector are hidden when there is no history.
            val hasHistory = withContext(Dispatchers.IO) {
                ReportIMManager.instance.hasHistory(targetUid)
            }

            binding.tvImTitle.visibility =
                if (hasHistory) View.VISIBLE else View.GONE

            binding.viewSelectIm.visibility =
                if (hasHistory) View.VISIBLE else View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding here lets the picker turn the raw result into the resultLiveData emission
        // observed in initListener.
        imageAdapter.picker().handleResult(requestCode, resultCode, data)
    }

    private fun onReportClick(view: View) {
        // Opens the IM report page for the target user
        RouteNavigator.navigate("/im/report", targetUid)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the singleton's message selection so a later report screen starts empty.
        ReportIMManager.instance.reset()
    }

    override fun onResume() {
        super.onResume()
        // This runs again after returning from the IM report page, so the label and colour reflect
        // what was picked there.
        val isMsgMapEmpty = ReportIMManager.instance.isMsgMapEmpty()
        binding.viewSelectIm.setContentTextColorRes(
            if (isMsgMapEmpty) R.color.color_999999 else R.color.color_FF5252
        )
        binding.viewSelectIm.setContent(
            if (isMsgMapEmpty) "点击选择" else "已选择"
        )
    }
}
