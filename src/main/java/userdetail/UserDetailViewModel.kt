/*
 * Holds the lookup keys userId and ttNo and loads the matching profile into userDetailResult. It
 * also tells whether the profile belongs to the signed-in user by comparing either key with
 * AppSession.
 */
package userdetail

import app.user.AppSession
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.BaseInfo
import com.melmeren.tk.common.net.entity.UserDetailBean
import data.UserDetailRepository
import unnamed.MutableLiveData2

class UserDetailViewModel : BaseViewModel() {

    val repository by lazy {
        UserDetailRepository()
    }

    val userDetailResult = MutableLiveData2<UserDetailBean>()
    var userId: String? = null
    var ttNo: String? = null
    val banners = mutableListOf<BaseInfo>()
    var page = 0

    fun getUserDetail() {
        // Both keys are passed as they currently stand, so they should be set before calling.
        launch({ repository.getUserDetail(userId, ttNo) }, userDetailResult)
    }

    /**
     * Pre-decrement returns the new value. From page 0 this yields -1.
     */
    fun previousPage(): Int {
        return --page
    }

    fun isCurrentUser(): Boolean {
        return when {
            // Example: userId null with ttNo equal to the session ttno gives true. A differing
            // userId with ttNo null gives false.
            userId.isNullOrEmpty() || userId != AppSession.instance.userId -> {
                when {
                    ttNo.isNullOrEmpty() -> false
                    ttNo != AppSession.instance.userInfo?.ttno -> false
                    else -> true
                }
            }
            else -> true
        }
    }
}
