/*
 * Keeps one tab's feed list, topic banner and recommended users. The page sets the tab and an
 * optional topic, calls load, and reads feeds and the LiveData fields; paging follows lastId.
 * praise, delete and comment act on the moment at a list position and broadcast the result on
 * LiveEventBus so other pages can update. pause and shouldReload decide when a returning page
 * refreshes.
 */
package app.feed.repo

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.MmkvStore
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.FeedNewBean
import com.melmeren.tk.common.net.entity.FeedTopic
import com.melmeren.tk.common.net.entity.HotBlessData
import com.melmeren.tk.common.net.entity.LifeFeedType
import com.melmeren.tk.common.net.entity.LifeMoment
import com.melmeren.tk.common.net.entity.ListBean
import com.melmeren.tk.common.net.entity.LoveBlessData
import com.melmeren.tk.common.net.entity.PageBean
import com.melmeren.tk.common.net.entity.RecommendUserBean
import com.melmeren.tk.common.net.entity.TitleTab
import com.melmeren.tk.common.util.AppToast
import event.FeedEvents
import unnamed.MutableLiveData2

/**
 * 生活页一个标签的动态流（/feed/listNew 分页，按话题筛选）、顶部话题（/feed/topics）、关注标签为空时的
 * 推荐用户（/feed/recommendUserList），以及点赞、删除、评论
 */
class FeedViewModel : BaseViewModel() {

    /** The tabs of the life page (/feed/table types); the follow tab recommends users when empty. */
    enum class Tab(val type: Int) {
        Recommend(3),
    }

    private val repository by lazy { FeedRepo() }

    /**
     * A null tab falls back to type 1 for the list and topics, and to the Recommend type for
     * users.
     */
    private var tab: TitleTab? = null
    private var feedTopicId: Int? = null
    private var lastId: Int? = null
    /**
     * Stays 0 until pause first runs, which keeps shouldReload false.
     */
    private var pausedAt = 0L
    /**
     * Starts true, so tipsPosition looks for a tip row until setTipsShown(false) turns it off.
     */
    private var tipsShown = true

    /** The comment tip is offered once a day (until the user opens a comment). */
    val feedType: Boolean
        get() = !DateUtils.isToday(MmkvStore.getLong2("commentTipDay", 0L))

    val feeds = mutableListOf<FeedNewBean>()
    val users = mutableListOf<RecommendUserBean>()

    private val topicList = mutableListOf<FeedTopic>()
    private val _topics = MutableLiveData<List<FeedTopic>>()
    val topics: LiveData<List<FeedTopic>> = _topics

    private val page = MutableLiveData2<PageBean<FeedNewBean>>()
    private val _feedRemoved = MutableLiveData<Int>()
    val feedRemoved: LiveData<Int> = _feedRemoved
    val recommendState = MutableLiveData2<ListBean<RecommendUserBean>>()

    fun setTab(tab: TitleTab?) {
        this.tab = tab
    }

    fun currentTab(): TitleTab? = tab

    fun setFeedTopicId(id: Int?) {
        feedTopicId = id
    }

    /** The topic this list is pinned to, when it shows one topic's feeds. */
    fun pinnedTopic(): FeedTopic? = feedTopicId?.let { id -> topicList.firstOrNull { it.id == id } ?: FeedTopic(id) }

    fun getTopicList(): List<FeedTopic> = topicList

    fun pageKey() = page

    /**
     * A first load resets the cursor and refetches topics; feeds are cleared only on success, so a
     * failed refresh keeps the old rows, and page receives every response.
     */
    fun load(first: Boolean) {
        if (first) {
            lastId = null
            loadTopics()
        }
        launch({ repository.getListFeed(tab?.type ?: 1, lastId, feedTopicId) }, {
            if (it.isSuccess) {
                if (first) feeds.clear()
                feeds.addAll(it.data?.list.orEmpty())
                lastId = it.data?.lastId
            }
            page.value = it
        })
    }

    private fun loadTopics() {
        // Only the unfiltered list shows the topic banner.
        if (feedTopicId != null) return
        launch({ repository.getFeedTopics(tab?.type ?: 1) }, {
            if (it.isSuccess) {
                topicList.clear()
                topicList.addAll(it.data.orEmpty())
                _topics.value = topicList
            }
        })
    }

    fun loadRecommend() {
        // Users are replaced on success rather than appended, since this list has no cursor.
        launch({ repository.recommendUserList(tab?.type ?: Tab.Recommend.type) }, {
            if (it.isSuccess) {
                users.clear()
                users.addAll(it.data?.list.orEmpty())
            }
            recommendState.value = it
        })
    }

    /** Back after more than ten minutes away: the list is loaded again. */
    fun shouldReload(): Boolean = pausedAt > 0 && System.currentTimeMillis() - pausedAt > 10 * 60 * 1000

    /** The list went out of sight (its page paused). */
    fun pause() {
        // Stamps the time that shouldReload compares against; for example, paused at 0:00 and
        // checked at 0:10:01 gives more than 600000 ms and a reload.
        pausedAt = System.currentTimeMillis()
    }

    fun praise(position: Int) {
        // The moment is captured now, so the response is applied to this moment's id even if the
        // list changes in the meantime.
        val moment = feeds.getOrNull(position)?.feed ?: return
        launch({ repository.feedPraise(moment.id, 1) }, {
            val data = it.data
            if (it.isSuccess && data != null) {
                // Other views follow the new praise state and count through this event; nothing in
                // this list is changed here.
                LiveEventBus.get<FeedEvents.PraiseEvent>("FEED_PRAISE")
                    .post(FeedEvents.PraiseEvent(moment.id, data.praiseState, data.praiseCount))
            } else {
                AppToast.show(it.msg)
            }
        })
    }

    fun delete(position: Int) {
        val moment = feeds.getOrNull(position)?.feed ?: return
        launch({ repository.feedDelete(moment.id) }, {
            if (it.isSuccess) {
                // The index is looked up again by id, since rows may have moved during the
                // request; feedRemoved gets the position actually removed.
                val index = feeds.indexOfFirst { bean -> bean.feed?.id == moment.id }
                if (index != -1) {
                    feeds.removeAt(index)
                    _feedRemoved.value = index
                }
                LiveEventBus.get<Boolean>("FEED_DELETE").post(true)
            } else {
                AppToast.show(it.msg)
            }
        })
    }

    fun comment(position: Int, text: String) {
        val moment = feeds.getOrNull(position)?.feed ?: return
        launch({ repository.postComment(text, moment.id) }, {
            val data = it.data
            if (it.isSuccess && data != null) {
                // Carries the server's new comment count for that moment id.
                LiveEventBus.get<FeedEvents.CommentEvent>("FEED_COMMENT")
                    .post(FeedEvents.CommentEvent(moment.id, data.commentNum))
            } else {
                AppToast.show(it.msg)
            }
        })
    }

    /** The row showing the comment tip: the first moment that asks for it, while not yet shown. */
    fun tipsPosition(): Int =
        if (!tipsShown) -1 else feeds.indexOfFirst { it.feed?.isShowTips == 1 }

    fun setTipsShown(shown: Boolean) {
        tipsShown = shown
    }

    fun indexOf(moment: LifeMoment): Int = feeds.indexOfFirst { it.feed?.id == moment.id }

    fun indexOfLove(event: LoveBlessData): Int = feeds.indexOfFirst {
        // Searching also updates the matching love card's heat and bless state in place, so the
        // caller only needs to redraw the returned row; -1 means no love card matched and nothing
        // changed.
        val love = it.love
        if (it.type == LifeFeedType.LOVE.type && love?.loveId == event.loveId) {
            love.loveHotNum = event.loveHotNum
            love.bless = event.status
            true
        } else false
    }

    fun indexOfHot(event: HotBlessData): Int = feeds.indexOfFirst {
        // Works like indexOfLove for hot cards: the count and added state are copied from the
        // event before the index is returned.
        val hot = it.hot
        if (it.type == LifeFeedType.HOT.type && hot?.hotId == event.hotId) {
            hot.hotCount = event.hotCount
            hot.haveAddHot = event.status
            true
        } else false
    }
}
