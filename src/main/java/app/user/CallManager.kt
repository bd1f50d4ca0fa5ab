/*
 * Gates outgoing and incoming audio and video calls behind a server check, runtime permissions and
 * error dialogs. startCall runs only when AppSession allows it, runs checkBeforeCall on the
 * activity's lifecycleScope, and on success requests permissions before dispatching a call bean to
 * ChatNotifier. checkAnswerBeforeCall does the callee-side check and invokes the answer callback
 * only on success. Any failed check goes through handleCallError, which maps the error code to a
 * top-up dialog, a diamond purchase list, a real-name prompt or a ban toast. CallRepo wraps both
 * server checks through BaseRepo.request.
 */
package app.user

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ui.helper.launch
import app.ui.helper.requestPermissions
import app.util.SettingsLauncher
import app.util.WatchManUtil
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.dialog.BasePermissionRefusedDialog
import com.melmeren.tk.common.dialog.BuyDiamondListDialog
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import com.melmeren.tk.common.net.entity.BuyDiamondDialogFrontPage
import com.melmeren.tk.common.net.entity.BuyDiamondDialogType
import com.melmeren.tk.common.net.entity.CreateRoomResponse
import com.melmeren.tk.common.net.entity.TTCallSourceType
import com.melmeren.tk.common.util.AppToast
import app.net.ApiClient
import com.lxj.xpopup.XPopup
import com.hjq.permissions.XXPermissions
import app.base.BaseRepo

class CallManager {

    companion object {
        /**
         * Kotlin's lazy defaults to synchronized initialization, so concurrent first reads of
         * instance still create a single CallManager.
         */
        private val instanceLazy = lazy { CallManager() }
        val instance: CallManager
            get() = instanceLazy.value
    }

    /**
     * Created on first use and shared by both the caller and callee checks.
     */
    private val repoLazy = lazy { CallRepo() }
    private val callRepo: CallRepo
        get() = repoLazy.value

    /**
     * 统一处理通话错误 (余额不足/未认证/账号封禁)
     */
    private fun handleCallError(
        activity: FragmentActivity,
        code: Int?,
        errorMsg: String?,
        isVideo: Boolean,
        page: String = BuyDiamondDialogFrontPage.UNKNOWN_GO.frontPage,
        call: () -> Unit
    ) {
        // The purchase dialogs are tagged with the call kind, so a failed video check opens the
        // video variant.
        val buyDialogType = if (isVideo) BuyDiamondDialogType.VIDEO.type else BuyDiamondDialogType.AUDIO.type

        // Only this branch can resume the call: after the top-up callback fires, permissions are
        // requested again and then call runs. From checkAnswerBeforeCall, call is an empty lambda,
        // so only the permission request happens.
        if (code == HttpError.VIEW_MONEY_BIT_ERROR.code) {
            errorMsg?.let {
                FlowerGiftHelper.showTopupDialog(
                    activity,
                    it,
                    BaseApplication.instance.getString(R.string.continue_call),
                    page,
                    buyDialogType,
                    {
                        // 充值回调 -> 继续拨打逻辑
                        if (isVideo) {
                            requestVideoPermission(activity, call)
                        } else {
                            requestAudioPermission(activity, call)
                        }
                    }
                )
            }
        } else if (code == HttpError.VIEW_MONEY_ENOUGH_ERROR.code) {
            // The message itself is not shown here, but a null errorMsg still suppresses the
            // purchase dialog.
            errorMsg?.let {
                // 余额严重不足 -> 购买砖石弹窗
                BuyDiamondListDialog.show(
                    site = 2,
                    page = page,
                    type = buyDialogType
                )
            }

        } else if (code == HttpError.VIEW_NEED_REAL_NAME.code) {
            // 未认证 -> 实名认证弹窗
            DialogManager.showRealNameDialog(activity, errorMsg)
        }else if (code == HttpError.INVALID_USER.code) {
            // Codes matching none of these four branches produce no feedback at all.
            AppToast.show("账号涉嫌违规，已封禁")
        }
    }

    /**
     * 检查通话前条件后发起主叫
     */
    fun startCall(
        activity: FragmentActivity?,
        isVideo: Boolean,
        uid: String,
        nickname: String?,
        avatar: String?,
        pageSource: TTCallSourceType,
        isFree: Boolean = true,
        page: String = BuyDiamondDialogFrontPage.UNKNOWN_GO.frontPage,
    ) {
        // 1. 入口处检测状态，允许时才发起通话
        AppSession.instance.runIfNotRestricted {
            // 准备执行的主叫逻辑
            val dispatch = {
                dispatchCall(uid, nickname, avatar, isFree, isVideo, pageSource)
            }

            // With a null activity nothing runs, not even the server check. The numeric type is 2
            // for video and 1 for audio.
            activity?.lifecycleScope?.launch(
                requestBlock = {
                    val result = callRepo.checkBeforeCall(uid, if (isVideo) 2 else 1)
                    result
                },
                resultCallback = { result ->
                    if (result.isSuccess) {
                        // 检查成功 -> 请求权限 -> 执行主叫
                        if (isVideo) {
                            // dispatch runs only after every requested permission is granted;
                            // denial shows the refusal dialog instead.
                            requestVideoPermission(activity) { dispatch() }
                        } else {
                            requestAudioPermission(activity) { dispatch() }
                        }
                    } else {
                        // The dispatch lambda is handed on so that a completed top-up can still
                        // place this same call.
                        handleCallError(
                            activity,
                            result.code,
                            result.msg,
                            isVideo,
                            page
                        ) { dispatch() }
                    }
                }
            )
        }
    }

    /**
     * 接听前检查 (针对被叫方)
     * 逻辑：不需要先调 checkBeforeCall (那个是主叫用的)，直接调 checkAnswerBeforeCall。
     */
    fun checkAnswerBeforeCall(
        activity: FragmentActivity?,
        isVideo: Boolean,
        bean: AudioVideoCallBean,
        answer: () -> Unit
    ) {
        // Unlike the caller check, the type goes to the server as a string, "2" for video or "1"
        // for audio.
        activity?.lifecycleScope?.launch(
            requestBlock = {
                val result = callRepo.checkAnswerBeforeCall(if (isVideo) "2" else "1", bean)
                result
            },
            resultCallback = { result ->
                if (result.isSuccess) {
                    // 检查通过 -> 接听
                    answer()
                } else {
                    // 检查失败 -> 弹窗提示
                    handleCallError(activity, result.code, result.msg, isVideo) {}
                }
            }
        )
    }

    /**
     * 最终的主叫分发 (Dispatcher)
     */
    private fun dispatchCall(
        uid: String,
        nickname: String?,
        avatar: String?,
        isFree: Boolean = true,
        isVideo: Boolean = true,
        type: TTCallSourceType? = null,
    ) {
        // isFree and the source type passed in from startCall are carried on the bean; the
        // remaining arguments are fixed for every outgoing call.
        AudioVideoCallBean(
            1, uid, "", avatar, nickname, isFree,source = type
        ).run {
            // Video and audio calls are started through separate ChatNotifier entry points, both
            // receiving this same bean.
            if (isVideo) {
                ChatNotifier.startVideoChat(this)
            } else {
                ChatNotifier.startAudioChat(this)
            }
        }
    }

    private fun requestAudioPermission(activity: Activity, call: () -> Unit) {
        val request = XXPermissions.with(activity)
            .permission(Manifest.permission.RECORD_AUDIO)
        // The callback reports whether all requested permissions were granted; call is never
        // invoked on a partial grant.
        request.requestPermissions { permissions, allGranted ->
            if (allGranted) {
                call.invoke()
            } else {
                showPermissionRefusedDialog(
                    activity,
                    BaseApplication.instance.getString(R.string.request_audio_refuse_hint),
                    R.mipmap.ic_audio_permission
                )
            }
        }
    }

    /**
     * All four permissions must be granted, so refusing storage access blocks a video call even
     * when the camera and microphone are allowed.
     */
    private fun requestVideoPermission(activity: Activity, call: () -> Unit) {
        // 音视频权限
        val request = XXPermissions.with(activity)
            .permission(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        request.requestPermissions { permissions, allGranted ->
            if (allGranted) {
                call.invoke()
            } else {
                showPermissionRefusedDialog(
                    activity,
                    BaseApplication.instance.getString(R.string.request_video_refuse_hint),
                    R.mipmap.ic_take_pic_permission
                )
            }
        }
    }

    /**
     * 权限请求失败后展示授权Dialog
     */
    private fun showPermissionRefusedDialog(context: Context, content: String, icon: Int) {
        // Confirming only opens the app's system settings page; the call is not retried when the
        // user returns.
        XPopup.Builder(context)
            .asCustom(BasePermissionRefusedDialog(context, content, icon, onConfirm = {
                // 跳转App设置页授权
                SettingsLauncher.openAppSettings(context)
            })).show()
    }

    /**
     * Each method wraps its API call in BaseRepo.request, which yields an ApiResponse read through
     * isSuccess, code and msg in the callers above.
     */
    class CallRepo : BaseRepo() {

        /**
         * 接听通话前检查
         */
        suspend fun checkAnswerBeforeCall(type: String, callBean: AudioVideoCallBean): ApiResponse<CreateRoomResponse> {
            return request {
                // A null userId is sent as an empty string rather than skipping the request.
                ApiClient.callApi.checkAnswerBeforeCall(
                    callBean.userId ?: "",
                    type,
                    callBean.source
                )
            }
        }

        /**
         * 发起通话前检查余额
         */
        suspend fun checkBeforeCall(targetUid: String, type: Int = 1): ApiResponse<Any> {
            // The device id from WatchManUtil is sent along with the target uid and the call type.
            return request {
                ApiClient.callApi.checkBeforeCall(
                    targetUid,
                    type,
                    WatchManUtil.getDeviceId2()
                )
            }
        }
    }
}
