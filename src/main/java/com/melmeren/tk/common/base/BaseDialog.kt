/*
 * Shows a centered XPopup dialog with an optional title, optional content, and cancel and confirm
 * buttons, and reports the user's choice through callbacks. onCreate fills in the texts, sizes the
 * dialog and attaches the click handlers. show() and dismiss() are skipped while the hosting
 * Activity is finishing. The companion create() builds the dialog and shows it through
 * XPopup.Builder in a single call.
 */
package com.melmeren.tk.common.base

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import app.ui.helper.nonDoubleClick
import com.lxj.xpopup.XPopup
import app.util.ScreenUtils

/**
 * 通用的对话框
 */
class BaseDialog(
    context: Context,
    val titleTxt: String = "",
    val contentTxt: String = "",
    val cancelTxt: String = "",
    val confirmTxt: String = "",
    val dismissOutside: Boolean = false,
    val showCancel: Boolean = true,
    val onCancel: () -> Unit,
    val onConfirm: () -> Unit,
    val onShow: () -> Unit = {},
    val onDismissDialog: () -> Unit = {},
) : CenterPopupView(context) {
    // dialog_base must contain the root, titleTv, contentTv, cancelTv and confirmTv ids that
    // onCreate looks up.
    override fun getImplLayoutId() = R.layout.dialog_base

    override fun onCreate() {
        super.onCreate()
        // onShow runs before any text, listener or width is set, so at that point the views still
        // show the layout's defaults.
        onShow.invoke()
        // Each click runs dismiss() first, so onDismissDialog fires before onCancel or onConfirm.
        findViewById<View>(R.id.cancelTv).nonDoubleClick {
            dismiss()
            onCancel.invoke()
        }
        findViewById<View>(R.id.confirmTv).nonDoubleClick {
            dismiss()
            onConfirm.invoke()
        }
        //定义对话框的宽度
        findViewById<View>(R.id.root).layoutParams.width =
                (ScreenUtils.getScreenWidth(context) * 0.72f).toInt()

        // The width set just above is 72% of the screen width, truncated, so a 1080 px screen
        // gives 777 px. Title and content are only made VISIBLE here and are never hidden, so an
        // empty string leaves the layout's own visibility.
        if (titleTxt.isNotEmpty()) {
            findViewById<TextView>(R.id.titleTv).apply {
                text = titleTxt
                visibility = VISIBLE
            }
        }
        if (contentTxt.isNotEmpty()) {
            findViewById<TextView>(R.id.contentTv).apply {
                text = contentTxt
                visibility = VISIBLE
            }
        }
        // showCancel only toggles visibility. When cancelTxt is empty, the layout's default text
        // and the handler attached earlier stay in place.
        findViewById<TextView>(R.id.cancelTv).apply {
            visibility = if (showCancel) VISIBLE else GONE
            if (cancelTxt.isNotEmpty()) {
                text = cancelTxt
                nonDoubleClick {
                    dismiss()
                    onCancel.invoke()
                }
            }
        }
        // When confirmTxt is empty, the confirm button keeps the layout's text and the handler
        // attached earlier.
        if (confirmTxt.isNotEmpty()) {
            findViewById<TextView>(R.id.confirmTv).apply {
                text = confirmTxt
                nonDoubleClick {
                    dismiss()
                    onConfirm.invoke()
                }
            }
        }
    }

    override fun show(): BasePopupView {
        // Skips super.show() when there is no context or the Activity is finishing, but still returns
        // this.
        if (context == null) return this
        if (context is Activity) {
            if ((context as Activity).isFinishing) return this
        }
        return super.show()
    }

    override fun dismiss() {
        // Runs before the finishing check, so onDismissDialog fires even when super.dismiss() is
        // skipped.
        onDismissDialog.invoke()
        if (context == null) return
        if (context is Activity) {
            if ((context as Activity).isFinishing) return
        }
        super.dismiss()
    }

    companion object {

        //将dialog的创建和显示抽取
        fun create(
            context: Context,
            titleTxt: String = "",
            contentTxt: String = "",
            cancelTxt: String = "",
            confirmTxt: String = "",
            dismissOutside: Boolean = false,
            show: Boolean = true,
            onCancel: () -> Unit = {},
            onConfirm: () -> Unit = {},
            onShow: () -> Unit = {},
            onDismiss: () -> Unit = {}
        ): BaseDialog {
            val dialog = BaseDialog(
                context,
                titleTxt,
                contentTxt,
                cancelTxt,
                confirmTxt,
                dismissOutside,
                show,
                onCancel,
                onConfirm,
                onShow,
                onDismiss
            )
            // show() is always called here; the show argument becomes showCancel, not a choice about
            // calling show().
            XPopup.Builder(context)
                .dismissOnTouchOutside(dismissOutside)
                .asCustom(dialog)
                .show()
            // The returned dialog is already queued for display, so callers can keep it to dismiss
            // it later.
            return dialog
        }
    }
}
