/*
 * Shows a bottom sheet with cancel and upload buttons. Upload closes the sheet and then calls
 * onUpload; cancel only closes it.
 */
package com.melmeren.tk.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.binding.UploadVideoDialogBinding
import app.ui.helper.nonDoubleClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.R

/**
 * 上传视频说明：确认上传后关闭并回调 [onUpload]（MediaPicker 随后打开相册选视频）
 */
@SuppressLint("ViewConstructor")
class UploadVideoDialog(context: Context, val onUpload: () -> Unit) : BottomPopupView(context) {

    companion object {
        /**
         * Lets callers write UploadVideoDialog.launcher.show(activity) { ... }.
         */
        val launcher = Launcher
    }

    object Launcher {
        fun show(activity: FragmentActivity, onUpload: () -> Unit) {
            XPopup.Builder(activity)
                .asCustom(UploadVideoDialog(activity, onUpload))
                .show()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_upload_video

    override fun onCreate() {
        super.onCreate()
        val binding = UploadVideoDialogBinding.bind(popupImplView)
        // Both labels are set here, so they replace whatever text the layout holds.
        binding.cancelTv.setText(R.string.cancel)
        binding.uploadTv.text = "上传视频"
        binding.cancelTv.nonDoubleClick(false) { dismiss() }
        binding.uploadTv.nonDoubleClick(false) {
            dismiss()
            onUpload()
        }
    }
}
