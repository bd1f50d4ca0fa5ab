/*
 * Pages call records by cursor: callRecords sends lastId to HomeRepository, keeps the next cursor
 * only from a successful page and posts every result state to callRecordsLiveData, while
 * refreshing tells observers whether to replace or append the list.
 */
package home

import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.http.entity.ApiSuccessResponse
import com.melmeren.tk.common.net.entity.CallRecordsResponse
import com.melmeren.tk.common.net.entity.PageBean
import unnamed.MutableLiveData2
import repository.HomeRepository

class CallRecordsViewModel : BaseViewModel() {

    val repository by lazy { HomeRepository() }
    private var lastId: Int? = null
    val callRecordsLiveData = MutableLiveData2<PageBean<CallRecordsResponse>>()

    var refreshing = false

    fun isFirstPage(): Boolean {
        return lastId == null || lastId == 0
    }

    fun callRecords(refresh: Boolean) {
        this.refreshing = refresh
        if (refresh) {
            // Clearing the cursor makes the next fetch start again from the first page.
            lastId = null
        }
        launch({
            repository.fetchCallRecords(lastId)
        }, { dataState ->
            if (dataState is ApiSuccessResponse) {
                lastId = dataState.data?.lastId
            }
            callRecordsLiveData.value = dataState
        })
    }
}
