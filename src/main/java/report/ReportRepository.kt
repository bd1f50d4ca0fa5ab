/*
 * Sends one user report with its reason, text, images and optional chat log.
 */
package report

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.ReportRequest

/**
 * 举报用户：POST /app/report
 */
class ReportRepository : BaseRepo() {

    suspend fun submit(
        targetUid: String,
        reportType: Int,
        originId: String?,
        reason: String,
        content: String,
        imgs: List<String>,
        chatLog: String?,
    ): ApiResponse<Any> = request {
        // The image list is copied, so later edits by the caller do not reach the request.
        ApiClient.userApi.reportApp(ReportRequest(targetUid, reportType, originId, reason, content, imgs.toList(), chatLog))
    }
}
