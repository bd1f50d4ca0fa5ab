/*
 * Flips a moment between private and public through one shared instance. The server is called
 * first, and the model and the event change only after success.
 */
package moment

import app.feed.repo.FeedRepo
import app.ui.helper.launch
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.net.entity.LifeMoment
import com.melmeren.tk.common.util.AppToast
import kotlinx.coroutines.MainScope

/**
 * 动态的可见范围：在「仅自己可见」和「所有人可见」之间切换（/feed/updateFeedSee），成功后改动
 * 模型并发 FEED_PRIVATE（各列表刷新私密标记）
 */
class MomentService private constructor() {

    companion object {
        private val service by lazy { MomentService() }

        fun getInstance(): MomentService = service
    }

    private val scope = MainScope()
    private val repo by lazy { FeedRepo() }

    fun deleteMoment(moment: LifeMoment) {
        // 1 becomes 0; any other value becomes 1.
        val target = if (moment.isAllowOtherSee == 1) 0 else 1
        scope.launch({ repo.updateFeedSee(moment.id, target) }, { r ->
            if (r.isSuccess) {
                moment.isAllowOtherSee = target
                LiveEventBus.get<LifeMoment>("FEED_PRIVATE").post(moment)
            } else {
                // On failure the model is left as it was and the server's message is shown.
                AppToast.show(r.msg)
            }
        })
    }
}
