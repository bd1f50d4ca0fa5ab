/*
 * Opens this app's page in system settings.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * 打开系统设置页
 */
object SettingsLauncher {

    /** 本应用的详情页（权限在这里打开） */
    fun openAppSettings(context: Context) {
        // NEW_TASK lets a context that is not an activity start the screen; runCatching ignores a
        // missing settings screen.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
    }
}
