/*
 * Opens the system screens where the user grants this app overlay or notification permission.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * 打开需要用户在系统设置里开启的权限页
 */
object PermissionHelper {

    /** 悬浮窗权限 */
    fun requestFloatPermission(activity: Activity) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        // runCatching discards the failure when a device has no such settings screen, so the call
        // then does nothing.
        runCatching { activity.startActivity(intent) }
    }

    /** 通知权限 */
    fun requestNotificationPermission(activity: Activity) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        runCatching { activity.startActivity(intent) }
    }
}
