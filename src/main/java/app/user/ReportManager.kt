/*
 * Files a report against a target id and shows toasts for the outcome. report turns away frozen
 * accounts, then observes a fresh ReportViewModel from the current activity before starting the
 * request, passing the enum's numeric code down.
 */
package app.user

import com.melmeren.tk.common.R
import com.melmeren.tk.common.util.AppToast

object ReportManager {

    fun report(
        targetId: String,
        type: ReportType,
        onSuccess: () -> Unit = {},
        onFailed: () -> Unit = {}
    ) {
        // A frozen account only gets the freeze toast, and neither callback runs.
        if (AppSession.instance.isFrozen){
            AppToast.show(R.string.account_freeze)
            return
        }
        val vm = ReportViewModel()
        // With no current activity, nothing is sent and no callback fires.
        val act = ActivityStack.instance.currentActivity()?:return
        // The observer is attached before vm.report, so a response published after this point
        // reaches these callbacks.
        vm.result.observeState(act){
            this.onSuccess {
                AppToast.show(R.string.report_success)
                onSuccess()
            }
            this.onError{_, _->
                onFailed()
            }
        }
        // For example, ReportType.Tips sends code 3.
        vm.report(targetId, type.type)
    }


    fun reportTips(
        targetId: String,
        onSuccess: () -> Unit = {},
        onFailed: () -> Unit = {}
    ) {
        this.report(targetId, ReportType.Tips, onSuccess, onFailed)
    }


    enum class ReportType(val type: Int) {
        /**
         * 帖子举报
         */
        Feed(2),

        /**
         * 礼物举报
         */
        Tips(3),

        /**
         * 评论举报
         */
        Comment(4),

        /**
         * IM礼物消息举报
         */
        ImTips(5)

    }

}
