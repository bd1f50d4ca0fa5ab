/*
 * Sends restartManSwitch with the given match log id in a BaseRequest, wrapped by the base repo's
 * request helper; call it from a coroutine.
 */
package app.user

import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.BaseRequest
import app.net.ApiClient
import app.base.BaseRepo

/**
 * 匹配弹窗相关的仓库层。
 */
class MatchRepo : BaseRepo() {

    suspend fun matchDialogClose(fastMatchLogId: Int): ApiResponse<Any> {
        return request {
            ApiClient.homeApi.restartManSwitch(
                BaseRequest(fastMatchLogId = fastMatchLogId)
            )
        }
    }
}
