/*
 * Adds authentication and device headers to each outgoing OkHttp request, then logs a one-line
 * summary of the request and its response. A fresh header set is built on every call, so the login
 * token and device details are read at that moment. The WebView user agent is computed only once,
 * lazily, and then reused. Logging happens after the response arrives and cannot make the call
 * fail.
 */
package app.network

import app.bootstrap.DeviceInfoHelper
import app.user.CommonConfigManager
import app.util.ClipboardHelper
import app.util.MmkvStore
import app.util.PackageUtils
import logging.AppLogger
import logging.LogCategory
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

/** 鉴权拦截器，为所有请求添加鉴权头 */
class AuthHeaderInterceptor : Interceptor {
    /**
     * Built through UserAgent the first time a header set is built, then cached for the life of
     * this interceptor.
     */
    private val userAgentLazy: Lazy<String> = lazy(UserAgent)

    /** URL 编码后的 WebView 默认 User-Agent */
    private val userAgent: String
        get() = userAgentLazy.value

    /** 构建请求头，包含授权信息和设备信息 */
    private fun buildHeaders(): Headers {
        // With no stored token, the header is sent as "Bearer " with nothing after it.
        val token = MmkvStore.getString2("LOGIN_TOKEN", "") ?: ""
        val versionName = PackageUtils.getVersionName()
        val channel = DeviceInfoHelper.getChannelName()
        val realChannel = DeviceInfoHelper.getCachedChannel()
        val deviceModel = "${ClipboardHelper.getBrand()}/${ClipboardHelper.getModel()}"

        // Nullable sources fall back to an empty string because OkHttp's Headers.Builder rejects
        // null values.
        return Headers.Builder()
            .add("Authorization", "Bearer $token")
            .add("os", "1")
            .add("osv", versionName)
            .add("channel", channel)
            .add("realChannel", realChannel ?: "")
            .add("applicationId", "com.example.app")
            .set("model", deviceModel)
            .add("device_1", "")
            .add("device_2", DeviceInfoHelper.getUmDeviceId() ?: "")
            .add("device_3", DeviceInfoHelper.getDeviceId() ?: "")
            .add("tt_ua", userAgent)
            .add("oaid", DeviceInfoHelper.getOaid() ?: "")
            .add("oaid2", DeviceInfoHelper.getOaid2() ?: "")
            .add("imei", DeviceInfoHelper.getExtraInfo() ?: "")
            .add("deviceToken", CommonConfigManager.deviceToken)
            .add("android_id", if (DeviceInfoHelper.isProtocolAgreed()) DeviceInfoHelper.getAndroidId() else "")
            .build()
    }

    /** 拦截器的核心逻辑，添加请求头并记录日志 */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Replacing the whole header set drops any header the caller had already put on the
        // request.
        val request = chain.request()
            .newBuilder()
            .headers(buildHeaders())
            .build()
        val response = chain.proceed(request)

        // Any exception while building the log line is swallowed, so the response is still
        // returned.
        runCatching {
            val logStr = "request-->url:${request.url},method:${request.method},bodyLength:${request.body?.contentLength() ?: 0}, --- response-->code:${response.code},message:${response.message}"
            AppLogger.log(LogCategory.network, "intercept:${logStr.replace("\n", "")}")
        }

        return response
    }
}
