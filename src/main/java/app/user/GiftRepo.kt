package app.user

import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.BalanceBean
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.DownloadGift
import com.melmeren.tk.common.net.entity.Gift
import com.melmeren.tk.common.net.entity.GiftBoxIntro
import com.melmeren.tk.common.net.entity.ListBean
import com.melmeren.tk.common.net.entity.PanelGifts
import app.base.BaseRepo
import app.http.ApiClient

/**
 * Wallet balance comes from the wallet service; every other call here goes to the gift service.
 */
class GiftRepo : BaseRepo() {

    // 获取余额
    suspend fun getBalance(): ApiResponse<BalanceBean> {
        return request {
            ApiClient.service.wallet().getBalance()
        }
    }

    suspend fun getDownloadList(): ApiResponse<ListBean<DownloadGift>> {
        return request {
            ApiClient.service.gift().getDownloadList()
        }
    }

    suspend fun getGiftBoxIntro(giftId: Int): ApiResponse<GiftBoxIntro> {
        // giftId is passed through unchanged, with no range check here.
        return request {
            ApiClient.service.gift().getGiftBoxIntro(giftId)
        }
    }

    suspend fun giftList(): ApiResponse<PanelGifts> {
        return request {
            // Uses the same endpoint as giftPackList; the only difference between the two lists is
            // passing null here and 1 there.
            ApiClient.service.gift().getPanelGifts(null)
        }
    }

    suspend fun giftPackList(): ApiResponse<PanelGifts> {
        return request {
            ApiClient.service.gift().getPanelGifts(1)
        }
    }

    // 发送普通礼物
    suspend fun sendGift(toUid: String, gift: Gift, giftNumber: Int): ApiResponse<BalanceBean> {
        // The send calls pass false to request, while the read calls above keep its default.
        return request(false) {
            ApiClient.service.gift()
                .sendGift(BaseRequest(toUserId = toUid, giftId = gift.id, giftNumber = giftNumber))
        }
    }

    // 发送背包礼物
    suspend fun sendGiftPack(toUid: String, gift: Gift, giftNumber: Int): ApiResponse<BalanceBean> {
        return request(false) {
            ApiClient.service.gift()
                .sendBackpackGift(BaseRequest(toUserId = toUid, giftId = gift.id, giftNumber = giftNumber))
        }
    }
}
