/*
 * Loads wallet records page by page, using the server's lastId as a cursor. The tab and time
 * setters only store filters, and lastId is not reset when they change, so callers must reload
 * with refresh true afterwards.
 */
package app.viewmodel

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.AssetLog
import com.melmeren.tk.common.net.entity.PageBean
import unnamed.MutableLiveData2

/**
 * 钱包明细：按记录类型（tabIndex）和时间范围（timeType）分页加载，每页并入 [records] 后再发出
 */
class WalletRecordViewModel : BaseViewModel() {

    private val repository by lazy { BaseRepo() }

    val records = mutableListOf<AssetLog>()
    val pageData = MutableLiveData2<PageBean<AssetLog>>()

    private var tab = 0
    private var time = 0
    private var lastId: Int? = null

    val tabIndex: Int get() = tab
    val timeType: Int get() = time

    fun setTabIndex(index: Int) {
        tab = index
    }

    fun setTimeType(type: Int) {
        time = type
    }

    /**
     * @param refresh true 从第一页重新加载，false 加载下一页
     */
    fun loadRecords(refresh: Boolean) {
        val query = mutableMapOf("type" to tab, "timeType" to time)
        // Refresh leaves the cursor out to start at the first page; load-more does the same until
        // a page has loaded.
        if (!refresh) lastId?.let { query["lastId"] = it }
        launch({ repository.request { ApiClient.walletApi.getAssetLogList(query) } }, { response ->
            val page = response.data
            if (response.isSuccess && page != null) {
                if (refresh) records.clear()
                records.addAll(page.list)
                lastId = page.lastId
            }
            // Every response is published, failed ones included, while records change only on
            // success.
            pageData.value = response
        })
    }
}
