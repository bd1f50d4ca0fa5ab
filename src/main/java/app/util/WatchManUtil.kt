/*
 * Supplies device identifiers as suspend functions: an OAID cached in DeviceInfoHelper or fetched
 * through a callback, a second ID from AdvertisingIdClient, and a device ID from SmAntiFraud.
 * Callback and blocking lookups are bridged into coroutines with suspendCoroutine. Fetched values
 * are written back to DeviceInfoHelper so later calls can reuse them. setImYidunToken reads the
 * app config first, and copies the device ID into the message payload only when that config flag
 * equals 1.
 */
package app.util

import android.app.Application
import app.bootstrap.DeviceInfoHelper
import log.Logger
import app.oaid.FeedLoveStatus
import app.oaid.OaidCallback
import app.user.CommonConfigManager
import com.hihonor.ads.identifier.AdvertisingIdClient
import com.ishumei.smantifraud.SmAntiFraud
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.net.entity.CloudCustomData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object WatchManUtil {

    fun init(context: Application) {
    }

    fun setDebug(debug: Boolean) {
    }

    suspend fun getOaid(): String {
        var oaid = DeviceInfoHelper.getOaid()
        if (oaid.isNullOrEmpty()) {
            Logger.log("OAID", "获取OAID")
            // Each callback branch resumes once, and an error resumes with an empty string, so the
            // caller gets "" rather than an exception.
            oaid = suspendCoroutine<String> { continuation ->
                FeedLoveStatus.getOaid(BaseApplication.getInstance(), object : OaidCallback {
                    override fun onOAIDGetComplete(oaid: String) {
                        // The device ID is the MD5 of the OAID and is stored together with it.
                        val deviceId = NumberFormatter.md5(oaid)
                        DeviceInfoHelper.setDeviceId(deviceId)
                        DeviceInfoHelper.setOaid(oaid)
                        continuation.resume(oaid)
                    }

                    override fun onOAIDGetError(error: Exception) {
                        continuation.resume("")
                    }
                })
            }
        }
        return oaid
    }

    suspend fun getOAID2(): String = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher because getAdvertisingIdInfo is called synchronously inside
        // this block.
        suspendCoroutine<String> { continuation ->
            val oaid2 = DeviceInfoHelper.getOaid2()
            if (oaid2.isNullOrEmpty() &&
                AdvertisingIdClient.isAdvertisingIdAvailable(BaseApplication.getInstance())
            ) {
                Logger.log("OAID2", "获取OAID2")
                runCatching {
                    AdvertisingIdClient.getAdvertisingIdInfo(BaseApplication.getInstance())
                }.onSuccess { idInfo ->
                    if (idInfo != null) {
                        DeviceInfoHelper.setOaid2(idInfo.id)
                        continuation.resume(idInfo.id)
                    } else {
                        continuation.resume("")
                    }
                }.onFailure {
                    continuation.resume("")
                }
            } else {
                // This branch is taken when a cached value exists or the advertising ID is
                // unavailable. A null cache becomes an empty string.
                continuation.resume(DeviceInfoHelper.getOaid2().orEmpty())
            }
        }
    }

    suspend fun getDeviceId2(): String {
        return SmAntiFraud.getDeviceId()
    }

    fun getWatchManTokenByAwait(): String {
        // Blocks the calling thread until the device ID returns.
        return runBlocking { getDeviceId2() }
    }

    suspend fun setImYidunToken(scope: CoroutineScope, cloudCustomData: CloudCustomData) {
        val config = CommonConfigManager.awaitAppConfig(scope)
        if (config.getIMIsYiDun() == 1) {
            cloudCustomData.setYidun_token(getDeviceId2())
        }
    }
}
