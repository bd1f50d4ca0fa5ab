/*
 * Sends block and unblock requests for a user through the repository using BaseViewModel's launch.
 * Each response is published to its matching live data only when isSuccess() is true.
 */
package userdetail

import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.UserDetailBean
import data.MenuRepository
import unnamed.MutableLiveData2

class MenuViewModel : BaseViewModel() {

    /**
     * The repository is created on first access.
     */
    val repository by lazy {
        MenuRepository()
    }

    val blackListResult = MutableLiveData2<Any>()
    val removeBlackListResult = MutableLiveData2<Any>()

    fun addBlackList(bean: UserDetailBean) {
        launch({ repository.addBlackList(bean) }, {
            // Failed responses post nothing, so observers hear only about successes.
            if (it.isSuccess()) {
                blackListResult.value = it
            }
        })
    }

    fun removeBlackList(bean: UserDetailBean) {
        launch({ repository.removeBlackList(bean) }, {
            if (it.isSuccess()) {
                removeBlackListResult.value = it
            }
        })
    }

}
