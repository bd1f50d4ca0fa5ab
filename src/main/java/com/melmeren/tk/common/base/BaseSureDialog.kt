/*
 * A centered confirm popup built on XPopup, inflated from dialog_base_sure. The companion show
 * builds it and shows it at once. onCreate fills in title, content and button text and makes those
 * views visible only for non-empty strings. Tapping confirm dismisses the popup and then runs
 * onConfirm. Both show and dismiss do nothing while the host Activity is finishing.
 */
package com.melmeren.tk.common.base

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.helper.nonDoubleClick
import app.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R

class BaseSureDialog(context: Context,val titleTxt:String="",val contentTxt:String="",val confirmTxt:String="",val dismissOutside:Boolean=false,val onConfirm:()->Unit): CenterPopupView(context) {
    companion object{
        fun show(context: Context,
            titleTxt:String="",
            contentTxt:String="",
            confirmTxt:String="",
            dismissOutside:Boolean=false,
            onConfirm:()->Unit={}){
            // Outside taps close the popup only when dismissOutside is true.
            XPopup.Builder(context).dismissOnTouchOutside(dismissOutside).asCustom(BaseSureDialog(context, titleTxt, contentTxt, confirmTxt, dismissOutside, onConfirm)).show()
        }
    }


    override fun onCreate() {
        super.onCreate()
        // Set up even when confirmTxt is empty, so the button keeps the layout's own text and
        // still confirms.
        findViewById<View>(R.id.confirmTv).nonDoubleClick {
            dismiss()
            onConfirm.invoke()
        }
        // The width is 72% of the screen width; e.g. 1080 px gives 777.6, truncated to 777.
        findViewById<View>(R.id.root).layoutParams.width= (ScreenUtils.getScreenWidth(getContext()) * 0.72f).toInt()

        // An empty string leaves that view at the visibility the layout gives it.
        if (titleTxt.isNotEmpty()) findViewById<TextView>(R.id.titleTv).run {
            text=titleTxt
            visibility= View.VISIBLE
        }
        if (contentTxt.isNotEmpty()) findViewById<TextView>(R.id.contentTv).run {
            text=contentTxt
            visibility= View.VISIBLE
        }
        if (confirmTxt.isNotEmpty()) findViewById<TextView>(R.id.confirmTv).apply { text=confirmTxt }.nonDoubleClick {
            dismiss()
            onConfirm.invoke()
        }



    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_base_sure
    }


    /**
     * Returns the popup without showing it when the context is a finishing Activity.
     */
    override fun show(): BasePopupView {
        if (context == null) return this
        if (context is Activity && (context as Activity).isFinishing) return this
        return super.show()
    }

    override fun dismiss() {
        if (context == null) return
        if (context is Activity && (context as Activity).isFinishing) return
        super.dismiss()
    }

}
