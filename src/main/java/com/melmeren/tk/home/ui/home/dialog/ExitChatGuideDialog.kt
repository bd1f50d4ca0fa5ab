/*
 * Shows a centered popup for one user with their avatar, nickname, a hometown and age line and a
 * gender-based hint, plus cancel and chat buttons. The companion show builds it through XPopup,
 * which can be closed by an outside touch or the back key. The library then calls getImplLayoutId
 * and onCreate, and onCreate fills the views. Cancel dismisses the popup and runs onCancel, while
 * confirm dismisses it and opens a one-to-one chat with the same id, avatar and nickname.
 */
package com.melmeren.tk.home.ui.home.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.home.R
import app.user.ChatNotifier
import app.ui.helper.nonDoubleClick
import app.home.binding.DialogExitChatGuideBinding
import image.AvatarLoader
import com.lxj.xpopup.XPopup

internal class ExitChatGuideDialog(
    context: Context,
    val userId: String,
    val avatar: String,
    val nickname: String,
    val hometown: String?,
    val age: String?,
    val gender: Int,
    val onCancel: () -> Unit = {}
) : CenterPopupView(context) {

    private lateinit var binding: DialogExitChatGuideBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The binding must be set here, after super.onCreate, because popupImplView is only
        // inflated from getImplLayoutId by then, and every later line depends on it.
        binding = DialogExitChatGuideBinding.bind(popupImplView)
        AvatarLoader.loadDefault(binding.ivAvatar, avatar)
        binding.tvNickName.text = nickname
        // For example, hometown "X" with age "25" shows X·25 followed by the age suffix, and
        // hometown "X" alone shows just X. Any other case falls to the age-only text.
        if (!hometown.isNullOrEmpty() && !age.isNullOrEmpty()) {
            binding.tvContent.text = "${hometown}·${age}岁"
        } else if (!hometown.isNullOrEmpty()) {
            binding.tvContent.text = hometown
        } else {
            binding.tvContent.text = "${age}岁"
        }
        // Only gender 1 picks the male hint, so 0 and every other value get the female hint.
        if (gender == 1) {
            binding.tvContentHint.text = BaseApplication.instance.getString(R.string.no_chat_male_hint)
        } else {
            binding.tvContentHint.text = BaseApplication.instance.getString(R.string.no_chat_female_hint)
        }
        binding.tvCancel.nonDoubleClick { onCancelClick(it) }
        binding.tvConfirm.nonDoubleClick { onChatClick(it) }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_exit_chat_guide

    private fun onCancelClick(v: View) {
        // Dismissal starts before onCancel runs, so the callback always sees the popup already
        // closing.
        dismiss()
        onCancel.invoke()
    }

    private fun onChatClick(v: View) {
        dismiss()
        ChatNotifier.openP2pChat(userId, avatar, nickname)
    }

    companion object {
        /**
         * Here age is non-null, though the constructor also accepts a null age.
         */
        fun show(
            context: Context,
            userId: String,
            avatar: String,
            nickname: String,
            hometown: String?,
            age: String,
            gender: Int,
            onCancel: () -> Unit = {}
        ) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(
                    ExitChatGuideDialog(context, userId, avatar, nickname, hometown, age, gender, onCancel)
                )
                .show()
        }
    }
}
