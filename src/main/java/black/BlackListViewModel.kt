/*
 * Fetches the blacklist into one LiveData.
 */
package black

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.BlackBean
import unnamed.MutableLiveData2

/**
 * 黑名单列表
 */
class BlackListViewModel : BaseViewModel() {

    private val repository by lazy { BaseRepo() }

    /** 空列表也回调成功，页面据此显示空态 */
    val stateFlow = MutableLiveData2<List<BlackBean>>(true)

    fun getBlackList() {
        // A null body becomes an empty list before the response reaches stateFlow.
        launch({ repository.request { ApiClient.userApi2.getBlacklist() ?: emptyList() } }, stateFlow)
    }
}
