/*
 * Loads the friends, following and fans lists a page at a time. It keeps the accumulated rows in
 * followList and a cursor in lastId between calls. Each page is merged into followList before
 * pager is set, so an observer of pager can read the full list. When the following list (type 1)
 * is still empty after a successful load, a second request refreshes recommendList and publishes
 * on recommendState. Follow-backs go through FollowManager and report on followSaved.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRepo
import app.net.ApiClient
import app.user.FollowManager
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.FriendsFollowFansBean
import com.melmeren.tk.common.net.entity.ListBean
import com.melmeren.tk.common.net.entity.PageBean
import com.melmeren.tk.common.net.entity.RecommendUserBean
import unnamed.MutableLiveData2

/**
 * 关系页：好友（3）、关注（1）、粉丝（2）列表（/follow/list，分页）；关注列表为空时推荐用户；回关
 */
class RelationViewModel : BaseViewModel() {

    class RelationRepository : BaseRepo() {
        /**
         * loadPage passes null here on a refresh, and otherwise the lastId taken from the previous
         * response.
         */
        suspend fun getList(lastId: Int?, type: Int): ApiResponse<PageBean<FriendsFollowFansBean>> = request {
            ApiClient.userApi.getFriendFollowFans(lastId, type)
        }

        suspend fun getRecommend(): ApiResponse<ListBean<RecommendUserBean>> = request {
            ApiClient.feedApi.getRecommendUserList(1)
        }
    }

    private val repository by lazy { RelationRepository() }
    /**
     * One cursor is shared by all three list types; only refresh = true resets it.
     */
    private var lastId: Int? = null

    val followList = mutableListOf<FriendsFollowFansBean>()
    val pager = MutableLiveData2<PageBean<FriendsFollowFansBean>>()

    val recommendList = mutableListOf<RecommendUserBean>()
    val recommendState = MutableLiveData2<ListBean<RecommendUserBean>>()

    private val _followSaved = MutableLiveData<Boolean>()
    /** True once a follow-back has been saved. */
    val followSaved: LiveData<Boolean> = _followSaved

    fun loadPage(refresh: Boolean, type: Int) {
        // The cursor is reset before the request so a refresh starts from the first page.
        // followList is cleared only once the refresh succeeds, so a failed refresh keeps the old
        // rows.
        if (refresh) lastId = null
        launch({ repository.getList(lastId, type) }, {
            if (it.isSuccess) {
                if (refresh) followList.clear()
                followList.addAll(it.data?.list.orEmpty())
                // A response without data sets the cursor back to null, so the next non-refresh
                // call goes out with no cursor.
                lastId = it.data?.lastId
                // Nobody followed yet: suggest some users instead.
                if (type == 1 && followList.isEmpty()) loadRecommend()
            }
            pager.value = it
        })
    }

    private fun loadRecommend() {
        launch({ repository.getRecommend() }, {
            if (it.isSuccess) {
                recommendList.clear()
                // A failed recommend request leaves the previous recommendList in place, but its
                // response is still published.
                recommendList.addAll(it.data?.list.orEmpty())
            }
            recommendState.value = it
        })
    }

    fun setFollowState(uid: String, follow: Boolean) {
        // followSaved receives the requested state rather than a server value, and only if
        // FollowManager calls the callback.
        FollowManager.instance.follow(uid, follow) { _followSaved.value = follow }
    }
}
