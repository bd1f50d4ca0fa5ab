/*
 * Pages two lists with one lastId cursor. Each loader sends the cursor, appends the returned items
 * on success and stores the next cursor, then posts the whole response so the page sees failures
 * too.
 */
package app.feed.repo

import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.FeedLove
import com.melmeren.tk.common.net.entity.PageBean
import com.melmeren.tk.common.net.entity.PageFeedLoveBean
import com.melmeren.tk.common.net.entity.PraiseLog
import unnamed.MutableLiveData2

/**
 * 分页列表：恋爱卡（/feed/loveList）与互动消息（/feed/praiseLog，type 1 赞、2 评论）
 */
class FeedPagesViewModel : BaseViewModel() {

    private val repository by lazy { FeedRepo() }
    private var lastId: Int? = null

    val loves = mutableListOf<FeedLove>()
    val loveState = MutableLiveData2<PageFeedLoveBean<FeedLove>>()
    val logs = mutableListOf<PraiseLog>()
    val logState = MutableLiveData2<PageBean<PraiseLog>>()

    fun loadLoves(first: Boolean) {
        // A first load drops the cursor so the request starts from the top; the old items are
        // cleared only when the response succeeds, so a failed refresh keeps them.
        if (first) lastId = null
        launch({ repository.getLoveList(lastId) }, {
            if (it.isSuccess) {
                if (first) loves.clear()
                loves.addAll(it.data?.list.orEmpty())
                lastId = it.data?.lastId
            }
            loveState.value = it
        })
    }

    fun loadPraiseLog(type: Int, first: Boolean) {
        if (first) lastId = null
        launch({ repository.praiseLog(lastId, type) }, {
            if (it.isSuccess) {
                if (first) logs.clear()
                logs.addAll(it.data?.list.orEmpty())
                lastId = it.data?.lastId
            }
            logState.value = it
        })
    }
}
