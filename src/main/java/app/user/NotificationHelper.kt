package app.user

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseApplication
import x1.r_2
import x1.v_2

object NotificationHelper {

    private const val CHANNEL_ID = "new_msg_channel"

    fun createChannel() {
        // Channels exist only from API 26. On later versions a notification must name an existing
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(CHANNEL_ID, "新消息通知", NotificationManager.IMPORTANCE_HIGH)
            channel.description = "聊天/音视频等新消息通知"
            // Creating a channel that already exists does not change its importance.
            nm.createNotificationChannel(channel)
        }
    }

    fun showNotification(ctx: Context, title: String?, body: String, id: Int, router: String) {
        // This throws ClassNotFoundException if the class is absent.
        val clsLauncher = Class.forName("com.hnshangchu.tata.SplashActivity")
        val intent = Intent(ctx, clsLauncher)
        intent.putExtra("router", router)
        // Request code 0 is shared by all calls, so FLAG_UPDATE_CURRENT gives every notification
        // the latest router.
        val piLauncher = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = r_2.g_2(ctx, CHANNEL_ID)
            .P(title)
            .t0(R.mipmap.ic_system_notification)
            .D(true)
            .O(body)
            .k0(1)
            .N(piLauncher)
        v_2.p(ctx).C(id, notification.h())
    }
}
