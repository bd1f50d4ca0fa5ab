/*
 * Posts a report to the user API as a BaseRequest that holds the numeric type and the target id,
 * and returns the response from BaseRepo's request wrapper.
 */
package app.user

import app.net.ApiClient
import app.base.BaseRepo
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.BaseRequest

class ReportRepository : BaseRepo() {

    suspend fun report(
        targetId: String,
        type: Int
    ): ApiResponse<Any> {
        return super.request {
            val req = ApiClient.userApi.easyReport(
                BaseRequest(
                    type = type,
                    targetId = targetId
                )
            )
            req
        }
    }
}
