package com.melmeren.tk.common.base

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import app.ui.helper.nonDoubleClick
import ui.b_2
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
    override fun getImplLayoutId() = R.layout.dialog_base

    // Root width is set to 72% of the screen width, truncated; a 1080 px screen gives 777 px.
    override fun D() {
        super.D()
        onShow.invoke()
        // Each click runs o() first, so onDismissDialog fires before onCancel or onConfirm.
        findViewById<View>(R.id.cancelTv).nonDoubleClick {
            o()
            onCancel.invoke()
        }
        findViewById<View>(R.id.confirmTv).nonDoubleClick {
            o()
            onConfirm.invoke()
        }
        //定义对话框的宽度
        findViewById<View>(R.id.root).layoutParams.width =
                (ScreenUtils.helper.getScreenWidth(context) * 0.72f).toInt()

        // With empty text, the title and content keep the visibility set in the layout; only
        // non-empty text makes them VISIBLE.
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
        findViewById<TextView>(R.id.cancelTv).apply {
            // Visibility depends only on showCancel; an empty cancelTxt keeps the button text from
            // the layout.
            visibility = if (showCancel) VISIBLE else GONE
            if (cancelTxt.isNotEmpty()) {
                text = cancelTxt
                nonDoubleClick {
                    o()
                    onCancel.invoke()
                }
            }
        }
        if (confirmTxt.isNotEmpty()) {
            findViewById<TextView>(R.id.confirmTv).apply {
                text = confirmTxt
                nonDoubleClick {
                    o()
                    onConfirm.invoke()
                }
            }
        }
    }

    override fun J(): BasePopupView {
        // Skips super.J() when there is no context or the Activity is finishing, but still returns
        // this.
        if (context == null) return this
        if (context is Activity) {
            if ((context as Activity).isFinishing) return this
        }
        return super.J()
    }

    override fun o() {
        // Runs before the finishing check, so onDismissDialog fires even when super.o() is
        // skipped.
        onDismissDialog.invoke()
        if (context == null) return
        if (context is Activity) {
            if ((context as Activity).isFinishing) return
        }
        super.o()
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
            // J() is always called here; the show argument becomes showCancel, not a choice about
            // calling J().
            b_2.b_3(context)
                .M(dismissOutside)
                .r(dialog)
                .J()
            return dialog
        }
    }
}
