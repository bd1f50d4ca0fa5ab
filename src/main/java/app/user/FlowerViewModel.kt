/*
 * Sends a flower through GiftRepo inside the base launch helper and publishes the returned balance
 * on balanceData, which FlowerGiftHelper.sendFlower observes.
 */
package app.user

import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.BalanceBean
import unnamed.MutableLiveData2

class FlowerViewModel : BaseViewModel() {
    val balanceData = MutableLiveData2<BalanceBean>()
    val service by lazy { GiftRepo() }

    fun sendFlower(toUid:String){
        launch(
            requestBlock = {
                service.sendFlower(toUid)
            },
            resultCallback ={
                balanceData.value = it
            }
        )
    }

}
