/*
 * A centered popup that shows a registration reward from an optional RewardBean and, on creation,
 * sets a stored boolean so the guide counts as shown. The flow matches the profile prompt: show()
 * blocks outside taps, and onCreate() binds the layout and calls bindData(). bindData() fills the
 * tip, title, icon and diamond text only when bean is present, but it attaches the confirm and
 * close handlers either way. Both handlers end in dismiss(), whose onDismiss() override runs
 * onDialogDismiss before the base class.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.RewardBean
import app.user.AppRouter
import app.binding.DialogRegisterRewardBinding
import app.util.MmkvStore
import com.lxj.xpopup.XPopup
import app.ui.helper.nonDoubleClick

class RegisterRewardDialog(
    context: Context,
    val bean: RewardBean?,
    val onDialogDismiss: () -> Unit = {}
) :
    CenterPopupView(context) {

    // Set in onCreate() and read by bindData(), so bindData() works only after onCreate() has run.
    private lateinit var binding: DialogRegisterRewardBinding

    companion object {
        fun show(context: Context, bean: RewardBean?, onDialogDismiss: () -> Unit = {}) {
            val dialog = RegisterRewardDialog(context, bean, onDialogDismiss)
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogRegisterRewardBinding.bind(popupImplView)
        // Written on every onCreate(), before bindData(), so the flag becomes true even when bean is
        // null.
        MmkvStore.putBoolean2("MALE_REGISTER_GUIDE_DIALOG", true)
        bindData()
    }

    override fun onDismiss() {
        // The caller's callback runs before super.onDismiss().
        onDialogDismiss.invoke()
        super.onDismiss()
    }

    fun bindData() {
        if (bean != null) {
            binding.tvTitle.text = bean.tip
            // Here tvContent takes bean.title, whereas the profile dialog fills its tvContent from
            // amountTextDesc.
            binding.tvContent.text = bean.title
            binding.ivContent.loadImage(bean.icon) { placeholder(R.drawable.shape_f1f1f1_8) }
            // diamondText is used here, while the profile dialog shows amountText in the same
            // view.
            binding.tvDiamond.text = bean.diamondText
        }
        binding.tvConfirm.nonDoubleClick {
            onConfirmClick(it)
        }
        binding.ivClose.nonDoubleClick {
            onCloseClick(it)
        }
    }

    private fun onConfirmClick(view: View) {
        // The home page opens with argument 3 before dismiss() is called.
        AppRouter.openHomePage(3)
        dismiss()
    }

    // Closing skips navigation, but onDialogDismiss still runs through the onDismiss() override.
    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_register_reward
    }
}
