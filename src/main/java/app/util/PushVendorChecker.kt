/*
 * Classifies the device maker, to choose a push channel, by substring match on the lowercase
 * manufacturer, which is read again on each call. Some checks accept several names, so those
 * brands share one channel.
 */
package app.util

import android.os.Build

/**
 * 按手机厂商区分推送通道
 */
object PushVendorChecker {

    private val brand: String get() = (Build.MANUFACTURER ?: "").lowercase()

    fun isHuawei(): Boolean = brand.contains("huawei") || brand.contains("honor")

    fun isVivo(): Boolean = brand.contains("vivo")

    fun isOppo(): Boolean = brand.contains("oppo") || brand.contains("realme") || brand.contains("oneplus")

    fun isXiaomi(): Boolean = brand.contains("xiaomi") || brand.contains("redmi")

    fun isMeizu(): Boolean = brand.contains("meizu")
}
