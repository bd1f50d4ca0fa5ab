/*
 * Loads a recommendation list page by page and turns each loaded page into adapter content.
 * getHomeList runs at most one request at a time through the repository, records the server's
 * lastId on success and publishes the response in homeList. bindHomeList either builds a new
 * CommendAdapter on the fragment when it has none or appends to the existing one, keeping items in
 * step. refreshHomeList asks for lastId 0, which clears the fragment's adapter on success so the
 * next bind starts a fresh list.
 */
package home.commend.vm

import app.home.binding.CommendListBinding
import app.home.repository.CommendRepository
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.HomeListBean
import com.melmeren.tk.common.net.entity.HomePageBean
import com.melmeren.tk.home.ui.commend.CommendListFragment
import home.adapter.CommendAdapter
import unnamed.MutableLiveData2

class CommendListViewModel : BaseViewModel() {

    val repository by lazy { CommendRepository() }

    /**
     * Paging cursor taken from the last successful response; it stays null until one arrives.
     */
    var lastId: Int? = null
    var loading = false

    val homeList = MutableLiveData2<HomePageBean<HomeListBean>>()

    val items = mutableListOf<HomeListBean>()

    /**
     * The parameter lastId shadows the property, so the check in the callback tests what the
     * caller passed: a null argument sends 0 to the repository but does not clear the adapter,
     * while an explicit 0 does.
     */
    fun getHomeList(fragment: CommendListFragment, page: Int, lastId: Int?) {
        // Only one request at a time
        if (!loading) {
            loading = true
            launch({
                repository.getHomeList(
                    page, lastId ?: 0
                )
            }, {
                // A load from the start drops the old adapter
                if (it.isSuccess && lastId == 0) {
                    fragment.adapter = null
                }
                if (it.isSuccess) {
                    this.lastId = it.data?.lastId
                }
                homeList.value = it
                // Cleared whether or not the request succeeded, so the next call can go out.
                loading = false
            })
        }
    }

    fun bindHomeList(
        fragment: CommendListFragment,
        binding: CommendListBinding,
        bean: HomePageBean<HomeListBean>
    ) {
        if (fragment.adapter == null) {
            fragment.adapter = CommendAdapter(
                fragment, bean.list.toMutableList(), bean, fragment.pageBean
            )
            binding.recyclerView.content.recyclerView.adapter = fragment.adapter
            // items is reset here so that it holds the same rows as the new adapter once the page
            // is added below.
            items.clear()
        } else {
            fragment.adapter?.let {
                it.appendItems(bean.list)
            }
        }
        items.addAll(bean.list.toMutableList())
    }

    /**
     * True before any success and whenever the server returned a lastId of 0 or none.
     */
    fun isFirstPage() = lastId == null || lastId == 0

    fun refreshHomeList(fragment: CommendListFragment, page: Int) {
        getHomeList(fragment, page, 0)
    }
}
