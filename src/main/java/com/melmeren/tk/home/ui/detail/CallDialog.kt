/*
 * Shows a bottom-sheet popup from which the user starts an audio or video call to the person
 * described by a UserDetailBean. The companion show() opens the popup through XPopup only when at
 * least one call type is enabled. onCreate then binds the layout, shows just the enabled buttons
 * and labels them with an optional price. Each call button hands the bean's identity to
 * CallManager and closes the popup.
 */
package com.melmeren.tk.home.ui.detail

import androidx.fragment.app.FragmentActivity
import app.home.binding.CallDialogBinding
import app.ui.helper.nonDoubleClick
import app.user.AppRouter
import app.user.CallManager
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.net.entity.BuyDiamondDialogFrontPage
import com.melmeren.tk.common.net.entity.TTCallSourceType
import com.melmeren.tk.common.net.entity.UserDetailBean
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.home.R
import com.lxj.xpopup.XPopup

class CallDialog(val activity: FragmentActivity, val bean: UserDetailBean) :
    BottomPopupView(activity) {

    companion object {

        fun show(activity: FragmentActivity, bean: UserDetailBean) {
            // With both flags false no call button would be visible, so a toast replaces an empty
            // popup.
            if (!bean.isVideoCall&&!bean.isAudioCall){
                AppToast.show("对方暂时不方便接听")
                return
            }
            XPopup.Builder(activity).asCustom(CallDialog(activity, bean)).show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        val binding = CallDialogBinding.bind(popupImplView)
        if (bean.isAudioCall) {
            binding.audioButton.visibility=VISIBLE
        }else{
            binding.audioButton.visibility=GONE
        }
        if (bean.isVideoCall) {
            binding.videoButton.visibility=VISIBLE
        }else{
            binding.videoButton.visibility=GONE
        }
        // The price suffix appears only when it is non-blank: a price of "50" gives the label
        // followed by "(50)", while null or "" leaves the bare label.
        binding.audioButton.text = "语音通话" + if (bean.voiceCallPrice.isNullOrBlank()) "" else "(${bean.voiceCallPrice})"
        binding.videoButton.text = "视频通话" + if (bean.videoCallPrice.isNullOrBlank()) "" else "(${bean.videoCallPrice})"

        binding.cancelText.nonDoubleClick(false) {
            dismiss()
        }
        binding.effectIcon.nonDoubleClick(false) {
            AppRouter.takePhoto()
        }
        binding.audioButton.nonDoubleClick(false) {
            // The call is started before the popup is dismissed.
            startCall(false)
            dismiss()
        }
        binding.videoButton.nonDoubleClick(false) {
            startCall(true)
            dismiss()
        }
    }

    /**
     * The call source and page tags are fixed values, so every call started here is attributed to
     * the profile view of the user-detail page.
     */
    fun startCall(video: Boolean) {
        CallManager.instance.startCall(
            activity = activity,
            isVideo = video,
            uid = bean.uid,
            nickname = bean.nickname,
            avatar = bean.avatar,
            pageSource = TTCallSourceType.profileView,
            page = BuyDiamondDialogFrontPage.USER_DETAIL_GO.frontPage
        )
    }

    /**
     * BottomPopupView inflates this layout into popupImplView, which onCreate binds to
     * CallDialogBinding.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_call

}
