/*
 * Presents an incoming video match as a full-width rounded card, binding the MatchSocketBean in
 * onCreate and optionally playing a background video over the avatar. Both call areas first pass
 * the AppSession restriction check, then request video permission, then hand a call bean to
 * MatchCallManager.checkVideoCall with dismiss as its callback. The close icon reports to
 * MatchRepo and dismisses at once.
 */
package com.melmeren.tk.common.dialog

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.DialogMatchVideoBinding
import app.ui.helper.launch
import app.ui.helper.numberToPx
import app.ui.helper.getScreenWidth
import app.ui.helper.nonDoubleClick
import app.user.AppSession
import app.user.MatchCallManager
import app.user.MatchCallManager2
import app.user.MatchRepo
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.extension.setRoundedOutline
import com.melmeren.tk.common.extension.setTextOrGone
import com.melmeren.tk.common.net.entity.MatchSocketBean

class MatchVideoDialog(val activity: FragmentActivity, val bean: MatchSocketBean) : CenterPopupView(activity) {

    val repository by lazy {
        MatchRepo()
    }

    private fun onConfirmClick(view: View) {

        activity.lifecycleScope.launch({ repository.matchDialogClose(bean.fastMatchLogId) }, {})
        dismiss()
    }

    /**
     * Wired to the private-video area. It differs from onVideoCallClick only by passing false to
     * getCallBean, and it still goes through checkVideoCall.
     */
    private fun onAudioCallClick(view: View) {
        AppSession.instance.runIfNotRestricted {
            MatchCallManager2.requestVideoPermission(activity) {
                MatchCallManager(activity, bean.getCallBean(false)).checkVideoCall { dismiss() }
            }
        }
    }

    private fun onVideoCallClick(view: View) {
        AppSession.instance.runIfNotRestricted {
            MatchCallManager2.requestVideoPermission(activity) {
                MatchCallManager(activity, bean.getCallBean()).checkVideoCall { dismiss() }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogMatchVideoBinding.bind(popupImplView)
        binding.container.setRoundedOutline(16.numberToPx())
        binding.cancelIv.setOnClickListener(::onConfirmClick)
        binding.videoPrivateLayout.nonDoubleClick(onClickListener = ::onAudioCallClick)
        binding.videoLayout.nonDoubleClick(onClickListener = ::onVideoCallClick)
        binding.userCoverIv.loadImage(bean.avatar)
        binding.nameTv.setTextOrGone(bean.nickname)
        binding.infoTv.text = bean.extInfo
        binding.priceTv.text = bean.price
        binding.cardTv.text = bean.cardTitle
        binding.cardTv.isVisible = bean.isShowCard
        // Both labels follow isShowCard. When it is true, both areas get the same label and the
        // card title is shown. When it is false, each area gets its own label and the card is
        // hidden.
        binding.videoPrivateTv.text = if (bean.isShowCard) "免费接听" else "私密接听"
        binding.videoTv.text = if (!bean.isShowCard) "正常接听" else "免费接听"
        if (bean.isRealPortrait) {
            binding.realPortraitTv.visibility = View.VISIBLE
        }
        // Runs after the avatar load, so for video covers the bgVideoImg load replaces the avatar
        // in userCoverIv.
        if (bean.isVideoCover) {
            bindVideoCover(binding, bean)
        }
    }

    fun bindVideoCover(binding: DialogMatchVideoBinding, bean: MatchSocketBean) {
        binding.userCoverIv.loadImage(bean.bgVideoImg)
        // The cover image is hidden once the background video is ready to play.
        binding.videoView.setOnPrepared { binding.userCoverIv.visibility = View.GONE }
        binding.videoView.setVideoPath(bean.bgVideo)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_match_video
    }

    override fun getMaxWidth(): Int {
        return context.getScreenWidth()
    }

}
