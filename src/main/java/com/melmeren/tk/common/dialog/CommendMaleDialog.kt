/*
 * Shows a popup that lists rewards in a grid and lets the user send a heart to the selected
 * reward's user or start a video call with it. Both tap handlers find the current activity through
 * ActivityStack and read the adapter's selected item. They share the isRunning flag, so only one
 * request runs at a time. Success closes the dialog, and every dismissal ends in the caller's
 * onDialogDismiss callback.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogCommendMaleBinding
import app.chatui.RewardListAdapter
import app.ui.helper.nonDoubleClick
import app.ui.helper.getScreenWidth
import app.ui.helper.numberToPx
import app.user.ActivityStack
import app.user.MatchCallManager2
import app.user.MatchCallManager
import app.user.AppSession
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.RewardBean
import java.lang.ref.WeakReference
import com.lxj.xpopup.XPopup

/**
 * Shows the rewards in a two-column grid. The list goes straight to RewardListAdapter, and
 * onDialogDismiss runs from onDismiss().
 */
class CommendMaleDialog(context: Context, val list: List<RewardBean>, val onDialogDismiss: () -> Unit) :
    CenterPopupView(context) {

    /**
     * Set before a heart or call request starts and cleared only when a step fails, so repeat taps
     * cannot start a second request. On success it stays set and dismiss() is called.
     */
    var isRunning = false

    /**
     * Built with the dialog so the click handlers read selectedReward from the same adapter that
     * onCreate() binds.
     */
    val adapter = RewardListAdapter(list)

    override fun getImplLayoutId() = R.layout.dialog_commend_male

    override fun onCreate() {
        super.onCreate()
        val binding = DialogCommendMaleBinding.bind(popupImplView)
        // Setting the change duration to zero makes changed items redraw at once, without the
        // default change animation.
        var animator: RecyclerView.ItemAnimator? = binding.recyclerView.itemAnimator
        if (animator != null) {
            animator.changeDuration = 0L
        }
        // The grid has two columns, so rewards fill left to right and then wrap to a new row.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = adapter
        binding.heartTv.nonDoubleClick {
           onPayClick(it)
        }
        binding.videoTv.nonDoubleClick {
            onOtherClick(it)
        }
    }

    private fun onPayClick(it: View) {
        if (!isRunning) {
            isRunning = true
            // With no current activity, the flag is reset before returning so that a later tap can
            // try again.
            val activity = ActivityStack.instance.currentActivity() ?: run { isRunning = false; return }
            val parent = activity.findViewById<ViewGroup>(android.R.id.content)
            // The heart goes to the userId of whichever reward the adapter reports as selected
            // when the tap happens.
            AppSession.instance
                .sendHeart(activity, parent, adapter.getSelectedData().userId) { success: Boolean ->
                    if (success) {
                        dismiss()
                    } else {
                        isRunning = false
                    }
                }
        }
    }

    private fun onOtherClick(it: View) {
        if (!isRunning) {
            isRunning = true
            val activity = ActivityStack.instance.currentActivity() ?: run { isRunning = false; return }
            // Camera permission is checked first, and only a granted permission leads on to the
            // video call check; a denial just releases the flag.
            MatchCallManager2.requestCameraPermission(activity) { passed: Boolean ->
                if (passed) {
                    // A new MatchCallManager is built per tap from the selected reward's call
                    // data, so it does not outlive this request.
                    MatchCallManager(activity, adapter.getSelectedData().getCallBean()).checkVideoCallWithResult { success: Boolean ->
                        if (success) {
                            dismiss()
                        } else {
                            isRunning = false
                        }
                    }
                } else {
                    isRunning = false
                }
            }
        }
    }

    /**
     * The width is capped at the screen width minus 32 converted through numberToPx, which leaves
     * a margin at the sides.
     */
    override fun getMaxWidth(): Int = context.getScreenWidth() - 32.numberToPx()

    override fun onDismiss() {
        // The base dismissal runs first, and then the caller's callback runs.
        super.onDismiss()
        onDialogDismiss()
    }

    companion object {
        /**
         * The reference is weak, so this static slot does not keep a dismissed dialog or its
         * context alive.
         */
        var currentDialog: WeakReference<CommendMaleDialog>? = null

        fun show(context: Context, list: List<RewardBean>, onDialogDismiss: () -> Unit) {
            CommendMaleDialog(context, list, onDialogDismiss).apply {
                // The reference is recorded before show() is called, so currentDialog already
                // points at this instance while it opens.
                currentDialog = WeakReference(this)
                XPopup.Builder(context).asCustom(this).show()
            }
        }
    }
}
