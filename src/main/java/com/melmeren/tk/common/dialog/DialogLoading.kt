/*
 * Provides a full-screen loading popup that blocks interaction. The shadow is transparent, every
 * touch is consumed, and back and outside touches do not close it; it is destroyed when dismissed.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class DialogLoading(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading
    }

    override fun getStatusBarBgColor(): Int {
        return super.getStatusBarBgColor()
    }

    override fun getShadowBgColor(): Int {
        return Color.TRANSPARENT
    }

    /**
     * Returning true consumes every touch, so nothing behind the popup reacts while it is shown.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    override fun show(): BasePopupView {
        // asCustom attaches these builder options to this popup, so they take effect through the
        // following super.show().
        XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false).isDestroyOnDismiss(true).asCustom(this)
        return super.show()
    }
}
