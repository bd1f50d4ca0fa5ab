/*
 * Lists one user's moments page by page into moments, with lastId as the cursor between calls. It
 * also acts on single moments by index. Praise and comment results are broadcast over
 * LiveEventBus, keyed by moment id, instead of being patched into moments here. A delete removes
 * the row and publishes its position on removedIndex. A failure in any of these three actions
 * shows the server message as a toast.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.feed.repo.FeedRepo
import app.user.AppSession
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.LifeMoment
import com.melmeren.tk.common.net.entity.PageBean
import com.melmeren.tk.common.util.AppToast
import event.FeedEvents
import unnamed.MutableLiveData2

/**
 * 某个用户的动态（自己：/feed/mylist，他人：/feed/otherlist，分页），以及点赞、删除、评论
 */
class UserLifeViewModel : BaseViewModel() {

    private val repository by lazy { FeedRepo() }

    /** The user whose moments are listed; null or the viewer's own id lists the viewer's own. */
    private var uid: String? = null
    private var lastId: Int? = null

    val moments = mutableListOf<LifeMoment>()
    val pageLoader = MutableLiveData2<PageBean<LifeMoment>>()

    private val _removedIndex = MutableLiveData<Int>()
    val removedIndex: LiveData<Int> = _removedIndex

    fun setUid(uid: String?) {
        this.uid = uid
    }

    /**
     * An empty uid also counts as self, so setUid("") behaves like setUid(null).
     */
    private fun isSelf(): Boolean = uid.isNullOrEmpty() || uid == AppSession.instance.userId

    fun loadPage(first: Boolean) {
        if (first) lastId = null
        // target is a local copy so the compiler can treat it as non-null in the else branch.
        // isSelf still reads the current uid when the block runs.
        val target = uid
        launch({
            if (isSelf() || target == null) repository.getMyFeedList(lastId) else repository.getUserFeedList(target, lastId)
        }, {
            if (it.isSuccess) {
                // moments is cleared only when a first page succeeds, so a failed refresh keeps
                // the old rows; a response without data resets the cursor to null.
                if (first) moments.clear()
                moments.addAll(it.data?.list.orEmpty())
                lastId = it.data?.lastId
            }
            pageLoader.value = it
        })
    }

    fun indexOf(moment: LifeMoment): Int = moments.indexOfFirst { it.id == moment.id }

    fun praise(index: Int) {
        // An index outside moments returns without sending any request; delete and addComment do
        // the same.
        val moment = moments.getOrNull(index) ?: return
        launch({ repository.feedPraise(moment.id, 1) }, {
            val data = it.data
            if (it.isSuccess && data != null) {
                LiveEventBus.get<FeedEvents.PraiseEvent>("FEED_PRAISE")
                    .post(FeedEvents.PraiseEvent(moment.id, data.praiseState, data.praiseCount))
            } else {
                AppToast.show(it.msg)
            }
        })
    }

    fun delete(index: Int) {
        val moment = moments.getOrNull(index) ?: return
        launch({ repository.feedDelete(moment.id) }, {
            if (it.isSuccess) {
                // The position is looked up again after the request because moments may have
                // changed while it ran, for example through a refresh. If the moment is gone,
                // nothing is removed or published.
                val at = indexOf(moment)
                if (at != -1) {
                    moments.removeAt(at)
                    _removedIndex.value = at
                }
            } else {
                AppToast.show(it.msg)
            }
        })
    }

    fun addComment(index: Int, text: String) {
        val moment = moments.getOrNull(index) ?: return
        launch({ repository.postComment(text, moment.id) }, {
            val data = it.data
            if (it.isSuccess && data != null) {
                LiveEventBus.get<FeedEvents.CommentEvent>("FEED_COMMENT")
                    .post(FeedEvents.CommentEvent(moment.id, data.commentNum))
            } else {
                AppToast.show(it.msg)
            }
        })
    }
}
