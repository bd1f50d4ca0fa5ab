/*
 * Holds the current user's profile, sign-in, heart and incoming-call results as LiveData, each
 * filled by one repository call launched from this view model. Screens observe the LiveData that
 * the getters return and trigger the matching fetch. refresh only calls the base-info fetch, which
 * is run after a payment.
 */
package app.user

import androidx.lifecycle.MutableLiveData
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.net.entity.BuyDiamondViewFrontPage
import com.melmeren.tk.common.net.entity.CheckHasCallResponse
import com.melmeren.tk.common.net.entity.HeartResponse
import com.melmeren.tk.common.net.entity.MyDetailBean
import com.melmeren.tk.common.net.entity.MyInfo
import com.melmeren.tk.common.net.entity.SignSuccess
import com.melmeren.tk.common.net.entity.UserBaseInfoResponse
import unnamed.MutableLiveData2

/**
 * 当前用户的资料、签到、心动与来电状态；付费后 [refresh] 重新拉取资料
 */
class PaymentStateStore : BaseViewModel() {

    private val repository by lazy { UserRepository() }

    val sendHeartData = MutableLiveData2<HeartResponse>(true)
    private val userBaseInfoLiveData = MutableLiveData2<UserBaseInfoResponse>()
    private val userInfoLiveData = MutableLiveData2<MyDetailBean>()
    private val myInfoLiveData = MutableLiveData2<MyInfo>()
    private val signSuccessLiveData = MutableLiveData2<SignSuccess>()
    private val hasCallLiveData = MutableLiveData<CheckHasCallResponse>()

    fun userBaseInfoState() = userBaseInfoLiveData
    fun userInfoState() = userInfoLiveData
    fun myInfoState() = myInfoLiveData
    fun signSuccessState() = signSuccessLiveData
    fun hasCallData() = hasCallLiveData

    /**
     * 心动；余额不足时打开充值页，[fromPage] 为充值页来源
     */
    fun sendHeart(
        userId: String,
        source: Int? = null,
        bizId: Int? = null,
        fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage,
    ) {
        launch({ repository.heart(userId, source, bizId) }, { r ->
            sendHeartData.value = r
            // The response is published first. A balance-shortage code then opens the top-up page
            // on whichever activity is on top, and nothing opens when there is no current
            // activity.
            if (r.code == HttpError.CASH_NOT_ENOUGH_ERROR.code) {
                ActivityStack.instance.currentActivity()?.let { FlowerGiftHelper.openTopupPage(it, fromPage) }
            }
        })
    }

    /** 付费后刷新资料（余额、VIP 等） */
    fun refresh() {
        getUserBaseInfo()
    }

    fun getUserBaseInfo() {
        launch({ repository.getBaseUserInfo() }, { r ->
            r.data?.let { AppSession.instance.updateUserInfo(it) }
            userBaseInfoLiveData.value = r
        })
    }

    fun refreshUserInfo() {
        launch({ repository.getUserInfo() }, userInfoLiveData)
    }

    fun refreshSignInfo() {
        // Copies code, message and data into a new ApiResponse before publishing it.
        launch({ repository.getMyInfo() }, { myInfoLiveData.value = ApiResponse(it.code, it.msg, it.data) })
    }

    fun checkHasCall() {
        // Failures and responses without data are dropped, so observers only ever get a non-null
        // value.
        launch({ repository.checkHasCall() }, { r -> r.data?.let { hasCallLiveData.value = it } })
    }

    /** 重新获取 IM 签名并登录 IM */
    fun getImSign() {
        LoginManager.imLogin()
    }
}
