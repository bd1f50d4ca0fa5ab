/*
 * Exposes feed operations such as listing, posting, praising, commenting, deleting, visibility
 * changes and bless actions as suspend functions. Each one runs a single ApiClient.feedApi call
 * inside the request block inherited from BaseRepo. Methods that send a body pack their arguments
 * into a BaseRequest through named fields. The others pass ids and paging values straight through
 * as call arguments.
 */
package app.feed.repo

import app.net.ApiClient
import app.base.BaseRepo
import com.melmeren.tk.common.net.entity.BaseRequest

class FeedRepo : BaseRepo() {

    //对用户所有作品点赞和评论的用户信息（最新）
    suspend fun praiseLog(
        lastId: Int? = null,
        type: Int? = null
    ) = request {
        ApiClient.feedApi.getPraiseLog(lastId, type)
    }

    suspend fun recommendUserList(
        type: Int,
    ) = request {
        ApiClient.feedApi.getRecommendUserList(type)
    }

    /**
     * feedId is sent as BaseRequest.contentId and isAllowOtherSee as isOtherSee, so the visibility
     * flag travels as an Int, not a Boolean.
     */
    suspend fun updateFeedSee(feedId: Int, isAllowOtherSee: Int) = request {
        ApiClient.feedApi.updateFeedSee(BaseRequest(contentId = feedId, isOtherSee = isAllowOtherSee))
    }

    /**
     * Sends the id inside a BaseRequest body, while feedDelete below passes its id directly as a
     * call argument.
     */
    suspend fun deleteComment(id: Int) = request {
        ApiClient.feedApi.deleteComment(BaseRequest(id = id))
    }

    suspend fun feedDelete(id: Int) = request {
        ApiClient.feedApi.deleteFeed(id)
    }

    /**
     * content is the only required value; imgs, video and topicId default to null and are copied
     * into photoList, videoUrl and topicId.
     */
    suspend fun feedPost(
        content: String,
        imgs: MutableList<String>? = null,
        video: String? = null,
        topicId: Int? = null
    ) = request {
        ApiClient.feedApi.postFeed(
            BaseRequest(
                content = content,
                photoList = imgs,
                videoUrl = video,
                topicId = topicId
            )
        )
    }

    /**
     * state is sent as contentPraiseType alongside the feed id.
     */
    suspend fun feedPraise(id: Int, state: Int) = request {
        ApiClient.feedApi.praiseFeed(
            BaseRequest(
                id = id,
                contentPraiseType = state
            )
        )
    }

    suspend fun getCommentList(feedId: Int) = request {
        ApiClient.feedApi.getCommentList(feedId)
    }

    suspend fun getFeedInfo(feedId: Int) = request {
        ApiClient.feedApi.getFeedInfo(feedId)
    }

    suspend fun getFeedTopics(showType: Int) = request {
        ApiClient.feedApi.getTopics(showType)
    }

    /**
     * type is required, while lastId and feedTopicId default to null and are forwarded as given.
     */
    suspend fun getListFeed(type: Int, lastId: Int? = null, feedTopicId: Int? = null) = request {
        ApiClient.feedApi.getFeedList(type, lastId, feedTopicId)
    }

    //喜欢列表
    suspend fun getLoveList(lastId: Int? = null) = request {
        ApiClient.feedApi.getLoveList(lastId)
    }

    //自己动态列表
    suspend fun getMyFeedList(lastId: Int? = null) = request {
        ApiClient.feedApi.getMyFeedList(lastId)
    }

    //盛典数据
    suspend fun getTable() = request {
        ApiClient.feedApi.getEntertainTable()
    }

    suspend fun getHotDetail(id: Int) = request {
        ApiClient.feedApi.getHotDetail(id)
    }

    suspend fun getLoveDetail(id: Int) = request {
        ApiClient.feedApi.getLoveDetail(id)
    }

    suspend fun getTopicInfo(id: Int) = request {
        ApiClient.feedApi.getTopicInfo(id)
    }

    suspend fun getUserFeedList(uid: String, lastId: Int? = null) = request {
        ApiClient.feedApi.getUserFeedList(uid, lastId)
    }

    //热榜祝福
    suspend fun hotBless(id: Int) = request {
        ApiClient.feedApi.getHotBless(BaseRequest(id = id))
    }

    suspend fun loveBless(id: Int) = request {
        ApiClient.feedApi.getLoveBless(BaseRequest(id = id))
    }

    /**
     * commentId is sent as replyId and defaults to null, while feedId is sent as contentId.
     */
    suspend fun postComment(content: String, feedId: Int, commentId: Int? = null) = request {
        ApiClient.feedApi.commentFeed(
            BaseRequest(
                content = content,
                contentId = feedId,
                replyId = commentId
            )
        )
    }
}
