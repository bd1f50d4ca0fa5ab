/*
 * Fetches wallet balance, gift catalogues and gift-box intros, and sends flowers, normal gifts and
 * pack gifts. Each call wraps one ApiClient endpoint in the inherited request helper, so callers
 * receive an ApiResponse instead of the raw result. The class holds no state, so its methods can
 * be called in any order.
 */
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
import app.net.ApiClient

class GiftRepo : BaseRepo() {

    // 获取余额
    suspend fun getBalance(): ApiResponse<BalanceBean> {
        return request {
            ApiClient.walletApi.getBalance()
        }
    }

    suspend fun getDownloadList(): ApiResponse<ListBean<DownloadGift>> {
        return request {
            ApiClient.giftApi.getDownloadList()
        }
    }

    suspend fun getGiftBoxIntro(giftId: Int): ApiResponse<GiftBoxIntro> {
        return request {
            ApiClient.giftApi.getGiftBoxIntro(giftId)
        }
    }

    suspend fun giftList(): ApiResponse<PanelGifts> {
        return request {
            // A null argument selects the regular panel, while giftPackList calls the same
            // endpoint with 1 instead.
            ApiClient.giftApi.getPanelGifts(null)
        }
    }

    suspend fun giftPackList(): ApiResponse<PanelGifts> {
        return request {
            ApiClient.giftApi.getPanelGifts(1)
        }
    }

    // 送花
    suspend fun sendFlower(toUid: String): ApiResponse<BalanceBean> {
        return request {
            ApiClient.giftApi.sendFlower(BaseRequest(toUserId = toUid))
        }
    }

    // 发送普通礼物
    suspend fun sendGift(toUid: String, gift: Gift, giftNumber: Int): ApiResponse<BalanceBean> {
        return request {
            // Only the gift's id and the count are sent, and the recipient goes in toUserId.
            ApiClient.giftApi
                .sendGift(BaseRequest(toUserId = toUid, giftId = gift.id, giftNumber = giftNumber))
        }
    }

    // 发送背包礼物
    suspend fun sendGiftPack(toUid: String, gift: Gift, giftNumber: Int): ApiResponse<BalanceBean> {
        return request {
            // The request body is the same as in sendGift but is posted to the backpack endpoint
            // instead.
            ApiClient.giftApi
                .sendBackpackGift(BaseRequest(toUserId = toUid, giftId = gift.id, giftNumber = giftNumber))
        }
    }
}
