/*
 * Praises a moment through one shared instance and skips moments that are already praised. On
 * success it copies the server's state and count into the model, posts the event and runs the
 * callback.
 */
package praise

import app.feed.repo.FeedRepo
import app.ui.helper.launch
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.net.entity.LifeMoment
import com.melmeren.tk.common.util.AppToast
import event.FeedEvents
import kotlinx.coroutines.MainScope

/**
 * 点赞动态（/feed/praise）：成功后改动模型并发 FEED_PRAISE，列表和详情各自刷新点赞区
 */
class PraiseManager private constructor() {

    companion object {
        val instance: PraiseManager by lazy { PraiseManager() }
    }

    private val scope = MainScope()
    private val repo by lazy { FeedRepo() }

    /** Praises [moment] unless it is praised already; [onPraised] runs after a successful praise. */
    fun checkPraise(moment: LifeMoment, onPraised: () -> Unit = {}) {
        if (moment.praiseState == 1) return
        scope.launch({ repo.feedPraise(moment.id, 1) }, { r ->
            val data = r.data
            // A success reply without data counts as a failure and shows the message.
            if (r.isSuccess && data != null) {
                moment.praiseState = data.praiseState
                // The count is taken from the reply rather than incremented locally.
                moment.praiseCount = data.praiseCount
                LiveEventBus.get<FeedEvents.PraiseEvent>("FEED_PRAISE")
                    .post(FeedEvents.PraiseEvent(moment.id, data.praiseState, data.praiseCount))
                onPraised()
            } else {
                AppToast.show(r.msg)
            }
        })
    }
}
