/*
 * Each service is built on first access, through RetrofitManager with the base URL ServerConfig
 * returns at that moment; later accesses reuse the same instance, so a base URL that changes
 * afterwards reaches only services not yet built. Kotlin's default lazy is synchronized, so
 * concurrent first accesses still create one instance.
 */
package app.net

import app.api.CallApi
import app.api.EntertainmentApi
import app.api.FeedApi
import app.api.GiftApi
import app.api.HomeApi
import app.api.LikeApi
import app.api.LoginApi
import app.api.PaperTapeApi
import app.api.UserApi
import app.api.UserApi2
import app.api.WalletApi
import app.bootstrap.ServerConfig

/**
 * 各业务接口的 Retrofit 服务，全部指向 [ServerConfig] 的接口地址
 */
object ApiClient {
    private fun <T> create(service: Class<T>): T = RetrofitManager.INSTANCE.createService(ServerConfig.getBaseUrl(), service)

    val userApi: UserApi by lazy { create(UserApi::class.java) }
    val userApi2: UserApi2 by lazy { create(UserApi2::class.java) }
    val homeApi: HomeApi by lazy { create(HomeApi::class.java) }
    val callApi: CallApi by lazy { create(CallApi::class.java) }
    val giftApi: GiftApi by lazy { create(GiftApi::class.java) }
    val walletApi: WalletApi by lazy { create(WalletApi::class.java) }
    val feedApi: FeedApi by lazy { create(FeedApi::class.java) }
    val likeApi: LikeApi by lazy { create(LikeApi::class.java) }
    val loginApi: LoginApi by lazy { create(LoginApi::class.java) }
    val paperTapeApi: PaperTapeApi by lazy { create(PaperTapeApi::class.java) }
    val entertainmentApi: EntertainmentApi by lazy { create(EntertainmentApi::class.java) }
}
