/*
 * Sends a store item to another user. sendGift posts the item id, the receiver and the count, and
 * the response is delivered to whoever observes the LiveData that stateHolder returns.
 */
package topup

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.SendProductRequest
import unnamed.MutableLiveData2

/**
 * 赠送商城物品（StoreSendDialog）：POST /bag/sendProduct，结果发到 [stateHolder]
 */
class GiftSender : BaseViewModel() {
    private val repo = BaseRepo()

    // The server answers with no data, so success is reported without one.
    private val sendState = MutableLiveData2<Any>(emptyOnStart = true)

    fun stateHolder() = sendState

    fun sendGift(id: String, toUserId: String, num: String) {
        // All three values go to the server exactly as given, with no check here.
        launch({ repo.request { ApiClient.userApi.sendProduct(SendProductRequest(id, toUserId, num)) } }, sendState)
    }
}
