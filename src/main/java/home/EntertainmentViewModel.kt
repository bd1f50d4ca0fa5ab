/*
 * Loads the tags into tableState, and loads users page by page into listState. Each successful
 * page is appended to items, and its lastId is kept as the cursor for the next page.
 */
package home

import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.EntertainTable
import com.melmeren.tk.common.net.entity.HomeEntertainmentUser
import com.melmeren.tk.common.net.entity.PageBean
import repository.HomeRepository
import unnamed.MutableLiveData2

/**
 * 娱乐页：标签（/entertainment/table）和每个标签下可通话的用户（/entertainment/list，分页）
 */
class EntertainmentViewModel : BaseViewModel() {

    private val repository by lazy { HomeRepository() }

    val tableState = MutableLiveData2<EntertainTable>()
    val listState = MutableLiveData2<PageBean<HomeEntertainmentUser>>()

    /** The users loaded so far, in page order. */
    val items = mutableListOf<HomeEntertainmentUser>()
    private var lastId: Int? = null

    fun getTable() {
        launch({ repository.getEntertainmentTable() }, tableState)
    }

    fun loadList(type: Int, refresh: Boolean) {
        // A refresh starts from a null cursor and clears items only once it succeeds. A failed
        // load leaves items and lastId unchanged but is still posted to listState.
        val cursor = if (refresh) null else lastId
        launch({ repository.getEntertainmentList(type, cursor) }, {
            if (it.isSuccess) {
                if (refresh) items.clear()
                items.addAll(it.data?.list.orEmpty())
                lastId = it.data?.lastId
            }
            listState.value = it
        })
    }
}
