/*
 * Sends follow and unfollow requests from one shared instance and remembers, for the running
 * process, the last state each uid was successfully set to. On success it updates the in-memory
 * map, posts a change event carrying 1 or 0 for other screens, then calls onSuccess. On failure it
 * only shows the server message, so onSuccess never runs.
 */
package app.user

import app.base.BaseRepo
import app.net.ApiClient
import app.ui.helper.launch
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.FollowStatusChangeBean
import com.melmeren.tk.common.util.AppToast
import kotlinx.coroutines.MainScope
import java.util.concurrent.ConcurrentHashMap

/**
 * 关注/取消关注，记住本次运行中改过的关注状态
 */
class FollowManager private constructor() {

    companion object {
        val instance: FollowManager by lazy { FollowManager() }
    }

    private val scope = MainScope()
    private val repo by lazy { FollowRepo() }
    /**
     * Keyed by uid and written only after a successful request, so a failed call leaves the
     * earlier value or absence in place.
     */
    private val states = ConcurrentHashMap<String, Boolean>()

    /** 本次运行中关注过（true）或取消过（false）；没改过为 null */
    fun isFollowed(uid: String?): Boolean? = uid?.let { states[it] }

    fun follow(uid: String, isFollow: Boolean, onSuccess: () -> Unit = {}) {
        scope.launch({ repo.follow(uid, isFollow) }, { r ->
            if (r.isSuccess) {
                states[uid] = isFollow
                LiveEventBus.get<FollowStatusChangeBean>("USER_DETAIL_PAGE_FOLLOW_CHANGED")
                    .post(FollowStatusChangeBean(uid, if (isFollow) 1 else 0))
                onSuccess()
            } else {
                AppToast.show(r.msg)
            }
        })
    }

    class FollowRepo : BaseRepo() {
        /** type 1 关注，0 取消关注 */
        suspend fun follow(uid: String, isFollow: Boolean): ApiResponse<Any> = request {
            ApiClient.userApi.follow(BaseRequest(toUid = uid, type = if (isFollow) 1 else 0))
        }
    }
}
