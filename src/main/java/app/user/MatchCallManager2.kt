/*
 * Turns match socket messages into on-screen match offers and runs the permission requests those
 * calls need. handleMatchSocket parses the JSON into a MatchSocketBean and passes it to
 * showMatchDialog on the current activity's UI thread. Type 1 builds a video popup, type 2 builds
 * an audio popup, and type 3 is forwarded on the MATCH_ACTION_KEY bus instead. A weak reference to
 * the last popup lets hasPopup report it and lets the next message dismiss it. Refused permissions
 * lead to a dialog that opens the app's settings.
 */
package app.user

import android.Manifest
import androidx.fragment.app.FragmentActivity
import app.ui.helper.requestPermissions
import app.util.JsonHelper
import app.util.SettingsLauncher
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.dialog.BasePermissionRefusedDialog
import com.melmeren.tk.common.dialog.MatchAudioDialog
import com.melmeren.tk.common.dialog.MatchVideoDialog
import com.melmeren.tk.common.net.entity.MatchSocketBean
import java.lang.ref.WeakReference
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup

class MatchCallManager2 {

    companion object {
        const val MATCH_CALL_KEY = "MATCH_CALL_KEY"
        /**
         * Weak, so a dismissed popup can be collected. hasPopup reads it, and showMatchDialog
         * dismisses through it.
         */
        var popupRef: WeakReference<CenterPopupView>? = null
        var matchActive = false

        fun hasPopup(): Boolean {
            return popupRef?.get() != null
        }

        fun handleMatchSocket(s: String?) {
            if (!s.isNullOrBlank()) {
                // A null parse result ends handling, and null or blank input never reaches the
                // parser.
                val bean =JsonHelper.fromJson(s,MatchSocketBean::class.java) ?: return
                // currentActivity supplies both the UI thread and the popup host, while the guards
                // below check topActivity. With no current activity, the message is dropped.
                ActivityStack.instance.currentActivity()?.let { activity ->
                    activity.runOnUiThread {
                        showMatchDialog(bean, activity)
                    }
                }
            }
        }

        fun showMatchDialog(bean: MatchSocketBean, activity: FragmentActivity) {
            var popup: CenterPopupView? = null
            when (bean.fastMatchType) {
                1 -> {
                    // The earlier dialog, if still alive, goes through dismiss() before being replaced.
                    popupRef?.get()?.dismiss()
                    popup = MatchVideoDialog(activity,bean)
                }
                2 -> {
                    popupRef?.get()?.dismiss()
                    popup = MatchAudioDialog(activity,bean)
                }
                // Type 3 only posts the bean and clears matchActive. popup stays null, so no
                // dialog appears.
                3 -> {
                    LiveEventBus.get<Any>("MATCH_ACTION_KEY").post(bean)
                    matchActive = false
                }
            }
            // The method returns early if the top screen or the stack matches a listed activity,
            // or if teenMode or isPushEnabled is set. For types 1 and 2, the earlier popup has
            // already been dismissed by this point.
            val current = ActivityStack.instance.topActivity()
            if (current != null) {
                if (current.javaClass.simpleName == "P2PMessageActivity") return
                if (current.javaClass.simpleName == "TopupNewActivity") return
                if (current.javaClass.simpleName == "CertificationActivity") return
                if (current.javaClass.simpleName == "AuthorizationAgreeActivity") return
                if (current.javaClass.simpleName == "AuthorizationResultActivity") return
            }
            if (ActivityStack.instance.findActivity("EditUserActivity") != null) return
            if (ActivityStack.instance.findActivity("PictureSelectorActivity") != null) return
            if (AppSession.instance.teenMode) return
            if (AppSession.instance.isPushEnabled) return
            // No popup appears when isMale is false. The reference and the MATCH_CALL_KEY event
            // are set before show, and back presses or outside taps cannot close the dialog.
            if (popup != null && AppSession.instance.isMale) {
                popupRef = WeakReference(popup)
                LiveEventBus.get<Any>(MATCH_CALL_KEY).post(bean)
                XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show()
            }
        }

        //拥有麦克风权限
        fun requestAudioPermission(activity: FragmentActivity, onNext: () -> Unit) {
            // onNext runs only when the microphone is granted. Otherwise, a refusal dialog offers
            // the settings screen.
            XXPermissions.with(activity).permission(Manifest.permission.RECORD_AUDIO).requestPermissions { _, granted ->
                if (granted) {
                    onNext.invoke()
                } else {
                    showPermissionRefusedDialog(activity,activity.getString(R.string.request_audio_refuse_hint),R.mipmap.ic_audio_permission)
                }
            }
        }

        //拥有摄像和麦克风权限
        fun requestVideoPermission(activity: FragmentActivity, onNext: () -> Unit) {
            // All four permissions go in one request. onNext runs only when the callback reports
            // granted; otherwise, the video refusal dialog appears.
            XXPermissions.with(activity).permission(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).requestPermissions { _, granted ->
                if (granted) {
                    onNext.invoke()
                } else {
                    showPermissionRefusedDialog(activity,activity.getString(R.string.request_video_refuse_hint),R.mipmap.ic_take_pic_permission)
                }
            }
        }

        //拥有摄像和麦克风权限
        fun requestCameraPermission(activity: FragmentActivity, onNext: (Boolean) -> Unit) {
            XXPermissions.with(activity).permission(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).requestPermissions { permissions, granted ->
                onNext.invoke(granted)
                // onNext has already received the result, including false, before the refusal
                // dialog opens, so the caller learns the outcome either way.
                if (!granted) {
                    showPermissionRefusedDialog(activity,activity.getString(R.string.request_video_refuse_hint),R.mipmap.ic_take_pic_permission)
                }
            }
        }


        //跳转权限设置
        fun showPermissionRefusedDialog(activity:FragmentActivity,permissionContext:String, icRes:Int){
            // Confirming the dialog opens this app's system settings page, where the permissions
            // can be granted.
            XPopup.Builder(activity)
                .asCustom(BasePermissionRefusedDialog(activity,permissionContext, icRes, onConfirm ={
                    SettingsLauncher.openAppSettings(activity)
                }))
                .show()
        }
    }

}
