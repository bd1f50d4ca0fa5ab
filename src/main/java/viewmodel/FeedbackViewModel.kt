/*
 * Backs the feedback page. onContentChanged enables the title bar's submit action when there is
 * text or a picked image. submitFeedback uploads the images first, then sends the text together
 * with their URLs. A successful submit closes the activity.
 */
package viewmodel

import app.base.BaseRepo
import app.mine.binding.ActivityFeedbackBinding
import app.net.ApiClient
import app.user.CosUploader
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.mine.ui.feedback.FeedbackActivity

/**
 * 意见反馈：有文字或图片时才能提交；图片先上传，全部上传成功后连同文字一起提交
 */
class FeedbackViewModel : BaseViewModel() {

    private val repository by lazy { BaseRepo() }

    fun onContentChanged(activity: FeedbackActivity, binding: ActivityFeedbackBinding) {
        // Blank text counts as empty, so spaces alone do not enable submitting.
        val hasContent = !binding.contentEdit.text.isNullOrBlank() || activity.adapter.getPaths().isNotEmpty()
        binding.titleBar.setRightMoreEnable(hasContent)
    }

    fun submitFeedback(activity: FeedbackActivity, content: String, paths: List<String>) {
        if (paths.isEmpty()) {
            // With no images, the upload step is skipped.
            submit(activity, content, emptyList())
            return
        }
        val urls = mutableListOf<String>()
        CosUploader.uploadFiles(activity, "feedback", paths, true) { url ->
            urls.add(url)
            // Submitting waits until as many URLs as paths have arrived. An empty URL marks a
            // failed upload, so a single failure blocks the whole submission.
            if (urls.size == paths.size) {
                if (urls.any { it.isEmpty() }) AppToast.show("图片上传失败，请重试") else submit(activity, content, urls)
            }
        }
    }

    private fun submit(activity: FeedbackActivity, content: String, photos: List<String>) {
        launch({ repository.request { ApiClient.userApi.submitFeedback(BaseRequest(content = content, photoList = photos)) } }, {
            if (it.isSuccess) {
                AppToast.show("提交成功，感谢你的反馈")
                activity.finish()
            } else {
                AppToast.show(it.msg)
            }
        })
    }
}
