/*
 * Sends a user report: it reads the IM message list, exports it as a chat-log string, uploads each
 * chosen image, and passes everything to the repository once every image URL has come back. The
 * URL list is shared state and is cleared at the start of each submission.
 */
package report

import androidx.lifecycle.viewModelScope
import app.user.CosUploader
import app.user.ReportIMManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.R
import com.melmeren.tk.common.activity.report.ReportActivity
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.util.AppToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 举报视图模型
 */
class ReportViewModel : BaseViewModel() {

    /** 上传成功后保存返回的图片地址列表 */
    private val selectedImages = mutableListOf<String>()

    /**
     * Created on first use, then reused for every submission from this view model.
     */
    val repository by lazy { ReportRepository() }

    /**
     * 提交举报，调用转发仓库类处理提交数据
     */
    fun submitReport(
        activity: ReportActivity,
        targetUid: String,
        originId: String?,
        reportType: Int,
        reason: String,
        content: String,
        imgs: List<String>
    ) {
        viewModelScope.launch {
            // 获取IM消息列表
            val msgList = withContext(Dispatchers.Default) {
                ReportIMManager.instance.messageList
            }
            // 处理IM消息列表(导出字符串格式)
            val chatLog = withContext(Dispatchers.Default) {
                // Runs after the list is read, because the export takes that list as input. Both
                // steps run off the main thread.
                ReportIMManager.instance.exportHistory(activity, msgList)
            }
            // 清楚已选图片列表
            selectedImages.clear()
            if (imgs.isNotEmpty()) {
                // Each callback appends its URL as it arrives, so the URLs are stored in the order
                // the callbacks deliver them.
                imgs.forEach {
                    CosUploader.uploadWithCallback(
                        activity, "report", it
                    ) { url ->
                        selectedImages.add(url)
                        // 全部图片上传完成后再提交举报
                        if (selectedImages.size == imgs.size) {
                            // Fires when the count of returned URLs reaches imgs.size. For
                            // example, with 3 paths, the third callback triggers the submit.
                            launch({
                                repository.submit(
                                    targetUid,
                                    reportType,
                                    originId,
                                    reason,
                                    content,
                                    selectedImages,
                                    chatLog
                                )
                            }, {
                                // Only a successful result posts the event, shows the toast and
                                // closes the screen.
                                if (it.isSuccess()) {
                                    // 通知举报成功
                                    LiveEventBus.get<Boolean>("REPORT_SUCCESS")
                                        .post(true)
                                    AppToast.show(R.string.report_success)
                                    activity.finish()
                                }
                            })
                        }
                    }
                }
            }
        }
    }

}
