/*
 * Bottom popup offering actions on a one-to-one chat: toggle blacklist, report, view profile, set
 * a remark, pin, or cancel. onCreate binds the layout, sends all six options' clicks to this one
 * onClick, and sets the blacklist and pin labels from the session's chat response and the passed
 * conversation. The actual blacklist and pin work is left to the caller's onBlack and onPin
 * callbacks. Reporting and profile viewing go through RouteNavigator with targetUid.
 */
package com.melmeren.tk.im.dialog

import android.content.Context
import android.view.View
import app.binding2.DialogP2pMoreBinding
import app.user.AppSession
import com.melmeren.tk.common.base.BaseBottomPopupView
import com.melmeren.tk.common.dialog.SetRemarkDialog
import com.melmeren.tk.common.net.entity.ImRecentConversation
import com.melmeren.tk.im.R
import router.RouteNavigator

/**
 * IM 单聊更多对话框
 * @package com.melmeren.tk.im.dialog
 */
class MessageMoreDialog(
    context: Context,
    val targetUid: String,
    val remark: String?,
    val conversation: ImRecentConversation?,
    val onBlack: () -> Unit,
    val onPin: () -> Unit,
) : BaseBottomPopupView(context), View.OnClickListener {

    private var binding: DialogP2pMoreBinding? = null

    override fun onCreate() {
        super.onCreate()
        binding = DialogP2pMoreBinding.bind(popupImplView)
        binding?.let {
            it.tvBlack.setOnClickListener(this)
            it.tvReport.setOnClickListener(this)
            it.tvCancel.setOnClickListener(this)
            it.tvSeePerson.setOnClickListener(this)
            it.tvRemark.setOnClickListener(this)
            it.tvPin.setOnClickListener(this)
        }

        // 根据拉黑状态设置文案
        val chatResponse = AppSession.instance.imChatResponse
        // Only the value 1 counts as blocked; a null chat response or any other value gives the
        // add-to-blacklist label.
        val isBlocked = chatResponse?.meBlackTargetUser == 1
        if (isBlocked) {
            binding?.tvBlack?.text = context.getString(R.string.black_list_remove)
        } else {
            binding?.tvBlack?.text = context.getString(R.string.black_list_add)
        }

        // 置顶文案
        conversation?.let {
            // The label offers the opposite of the current state, so a pinned conversation shows
            // the unpin text.
            binding?.tvPin?.text = if (it.isPinned) {
                context.getString(R.string.no_pin)
            } else {
                context.getString(R.string.pin)
            }
        }
        // With no conversation the pin label was never set above, so the option is hidden
        // altogether.
        if (conversation == null) {
            binding?.tvPin?.visibility = View.GONE
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_p2p_more

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvBlack -> {
                // Blacklisting, reporting and pinning call dismiss() only inside runIfNotRestricted, so
                // when that block is skipped, dismiss() is not called either.
                AppSession.instance.runIfNotRestricted {
                    onBlack()
                    dismiss()
                }
            }

            R.id.tvReport -> {
                AppSession.instance.runIfNotRestricted {
                    RouteNavigator.navigate("/common/report", targetUid)
                    dismiss()
                }
            }

            R.id.tvCancel -> {
                dismiss()
            }

            // Viewing the profile, setting a remark and cancelling are not gated by
            // runIfNotRestricted and always dismiss.
            R.id.tvSeePerson -> {
                RouteNavigator.navigate("/home/userDetail", targetUid)
                dismiss()
            }

            R.id.tvRemark -> {
                // The remark dialog is opened with the current remark, which may be null, before
                // this popup dismisses.
                SetRemarkDialog.show(context, targetUid, remark)
                dismiss()
            }

            R.id.tvPin -> {
                AppSession.instance.runIfNotRestricted {
                    onPin()
                    dismiss()
                }
            }
        }
    }
}
