/*
 * Attaches a small tip popup to a given view with no animation, no shadow and a 15 dp vertical
 * offset, and it stays open on outside touches. Each touch on the tip goes first to the card
 * layout manager's touch listener, if there is one, and is then dispatched to the activity, so the
 * gesture still reaches the views underneath. The companion keeps a soft reference to the latest
 * tip, so a new show or dismissCurrent can close it.
 */
package com.melmeren.tk.home.ui.home.dialog

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.lxj.xpopup.core.AttachPopupView
import com.melmeren.tk.common.net.entity.UserDetailBean
import com.melmeren.tk.common.view.card.CardLayoutManager
import com.melmeren.tk.home.R
import app.ui.helper.dpToPx
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.XPopup
import java.lang.ref.SoftReference

class HiTipsDialog(
    val activity: Activity,
    val layoutManager: CardLayoutManager<UserDetailBean>?
) : AttachPopupView(activity) {
    override fun getImplLayoutId() = R.layout.item_hi_tips

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        layoutManager?.touchListener?.onTouch(this, event)
        // The popup reports the event as consumed only when the activity's own dispatch does.
        return activity.dispatchTouchEvent(event)
    }


    companion object {
        /**
         * The garbage collector may clear this reference, and after that get() returns null, so
         * neither show nor dismissCurrent closes anything.
         */
        var instanceRef: SoftReference<HiTipsDialog>? = null

        fun show(activity: Activity, atView: View, layoutManager: CardLayoutManager<UserDetailBean>? = null) {
            val popup = HiTipsDialog(activity, layoutManager)
            XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .atView(atView)
                .popupAnimation(PopupAnimation.NoAnimation)
                .popupPosition(PopupPosition.Top)
                .hasShadowBg(false)
                .offsetY(activity.dpToPx(15f))
                .asCustom(popup)
                .show()
            // Only one tip is kept on screen: close the previous one before tracking the new one.
            instanceRef?.get()?.dismiss()
            instanceRef = SoftReference(popup)
        }

        /**
         * Does nothing if no tip was shown or the reference has been cleared.
         */
        fun dismissCurrent() {
            instanceRef?.get()?.dismiss()
        }
    }
}
