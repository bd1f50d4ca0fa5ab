/*
 * A centered popup that records the time it was shown, fills its layout from an optional
 * RewardBean and offers two ways out: a confirm button that opens the profile edit route and a
 * close icon. show() builds it with outside taps disabled, so the popup closes through those two
 * controls rather than a stray tap. Creation binds the inflated layout and then calls bindData(),
 * which wires the views. Whichever control closes it, dismiss() leads to onDismiss(), where the
 * caller's callback runs.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.RewardBean
import router.RouteNavigator
import app.binding.DialogPerfectInfoMoneyBinding
import app.util.MmkvStore
import com.lxj.xpopup.XPopup
import app.ui.helper.nonDoubleClick

class PerfectInfoDialog(
    context: Context,
    val bean: RewardBean?,
    val onDialogDismiss: () -> Unit = {}
) :
    CenterPopupView(context) {

    // Assigned in onCreate() and read by bindData(), so calling bindData() before onCreate() throws
    // UninitializedPropertyAccessException.
    private lateinit var binding: DialogPerfectInfoMoneyBinding

    companion object {
        fun show(context: Context, bean: RewardBean?, onDialogDismiss: () -> Unit = {}) {
            val dialog = PerfectInfoDialog(context, bean, onDialogDismiss)
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Record when this prompt was shown
        MmkvStore.putLong2("FEMALE_PERFECT_INFO", System.currentTimeMillis())
        // bind() wraps popupImplView, the view built from getImplLayoutId(), and it must run
        // before bindData() reads binding.
        binding = DialogPerfectInfoMoneyBinding.bind(popupImplView)
        bindData()
    }

    override fun onDismiss() {
        // The caller's callback runs before super.onDismiss().
        onDialogDismiss.invoke()
        super.onDismiss()
    }

    fun bindData() {
        // With a null bean the views keep whatever the layout defines, but both click handlers
        // below are still attached.
        if (bean != null) {
            binding.tvTitle.text = bean.tip
            // The shape_f1f1f1_8 drawable is passed as the placeholder for the icon load.
            binding.ivContent.loadImage(bean.icon) { placeholder(R.drawable.shape_f1f1f1_8) }
            binding.tvDiamond.text = bean.amountText
            binding.tvContent.text = bean.amountTextDesc
        }
        binding.tvConfirm.nonDoubleClick {
            onEditClick(it)
        }
        binding.ivClose.nonDoubleClick {
            onCloseClick(it)
        }
    }

    private fun onEditClick(view: View) {
        // The route is requested before dismiss(), so onDialogDismiss runs only after navigation
        // has started.
        RouteNavigator.navigate("/user/edit")
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_perfect_info_money
    }
}
