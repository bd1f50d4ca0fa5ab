/*
 * Reads the device OAID by binding to an open-ids service in the package set on the intent and
 * reading the id through the AIDL proxy once it connects. The answer comes through OaidCallback:
 * an error when binding fails, the binder is null or the id is empty, the id otherwise.
 */
package app.oaid

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import device.oaid.aidl.IdentifierService

/** OAID 读取结果 */
interface OaidCallback {
    fun onOAIDGetComplete(oaid: String)
    fun onOAIDGetError(e: Exception)
}

/**
 * 通过厂商的开放设备标识服务（com.uodis.opendevice）读取 OAID；没有该服务时回调错误
 */
object FeedLoveStatus {
    fun getOaid(context: Context, callback: OaidCallback) {
        val intent = Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid")
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                val oaid = service?.let { IdentifierService.Proxy(it).oaid }
                // Unbinds before calling back, so the connection is let go even if the callback
                // throws.
                context.unbindService(this)
                if (oaid.isNullOrEmpty()) callback.onOAIDGetError(IllegalStateException("no OAID"))
                else callback.onOAIDGetComplete(oaid)
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        val bound = runCatching { context.bindService(intent, connection, Context.BIND_AUTO_CREATE) }.getOrDefault(false)
        if (!bound) callback.onOAIDGetError(IllegalStateException("OAID service unavailable"))
    }
}
