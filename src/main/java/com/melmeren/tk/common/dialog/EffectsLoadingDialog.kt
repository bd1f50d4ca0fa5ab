/*
 * Shows a plain loading popup for effects on the current activity and keeps a weak reference to
 * it, so that dismiss() can close it later from anywhere. Calls to show() and dismiss() are
 * expected to be paired, and show() does nothing when there is no current activity.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import app.binding.EffectsLoadingDialogBinding
import app.user.ActivityStack
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import java.lang.ref.WeakReference
import com.lxj.xpopup.XPopup

class EffectsLoadingDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_effects_loading
    }

    override fun onCreate() {
        super.onCreate()
        val binding = EffectsLoadingDialogBinding.bind(popupImplView)
    }

    companion object {
        var currentDialog: WeakReference<EffectsLoadingDialog>? = null

        /**
         * With no current activity, nothing is shown and currentDialog keeps its previous value.
         */
        fun show() {
            val activity = ActivityStack.instance.currentActivity()
            activity?.apply {
                val view = EffectsLoadingDialog(this)
                // The popup has no shadow, and touching outside it does not close it.
                XPopup.Builder(this).hasShadowBg(false).dismissOnTouchOutside(false).asCustom(view).show()
                // Each show() replaces the stored reference, so dismiss() closes only the most
                // recently shown instance.
                currentDialog = WeakReference(view)
            }
        }

        fun dismiss() {
            // This does nothing when no popup was recorded or when the recorded one has already
            // been collected.
            currentDialog?.get()?.dismiss()
        }
    }
}
