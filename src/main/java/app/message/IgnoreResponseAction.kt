/*
 * Accepts an API response and discards it, for callers that need a response handler.
 */
package app.message

import com.melmeren.tk.common.http.entity.ApiResponse

class IgnoreResponseAction : (ApiResponse<Any>) -> Unit {
    override fun invoke(it: ApiResponse<Any>) {
        ignoreResponse(it)
    }

    fun ignoreResponse(response: ApiResponse<Any>) {
        // no-op
    }
}
