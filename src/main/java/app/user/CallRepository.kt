/*
 * Sends the pre-call check for a target user through BaseRepo's request wrapper and returns its
 * response, passing the given type, WatchManUtil's second device id and a constant 1.
 */
package app.user

import app.net.ApiClient
import app.base.BaseRepo
import app.util.WatchManUtil
import com.melmeren.tk.common.http.entity.ApiResponse

class CallRepository : BaseRepo() {
    suspend fun checkBeforeCall(
        targetUid: String,
        type: Int = 1
    ): ApiResponse<Any> {
        return super.request {
            val req = ApiClient.callApi.checkBeforeCall(
                targetUid,
                type,
                WatchManUtil.getDeviceId2(),
                1
            )
            req
        }
    }

}
