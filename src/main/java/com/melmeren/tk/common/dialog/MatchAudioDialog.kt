/*
 * Presents an incoming audio match as a full-width rounded card, filled from the MatchSocketBean
 * in onCreate. The close icon reports the dismissal to MatchRepo and hides the card. The call area
 * asks for audio permission, then hands the bean's call bean to MatchCallManager before
 * dismissing.
 */
package com.melmeren.tk.common.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.DialogMatchAudioBinding
import app.ui.helper.launch
import app.ui.helper.numberToPx
import app.ui.helper.getScreenWidth
import app.ui.helper.nonDoubleClick
import app.user.MatchCallManager
import app.user.MatchCallManager2
import app.user.MatchRepo
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.extension.setRoundedOutline
import com.melmeren.tk.common.net.entity.MatchSocketBean

class MatchAudioDialog(val activity: FragmentActivity, val bean: MatchSocketBean) : CenterPopupView(activity) {

    val repository by lazy {
        MatchRepo()
    }

    private fun onConfirmClick(view: View) {

        // Launched on the activity's lifecycle scope rather than anything owned by the popup, so
        // the close request is not tied to this dialog. dismiss runs right away without waiting
        // for the request.
        activity.lifecycleScope.launch(
            { repository.matchDialogClose(bean.fastMatchLogId) }, {})
        dismiss()
    }

    private fun onCallClick(view: View) {
        // dismiss sits inside the permission callback, so the card stays open unless that callback
        // runs.
        MatchCallManager2.requestAudioPermission(activity) {
            MatchCallManager(activity, bean.getCallBean()).checkAudioCall()
            dismiss()
        }
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogMatchAudioBinding.bind(popupImplView)
        binding.container.setRoundedOutline(16.numberToPx())
        binding.cancelIv.setOnClickListener(::onConfirmClick)
        binding.audioLayout.nonDoubleClick(onClickListener = ::onCallClick)
        binding.portraitIv.loadImage(bean.avatar)
        binding.nameTv.text = bean.nickname
        binding.infoTv.text = bean.extInfo
        binding.priceTv.text = bean.price
        // A null or blank subtitle leaves the layout's own tips text in place.
        if (!bean.subTitle.isNullOrBlank()) {
            binding.tipsTv.text = bean.subTitle
        }
        if (bean.isRealPortrait) {
            binding.realPortraitTv.visibility = View.VISIBLE
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_match_audio
    }

    override fun getMaxWidth(): Int {
        return context.getScreenWidth()
    }

}
