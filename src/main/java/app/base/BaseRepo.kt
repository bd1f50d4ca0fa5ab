/*
 * Runs a suspending call and folds every outcome into an ApiResponse: the value, an ApiException's
 * code, msg and data, or NETWORK_ERROR with the exception's message.
 */
package app.base

import app.converter.ApiException
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.http.entity.ApiSuccessResponse
import unnamed.StateListener

/**
 * 仓库基类：把接口调用包装成 ApiResponse，业务错误保留服务端的 code、msg 和 data
 */
open class BaseRepo {

    suspend fun <T> request(block: suspend () -> T): ApiResponse<T> {
        return try {
            ApiSuccessResponse(block())
        } catch (e: ApiException) {
            @Suppress("UNCHECKED_CAST")
            ApiResponse(e.code, e.message, e.data as T?)
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops, instead of being reported as
            // a network error.
            if (e is kotlinx.coroutines.CancellationException) throw e
            ApiResponse(StateListener.NETWORK_ERROR, e.message ?: e.toString(), null)
        }
    }

    suspend fun <T> call(block: suspend () -> T): ApiResponse<T> = request(block)
}
