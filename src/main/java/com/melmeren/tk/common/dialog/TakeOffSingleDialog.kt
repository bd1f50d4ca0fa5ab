/*
 * Shows a centered popup that asks the user to complete their profile, filled from a RewardBean
 * with a title, image, amount text, description and button label. show() stores a true flag under
 * MALE_MSG_PERFECT_GUIDE and then displays the popup with outside taps ignored. The confirm button
 * navigates to /user/edit and closes the popup, and the close icon only closes it.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.RewardBean
import app.binding.TakeOffSingleDialogBinding
import app.ui.helper.nonDoubleClick
import router.RouteNavigator
import com.lxj.xpopup.XPopup
import app.util.MmkvStore

/**
 * 引导完善资料弹窗
 *
 * @property bean RewardBean?
 */
class TakeOffSingleDialog(context: Context, val bean: RewardBean?) : CenterPopupView(context) {

    private lateinit var binding: TakeOffSingleDialogBinding

    companion object {
        fun show(context: Context, bean: RewardBean?) {
            // The flag is written as soon as show() is called, before the popup is built or shown.
            MmkvStore.putBoolean2("MALE_MSG_PERFECT_GUIDE", true)
            val popup = TakeOffSingleDialog(context, bean)
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(popup)
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = TakeOffSingleDialogBinding.bind(popupImplView)
        bindData()
    }

    private fun bindData() {
        // Without a bean, the views keep their layout defaults and neither button gets a click
        // handler.
        val fd = bean ?: return
        binding.tvTitle.text = fd.tip
        // A light placeholder drawable shows while the icon loads.
        binding.ivContent.loadImage(fd.icon, transformer = { placeholder(R.drawable.shape_f1f1f1_8) })
        binding.tvDiamond.text = fd.amountText
        binding.tvContent.text = fd.amountTextDesc
        binding.tvConfirm.text = fd.button
        binding.tvConfirm.nonDoubleClick {
            RouteNavigator.navigate("/user/edit")
            dismiss()
        }
        binding.ivClose.nonDoubleClick {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_take_off_single
    }
}
