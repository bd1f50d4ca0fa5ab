/*
 * Holds paging state and a LiveData holder for script list pages fetched through a lazily created
 * ScriptRepository.
 */
package home

import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.PageBean
import com.melmeren.tk.common.net.entity.SmallScripListBean
import repository.ScriptRepository
import unnamed.MutableLiveData2

class ScriptListViewModel : BaseViewModel() {
    var page: Int? = null
    var refreshing: Boolean = false
    val repository by lazy { ScriptRepository() }
    val scripList = MutableLiveData2<PageBean<SmallScripListBean>>()

    fun isFirstPage(): Boolean {
        // Both a null page, meaning nothing loaded yet, and page 0 count as the first page.
        return page == null || page == 0
    }
}
