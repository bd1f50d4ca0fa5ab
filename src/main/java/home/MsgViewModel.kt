/*
 * refresh fires two independent requests. Reward windows go straight into rewardState, and the
 * unread counts are reduced to one Unread that is exposed only as read-only LiveData.
 */
package home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.RewardListResponse
import repository.HomeRepository
import unnamed.MutableLiveData2

/**
 * 消息页：奖励弹窗列表和顶部红点（新的关系动态、未看的通话记录）
 */
class MsgViewModel : BaseViewModel() {

    /** relation: new fans or likes; video: unseen call records. */
    data class Unread(val relation: Boolean, val video: Boolean)

    private val repository by lazy { HomeRepository() }

    val rewardState = MutableLiveData2<List<RewardListResponse>>()

    private val unreadLiveData = MutableLiveData<Unread>()

    fun getUnreadLiveData(): LiveData<Unread> = unreadLiveData

    fun refresh() {
        launch({ repository.getMsgListWindows() }, rewardState)
        launch({ repository.getChatUnread() }, {
            val data = it.data
            if (it.isSuccess && data != null) {
                // Any positive fans or like count sets relation. A failed or empty response posts
                // nothing, so observers keep the previous Unread.
                unreadLiveData.value = Unread(data.fans > 0 || data.like > 0, data.call > 0)
            }
        })
    }
}
