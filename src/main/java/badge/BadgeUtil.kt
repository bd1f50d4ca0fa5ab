/*
 * Sends the launcher badge broadcast naming this app's launch activity.
 */
package badge

import android.content.Intent
import com.melmeren.tk.common.base.BaseApplication

/**
 * 桌面图标角标：把未读数广播给支持 BADGE_COUNT_UPDATE 的桌面（三星、LG 等）；其他桌面忽略这条广播
 */
object BadgeUtil {

    fun setBadgeCount(count: Int) {
        val context = BaseApplication.instance
        // Without a launchable activity there is no class name to send, so nothing is broadcast.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
        runCatching {
            context.sendBroadcast(Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
                // Negative counts become 0, and any broadcast error is swallowed by runCatching.
                putExtra("badge_count", count.coerceAtLeast(0))
                putExtra("badge_count_package_name", context.packageName)
                putExtra("badge_count_class_name", launcher.className)
            })
        }
    }
}
