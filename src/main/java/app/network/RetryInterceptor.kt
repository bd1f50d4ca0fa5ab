/*
 * Re-sends a request whose response is not successful, up to maxRetryTimes extra times, waiting
 * retryInterval milliseconds between attempts when not on the main thread.
 */
package app.network

import android.os.Looper
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

// 重试拦截器，在请求失败时重试
class RetryInterceptor(
    private val retryInterval: Long = 1000,
    private val maxRetryTimes: Int = 3
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        var response = chain.proceed(request)

        try {
            var tryCount = 0
            // With the default of 3, a request is sent at most four times, and the last response
            // is returned even if it still failed.
            while (!response.isSuccessful && tryCount < maxRetryTimes) {
                if (Looper.getMainLooper().thread != Thread.currentThread()) {
                    Thread.sleep(retryInterval)
                }
                tryCount++
                response.close()
                response = chain.proceed(request)
            }
            return response
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached only when a retry threw; an exception from the first call propagates directly
        // instead.
        throw IOException()
    }
}
