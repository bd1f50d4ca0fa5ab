/*
 * Shows a version-update popup that cannot be closed by back press or outside touch. The three
 * check functions each create a fresh UpdateViewModel, observe its result on the activity, call
 * fetchVersion, and on success pass the version to a different ViewModel method. Inside the
 * dialog, onCreate binds and fills the views, wires the clicks and sets the shared forceFlag, and
 * onDismiss clears it. A forced update downloads inside the dialog with a progress bar. A normal
 * one shows a toast, dismisses the dialog and downloads in the background.
 */
package com.melmeren.tk.common.dialog

import android.view.View
import androidx.activity.ComponentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.setRoundedOutline
import com.melmeren.tk.common.net.entity.VersionBean
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.common.util.UpdateManager
import app.binding.UpdateDialogBinding
import app.ui.helper.dpToPx
import app.ui.helper.getScreenWidth
import app.ui.helper.nonDoubleClick
import com.lxj.xpopup.XPopup
import app.user.ActivityStack
import app.util.SpUtils
import app.chatui.UpdateViewModel

/**
 * 版本更新
 */
class UpdateDialog(
    val activity: ComponentActivity,
    val bean: VersionBean,
    val onNext: (() -> Unit)
) : CenterPopupView(activity) {

    /**
     * d is assigned in initBinding during onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var d: UpdateDialogBinding

    companion object {
        // 专门用于标记是否强制更新的成员变量
        private var forceFlag: Boolean = false
        
        /**
         * 获取强制更新标记
         */
        fun isForceUpdate(): Boolean {
            // This is true only from a forced dialog's onCreate until that dialog (or any other
            // instance) is dismissed.
            return forceFlag
        }
        
        /**
         * 设置强制更新标记
         */
        fun setForceUpdate(isForce: Boolean) {
            forceFlag = isForce
        }

        /**
         * 展示更新弹窗
         */
        fun showDialog(
            activity: ComponentActivity,
            bean: VersionBean,
            onNext: (() -> Unit) = {},
        ) {
            // With both back press and outside touch turned off, only the dialog's own buttons can
            // close it.
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(UpdateDialog(activity, bean, onNext))
                .show()
        }

        /**
         * 检查并显示更新对话框
         */
        fun checkAndShowUpdate(
            activity: ComponentActivity,
            autoShowDialog: Boolean = false,
            onUpdate: (VersionBean) -> Unit = {},
            onNext: (() -> Unit) = {}
        ) {
            val viewModel = UpdateViewModel()
            // The observer is registered before fetchVersion runs. Only the success branch is
            // handled, so a failed fetch triggers nothing here.
            viewModel.result.observeState(activity) {
                onSuccess { version ->
                    viewModel.handleVersion(activity, version, autoShowDialog, onUpdate, onNext)
                }
            }
            viewModel.fetchVersion()
        }



        /**
         * 检查版本并显示强制更新弹窗
         */
        fun checkUpdate(activity: ComponentActivity) {
            val viewModel = UpdateViewModel()
            viewModel.result.observeState(activity) {
                // The fetched version goes straight to showForceUpdate, and no callbacks are
                // taken.
                onSuccess { version ->
                    viewModel.showForceUpdate(activity, version)
                }
            }
            viewModel.fetchVersion()
        }
        
        /**
         * 检查版本并通过回调传递版本信息
         */
        fun checkUpdateWithCallback(
            activity: ComponentActivity,
            onUpdate: (VersionBean) -> Unit = {}
        ) {
            val viewModel = UpdateViewModel()
            viewModel.result.observeState(activity) {
                // The fetched version and onUpdate go to the ViewModel's checkUpdate instead of
                // opening the dialog directly.
                onSuccess { version ->
                    viewModel.checkUpdate(activity, version, onUpdate)
                }
            }
            viewModel.fetchVersion()
        }
    }

    /**
     * forceFlag lives in the companion, so every instance shares it. It is set here after binding
     * and reset in onDismiss(), so a second dialog overwrites the first one's value.
     */
    override fun onCreate() {
        super.onCreate()
        // The order is required because bindData and bindListeners read d, which initBinding
        // assigns.
        initBinding()
        bindData()
        bindListeners()

        // 弹窗展示时设置强制更新标记
        forceFlag = bean.isForce
    }

    override fun onDismiss() {
        super.onDismiss()
        // 弹窗关闭时标记失效
        forceFlag = false
    }

    fun initBinding() {
        d = UpdateDialogBinding.bind(popupImplView)
        // A 12 dp radius is converted to pixels before the outline is applied.
        d.container.setRoundedOutline(context.dpToPx(12f))
    }

    fun bindData() {
        d.titleTv.text = bean.title
        // The suffix is appended, e.g. "2.1.0" becomes "2.1.0版本".
        d.versionTv.text = bean.version + "版本"
        d.contentTv.text = bean.info
        // A forced update hides the ignore option, leaving only download or cancel, and cancel
        // exits the app.
        d.ignoreTv.visibility = if (bean.isForce) GONE else VISIBLE
    }

    fun bindListeners() {
        d.cancelIv.nonDoubleClick { view ->
            onCancelClick(this, view)
        }
        d.confirmTv.nonDoubleClick { view ->
            onDownloadClick(this, view)
        }
        d.ignoreTv.nonDoubleClick { view ->
            onLaterClick(this, view)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_update


    override fun getMaxWidth(): Int {
        return context.getScreenWidth()
    }


    private fun onCancelClick(dialog: UpdateDialog, view: View) {
        // dismiss() runs before exitApp, so the dialog's own teardown happens first.
        dialog.dismiss()
        // 强制更新时点击取消，退出 App
        if (dialog.bean.isForce) {
            // A non-forced cancel only closes the dialog.
            ActivityStack.instance.exitApp()
        }
    }

    private fun onDownloadClick(dialog: UpdateDialog, view: View) {
        if (dialog.bean.isForce) {
            // During a forced download the cancel icon is made visible, and tapping it then exits
            // the app through onCancelClick.
            dialog.d.cancelIv.visibility = View.VISIBLE
        }
        dialog.startDownload(dialog.d, dialog.bean)
    }

    private fun onLaterClick(dialog: UpdateDialog, view: View) {
        // The version string is the key, so each version records its own value; onNext runs after
        // dismiss().
        SpUtils.putBooleanSync(dialog.bean.version, false)
        dialog.dismiss()
        dialog.onNext()
    }


    fun startDownload(binding: UpdateDialogBinding, bean: VersionBean) {
        // Stays a no-op for non-forced updates, which report no progress here because dismiss() has
        // already been called.
        var progress: ((Float) -> Unit) = {}
        if (bean.isForce) {
            binding.updateLayout.visibility = View.GONE
            binding.downloadingLayout.visibility = View.VISIBLE
            progress = { percent ->
                binding.progressBar.progress = percent.coerceAtMost(100f).toInt()
                if (percent >= 100f) {
                    // The text changes on the first report at or above 100, and later reports set
                    // it again.
                    binding.downloadingTv.text = "下载完成，正在安装..."
                }
            }
        } else {
            AppToast.show("后台下载中...")
            // The dialog closes before the download starts, so UpdateManager keeps running with no
            // view attached.
            this.dismiss()
        }
        val updateManager = UpdateManager(activity)
        // Each percent reported by the download is forwarded to the progress lambda chosen above.
        updateManager.download(
            bean.version,
            bean.url
        ) { percent ->
            progress.invoke(percent)
        }
    }

}
