/*
 * Posts high-importance message notifications that open the launch activity with a router string.
 * showNotification first makes sure the channel exists. It then wraps the router in a
 * PendingIntent keyed by the notification id and posts it under that same id, so a repeated id
 * replaces the earlier notification and its target. isNotificationEnabled lets callers check
 * whether the user has turned notifications off.
 */
package app.user

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseApplication
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.melmeren.tk.common.base.LaunchActivity

object NotificationHelper {

    /**
     * Shared by channel creation and the notification builder; on Android 8 and later, a
     * notification posted to a channel that does not exist is not shown.
     */
    private const val CHANNEL_ID = "new_msg_channel"

    fun createChannel() {
        // Channels exist only from API 26. Creating a channel again with the same id keeps the
        // settings the user has already changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(CHANNEL_ID, "新消息通知", NotificationManager.IMPORTANCE_HIGH)
            channel.description = "聊天/音视频等新消息通知"
            nm.createNotificationChannel(channel)
        }
    }

    fun isNotificationEnabled(ctx: Context): Boolean = NotificationManagerCompat.from(ctx).areNotificationsEnabled()

    /**
     * title may be null, in which case the notification shows only the body text.
     */
    fun showNotification(ctx: Context, title: String?, body: String, id: Int, router: String) {
        createChannel()
        val clsLauncher = LaunchActivity::class.java
        val intent = Intent(ctx, clsLauncher)
        intent.putExtra("router", router)
        // The request code is the notification id, so FLAG_UPDATE_CURRENT only updates the
        // router of the notification with the same id.
        val piLauncher = PendingIntent.getActivity(ctx, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(ctx, CHANNEL_ID)
            .setContentTitle(title)
            .setSmallIcon(R.mipmap.ic_system_notification)
            .setAutoCancel(true)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(piLauncher)
        // Posting again with the same id replaces the visible notification instead of adding
        // another one.
        NotificationManagerCompat.from(ctx).notify(id, notification.build())
    }
}
