/*
 * Drives the moment detail screen: load fetches the moment and its comment list, and the action
 * methods send a praise, a comment or reply, a comment deletion or the moment's deletion. Each
 * call passes launch a FeedRepo request and a result handler. On success the handler updates
 * moments, comments or the LiveData fields; on failure it shows the response message as a toast.
 * Changes other screens must see go out on LiveEventBus. feedId must be set before any call, and
 * praise and deleteComment do nothing until load has filled moments and comments.
 */
package app.feed.repo

import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.FeedComment
import com.melmeren.tk.common.net.entity.LifeMoment
import com.melmeren.tk.common.util.AppToast
import event.FeedEvents
import unnamed.MutableLiveData2

/**
 * 动态详情（/life/detail）：动态本身（/feed/info）与评论楼层（/feed/commentlist），点赞、评论和回复、
 * 删除自己的评论或动态；变化经 FEED_PRAISE / FEED_COMMENT / FEED_DELETE 告知各列表
 */
class MomentDetailViewModel : BaseViewModel() {

    private val repository by lazy { FeedRepo() }

    /**
     * Sent with every request and 0 until the screen assigns it.
     */
    var feedId = 0

    /** The moment, as the one row of the header adapter. */
    val moments = mutableListOf<LifeMoment>()
    /**
     * Copy of the last successful comment list; deleteComment indexes into it.
     */
    val comments = mutableListOf<FeedComment>()
    val momentState = MutableLiveData2<LifeMoment>()
    val commentsState = MutableLiveData2<List<FeedComment>>()
    val deleted = MutableLiveData<Boolean>()

    fun load() {
        launch({ repository.getFeedInfo(feedId) }, {
            if (it.isSuccess) {
                // Cleared only on success, so a failed reload keeps the previous moment; a success
                // without data leaves the list empty.
                moments.clear()
                it.data?.let { moment -> moments.add(moment) }
            }
            // The whole response goes to observers, failures included.
            momentState.value = it
        })
        // The comment list is requested in the same call, whatever the moment request returns.
        loadComments()
    }

    private fun loadComments() {
        launch({ repository.getCommentList(feedId) }, {
            if (it.isSuccess) {
                comments.clear()
                // A success with null data empties the list.
                comments.addAll(it.data.orEmpty())
            }
            commentsState.value = it
        })
    }

    fun praise() {
        // Nothing happens until a moment has loaded.
        val moment = moments.firstOrNull() ?: return
        launch({ repository.feedPraise(moment.id, 1) }, {
            val data = it.data
            if (it.isSuccess && data != null) {
                // Lists receive the server's praise state and count, not a locally toggled value.
                LiveEventBus.get<FeedEvents.PraiseEvent>("FEED_PRAISE")
                    .post(FeedEvents.PraiseEvent(moment.id, data.praiseState, data.praiseCount))
            } else {
                AppToast.show(it.msg)
            }
        })
    }

    /** Comments on the moment, or replies to [replyTo]. */
    fun comment(text: String, replyTo: FeedComment?) {
        // A null replyTo sends a null parent id, which makes a top-level comment.
        launch({ repository.postComment(text, feedId, replyTo?.id) }, {
            val data = it.data
            if (it.isSuccess && data != null) {
                LiveEventBus.get<FeedEvents.CommentEvent>("FEED_COMMENT").post(FeedEvents.CommentEvent(feedId, data.commentNum))
                // The whole list is fetched again instead of inserting the new comment locally.
                loadComments()
            } else {
                AppToast.show(it.msg)
            }
        })
    }

    fun deleteComment(position: Int) {
        // An index outside comments does nothing.
        val comment = comments.getOrNull(position) ?: return
        launch({ repository.deleteComment(comment.id) }, {
            val data = it.data
            if (it.isSuccess && data != null) {
                // The new count is posted before the reload starts, so lists get it even if the
                // reload fails.
                LiveEventBus.get<FeedEvents.CommentEvent>("FEED_COMMENT").post(FeedEvents.CommentEvent(feedId, data.commentNum))
                loadComments()
            } else {
                AppToast.show(it.msg)
            }
        })
    }

    fun delete() {
        launch({ repository.feedDelete(feedId) }, {
            if (it.isSuccess) {
                // The event carries only true and is posted before deleted is set.
                LiveEventBus.get<Boolean>("FEED_DELETE").post(true)
                deleted.value = true
            } else {
                AppToast.show(it.msg)
            }
        })
    }
}
