/*
 * Handles the result of a permission request. If permission is granted and the call is audio, it
 * starts an audio chat with the call bean. If it is refused, it shows a refusal dialog whose
 * action opens the app settings.
 */
package app.message

import android.content.Context
import app.user.ChatNotifier
import app.util.SettingsLauncher
import com.melmeren.tk.common.dialog.BasePermissionRefusedDialog
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import com.melmeren.tk.im.R

class PermissionResultHandler(
    private val isVideoCall: Boolean,
    private val callBean: AudioVideoCallBean?,
    private val context: Context
) : Function2<List<String>?, Boolean, Unit> {

    override fun invoke(permissions: List<String>?, granted: Boolean) {
        if (granted) {
            // A granted video call does nothing here. A null callBean also skips starting the
            // chat.
            if (!isVideoCall) {
                callBean?.let { ChatNotifier.startAudioChat(it) }
            }
            return
        }
        BasePermissionRefusedDialog.show(
            context,
            R.string.request_audio_refuse_hint,
            R.mipmap.ic_audio_permission,
            null,
            false,
            { SettingsLauncher.openAppSettings(context) },
            null
        )
    }
}
