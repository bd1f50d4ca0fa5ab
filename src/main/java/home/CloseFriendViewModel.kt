/*
 * Pages the close-friend list with the same cursor scheme as call records, and pins or unpins a
 * friend. getCloseData passes lastId to HomeRepository, advances it only on success and publishes
 * each result on closeFriendLiveData, while setCloseFriendTop logs an event and reports on
 * topResultLiveData.
 */
package home

import app.event.EventTracker
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.http.entity.ApiSuccessResponse
import com.melmeren.tk.common.net.entity.ImCloseFriendResponse
import com.melmeren.tk.common.net.entity.PageBean
import unnamed.MutableLiveData2
import repository.HomeRepository

/**
 * Description: 密友viewmodel
 *
 */
class CloseFriendViewModel : BaseViewModel() {

    val repository by lazy { HomeRepository() }

    /***下一页*/
    private var lastId: Int? = null

    val closeFriendLiveData = MutableLiveData2<PageBean<ImCloseFriendResponse>>()
    val topResultLiveData = MutableLiveData2<Any>()

    var refreshing = false

    fun isFirstPage(): Boolean {
        // Null and 0 both count, so a reset cursor or a response whose data or lastId is null
        // reads as the first page.
        return lastId == null || lastId == 0
    }

    fun getCloseData(refresh: Boolean) {
        this.refreshing = refresh
        if (refresh) {
            lastId = null
        }
        launch({
            repository.fetchCloseFriends(lastId)
        }, { dataState ->
            if (dataState is ApiSuccessResponse) {
                lastId = dataState.data?.lastId
            }
            closeFriendLiveData.value = dataState
        })
    }

    /***置顶操作
     * @param top true 置顶 false 取消置顶*/
    fun setCloseFriendTop(targetUid: String, top: Boolean) {
        // The second argument is 1 when pinning and 2 when unpinning; top is used only here, since
        // the repository call gets just targetUid.
        EventTracker.track(
            37,
            if (top) "1" else "2",
            "2"
        )
        launch({
            repository.setCloseFriendTop(targetUid)
        }, { dataState ->
            topResultLiveData.value = dataState
        })
    }
}
