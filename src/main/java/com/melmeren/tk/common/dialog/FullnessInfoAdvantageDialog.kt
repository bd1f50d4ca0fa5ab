/*
 * Shows a centered reward prompt with a title, an image and a button text taken from a RewardBean.
 * The confirm button opens the real-header route and closes the dialog. The close button only
 * dismisses it. The static show method records the current time in MmkvStore under a fixed key and
 * then displays the popup without a shadow background.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import android.view.View
import app.binding.FullnessInfoAdvantageDialogBinding
import app.ui.helper.nonDoubleClick
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.RewardBean
import router.RouteNavigator
import com.lxj.xpopup.XPopup
import app.util.MmkvStore

class FullnessInfoAdvantageDialog(context: Context, val bean: RewardBean?) :
    CenterPopupView(context) {

    /**
     * Set in onCreate() before bindReward runs; reading it earlier throws.
     */
    private lateinit var binding: FullnessInfoAdvantageDialogBinding

    override fun onCreate() {
        super.onCreate()
        binding = FullnessInfoAdvantageDialogBinding.bind(popupImplView)
        bindReward()
    }

    /**
     * When bean is null, the texts and image keep their layout defaults, but both click handlers
     * are still attached.
     */
    fun bindReward() {
        if (bean != null) {
            binding.tvTitle.text = bean.tip
            binding.ivContent.loadImage(bean.icon, transformer = {
                placeholder(R.drawable.shape_f1f1f1_8)
            })
            binding.tvConfirm.text = bean.button
        }
        binding.tvConfirm.nonDoubleClick { onRealHeaderClick(this, it) }

        binding.ivClose.nonDoubleClick { onCloseClick(this, it) }
    }

    override fun getImplLayoutId() = R.layout.dialog_fullness_info_advantage

    companion object {
        private fun onRealHeaderClick(dialog: FullnessInfoAdvantageDialog, it: View?) {
            RouteNavigator.navigate("/user/realHeader")
            dialog.dismiss()
        }

        private fun onCloseClick(dialog: FullnessInfoAdvantageDialog, it: View?) {
            dialog.dismiss()
        }

        fun show(context: Context, bean: RewardBean?) {
            // The timestamp is written before the popup appears, so the key is updated even if
            // showing later fails.
            MmkvStore.putLong2("FEMALE_MSG_PERFECT_GUIDE", System.currentTimeMillis())
            XPopup.Builder(context).hasShadowBg(false).asCustom(FullnessInfoAdvantageDialog(context, bean)).show()
        }
    }
}
