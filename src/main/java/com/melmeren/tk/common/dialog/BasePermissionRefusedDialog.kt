/*
 * Shows a centered dialog with an icon, a reason text and two buttons; each button closes the
 * dialog before running its action. show resolves the text resource and chooses the constructor
 * call so that a missing onConfirm keeps the default action, openAppSettings. Cancel runs onCancel
 * only when one is given.
 */
package com.melmeren.tk.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.binding.DialogPermissionRefusedBinding
import app.ui.helper.getScreenWidth
import app.ui.helper.nonDoubleClick
import app.ui.helper.numberToPx
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R

/**
 * 权限被拒绝：说明为什么需要该权限，确认后去设置（默认打开本应用的系统设置页）
 */
@SuppressLint("ViewConstructor")
class BasePermissionRefusedDialog(
    context: Context,
    val content: String,
    @DrawableRes val icon: Int,
    val confirmText: String? = null,
    val onCancel: (() -> Unit)? = null,
    val onConfirm: () -> Unit = { openAppSettings(context) },
) : CenterPopupView(context) {

    companion object {
        fun show(
            context: Context,
            @StringRes content: Int,
            @DrawableRes icon: Int,
            confirmText: String? = null,
            dismissOnTouchOutside: Boolean = false,
            onConfirm: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null,
        ) {
            val text = context.getString(content)
            // onConfirm is non-null in the constructor, so leaving the argument out, rather than
            // passing null, is how the default action applies.
            val dialog = if (onConfirm != null) {
                BasePermissionRefusedDialog(context, text, icon, confirmText, onCancel, onConfirm)
            } else {
                BasePermissionRefusedDialog(context, text, icon, confirmText, onCancel)
            }
            // By default, taps outside do not close the dialog, so the user has to pick a button.
            XPopup.Builder(context)
                .dismissOnTouchOutside(dismissOnTouchOutside)
                .asCustom(dialog)
                .show()
        }

        fun openAppSettings(context: Context) {
            // The package URI points the settings screen at this app. The new-task flag lets a
            // context that is not an activity start it.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A failure to start, such as no installed screen handling the intent, is swallowed.
            runCatching { context.startActivity(intent) }
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_permission_refused

    override fun onCreate() {
        super.onCreate()
        val binding = DialogPermissionRefusedBinding.bind(popupImplView)
        binding.ivPermission.setImageResource(icon)
        binding.tvPermission.text = content
        binding.tvCancel.setText(R.string.cancel)
        // Without confirmText, the button shows the default label.
        binding.tvSetting.text = confirmText ?: "去设置"
        binding.tvCancel.nonDoubleClick {
            dismiss()
            onCancel?.invoke()
        }
        binding.tvSetting.nonDoubleClick {
            dismiss()
            onConfirm()
        }
    }

    override fun getMaxWidth(): Int = context.getScreenWidth() - 64.numberToPx()
}
