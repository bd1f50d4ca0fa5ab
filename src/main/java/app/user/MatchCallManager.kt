/*
 * Runs the pre-call check for an audio or video call to the user in callBean, then either asks for
 * the needed runtime permissions and starts the call, or turns a failed check into a top-up,
 * diamond-purchase or real-name dialog. Each check stores its result in audioCallState or
 * videoCallState, and the observers registered in init react to that value. The check methods feed
 * those observers, so the observers hold the success and error logic. The permission methods can
 * also be called directly to skip the check.
 */
package app.user

import android.Manifest
import androidx.fragment.app.FragmentActivity
import app.ui.helper.requestPermissions
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.dialog.BuyDiamondListDialog
import com.melmeren.tk.common.http.entity.HttpError
import unnamed.MutableLiveData2
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import com.melmeren.tk.common.net.entity.BuyDiamondDialogFrontPage
import com.melmeren.tk.common.net.entity.BuyDiamondDialogType
import com.hjq.permissions.XXPermissions

class MatchCallManager(
    activity: FragmentActivity,
    val callBean: AudioVideoCallBean
) : BaseViewModel() {
    
    private val repository: CallRepository by lazy {
        CallRepository()
    }
    
    /**
     * Both states start as true and are typed Any, so they can hold the check result set in the
     * check methods.
     */
    val audioCallState = MutableLiveData2<Any>(true)
    val videoCallState = MutableLiveData2<Any>(true)
    
    init {
        // The observers are tied to the activity passed at construction, so results are routed
        // only while that activity is observing; success leads to the permission request and
        // errors to handleCallError.
        audioCallState.observeState(activity) {
            onSuccess {
                requestAudioPermission(activity)
            }
            onError { code, msg -> handleCallError(activity, code, msg, false) }
        }
        videoCallState.observeState(activity) {
            onSuccess {
                requestVideoPermissions(activity)
            }
            onError { code, msg -> handleCallError(activity, code, msg, true) }
        }
    }
    
    /** 通话错误处理 */
    private fun handleCallError(
        activity: FragmentActivity,
        code: Int?,
        errorMsg: String?,
        isVideo: Boolean
    ) {
        // The dialog type follows the call kind, so a failed video check opens the purchase flow
        // with the VIDEO type and an audio check with the AUDIO type.
        val type = if (isVideo) BuyDiamondDialogType.VIDEO.type else BuyDiamondDialogType.AUDIO.type
        when (code) {
            HttpError.VIEW_MONEY_BIT_ERROR.code -> {// 余额不足，需要充值
                // With no message there is nothing to show, so the top-up dialog is skipped.
                errorMsg ?: return
                FlowerGiftHelper.showTopupDialog(
                    activity,           // activity
                    errorMsg,
                    activity.getString(R.string.continue_call), // 继续通话
                    BuyDiamondDialogFrontPage.STRONG_CALL_GO.frontPage, // 强势弹窗通话-前往
                    type,
                    {
                        // The continue action goes straight to the permission request and starts
                        // the call without running the check again.
                        if (isVideo) requestVideoPermissions(activity)
                        else requestAudioPermission(activity)
                    }
                )
            }
            
            HttpError.VIEW_MONEY_ENOUGH_ERROR.code -> {
                errorMsg ?: return
                BuyDiamondListDialog.show(
                    2,
                    BuyDiamondDialogFrontPage.STRONG_CALL_GO.frontPage,
                    type
                )
            }
            
            // Unlike the two balance cases, this dialog is shown even when errorMsg is null.
            HttpError.VIEW_NEED_REAL_NAME.code -> {
                DialogManager.showRealNameDialog(activity, errorMsg)
            }
        }
    }
    
    fun checkAudioCall(onCheckSuccess: () -> Unit = {}) {
        // A null userId is sent as an empty string; 1 marks an audio check, 2 a video check.
        launch({ repository.checkBeforeCall(callBean.userId ?: "", 1) }, {
            // The value goes to the observer first, and onCheckSuccess runs afterwards only on
            // success, so it runs alongside the permission request.
            audioCallState.value = it
            if (it.isSuccess()) {
                onCheckSuccess()
            }
        })
    }
    
    fun checkVideoCall(onCheckSuccess: () -> Unit = {}) {
        launch({ repository.checkBeforeCall(callBean.userId ?: "", 2) }, {
            videoCallState.value = it
            if (it.isSuccess()) {
                onCheckSuccess()
            }
        })
    }
    
    /** 检测是否可以视频聊天并返回 */
    fun checkVideoCallWithResult(onCheck: (Boolean) -> Unit = {}) {
        // Unlike checkVideoCall, the callback runs on both outcomes with the success flag, while
        // the state observer still handles errors.
        launch({ repository.checkBeforeCall(callBean.userId ?: "", 2) }, {
            videoCallState.value = it
            onCheck(it.isSuccess())
        })
    }
    
    /** 请求录音权限 */
    fun requestAudioPermission(activity: FragmentActivity) {
        // Only the microphone is requested; if it is refused, a hint dialog is shown instead of
        // starting the call.
        XXPermissions.with(activity)
            .permission(Manifest.permission.RECORD_AUDIO)
            .requestPermissions { _, allGranted ->
                when {
                    // 允许权限后，发起通话
                    allGranted -> ChatNotifier.startAudioChat(callBean)
                    else -> MatchCallManager2.showPermissionRefusedDialog(
                        activity,
                        activity.getString(R.string.request_audio_refuse_hint),
                        R.mipmap.ic_audio_permission
                    )
                }
            }
    }
    
    /** 请求摄像头和录音权限 */
    fun requestVideoPermissions(activity: FragmentActivity) {
        // The video call starts only when all four permissions are granted; refusing any one shows
        // the refusal dialog.
        XXPermissions.with(activity)
            .permission(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .requestPermissions { _, allGranted ->
                when {
                    // 允许权限后，发起通话
                    allGranted -> ChatNotifier.startVideoChat(callBean)
                    else -> MatchCallManager2.showPermissionRefusedDialog(
                        activity,
                        activity.getString(R.string.request_video_refuse_hint),
                        R.mipmap.ic_take_pic_permission
                    )
                }
            }
    }
}
