/*
 * Holds the process-wide user session as a lazily created singleton: the logged-in profile, flags
 * for push, teen mode and visible chat or call screens, three conversation lists and two pay ids.
 * On construction, the profile is restored from MmkvStore in an IO coroutine. It is written back
 * as JSON on each updateUserInfo or teen-state change. Derived flags such as isFrozen or
 * hasLocation read userInfo on every call, so all of them are false while it is null. Heart
 * sending is gated by runIfNotRestricted, while reportPaying sends its report through
 * UserRepository.
 */
package app.user

import android.graphics.drawable.NinePatchDrawable
import android.view.ViewGroup
import androidx.collection.LruCache
import androidx.fragment.app.FragmentActivity
import logging.AppLogger
import router.RouteNavigator
import app.ui.helper.launch
import app.util.GiftAnimHelper
import app.util.MmkvStore
import app.util.toBean
import app.util.toJson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.AppConfigBean
import com.melmeren.tk.common.net.entity.BuyDiamondViewFrontPage
import com.melmeren.tk.common.net.entity.ImChatResponse
import com.melmeren.tk.common.net.entity.ImRecentConversation
import com.melmeren.tk.common.net.entity.ReportPayingBean
import com.melmeren.tk.common.net.entity.UserBaseInfoResponse
import com.melmeren.tk.common.util.AppToast
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * 用户 App：登录凭证、系统开关、个人资料、各 IM 会话列表与页间暂存。
 */
class AppSession private constructor() {

    companion object {
        private val instanceHolder = lazy { AppSession() }
        val instance: AppSession get() = instanceHolder.value
        /**
         * getString2 can return null, so the elvis fallback keeps the token non-null and yields an
         * empty string when nothing is stored.
         */
        val loginToken: String get() = MmkvStore.getString2("LOGIN_TOKEN", "") ?: ""
        /** 登录密码 8-16 位 */
        fun isPasswordValid(password: String?): Boolean = password?.length in 8..16

        fun toUserDetail(userId: String) {
            RouteNavigator.navigate("/home/userDetail", userId)
        }
    }

    private val scope = MainScope()
    private val lock = Any()
    private var loginRequired = false
    private var pushEnabled: Boolean = false
    private var imConversations = Collections.synchronizedList(mutableListOf<ImRecentConversation>())
    var pendingCount: Int = 0
    private var sessionConversations = Collections.synchronizedList(mutableListOf<ImRecentConversation>())
    private var unreadConversations = Collections.synchronizedList(mutableListOf<ImRecentConversation>())
    var userInfo: UserBaseInfoResponse? = null
        private set
    var payIdPrimary: String? = null
    var payIdSecondary: String? = null
    var imChatResponse: ImChatResponse? = null
    var pendingFromPage: String? = ""
    private var chatVisible: Boolean = false
    private var callVisible: Boolean = false
    private val imageCacheLazy = kotlin.lazy { LruCache<String, NinePatchDrawable>(50) }
    private val chatRepositoryLazy = kotlin.lazy { UserRepository() }
    var teenMode: Boolean = false
    var autoRefresh: Boolean = false
    /**
     * Both the province and the city id must be positive; a missing profile maps each to 0, so
     * "has home location" is false.
     */
    val hasHomeLocation: Boolean get() = (userInfo?.homeProvinceId ?: 0) > 0 && (userInfo?.homeCityId ?: 0) > 0
    val hasLocation: Boolean get() = (userInfo?.nowProvinceId ?: 0) > 0 && (userInfo?.nowCityId ?: 0) > 0
    val hasAssets: Boolean get() = !userInfo?.assets.isNullOrBlank()
    val hasPhone: Boolean get() = !userInfo?.phone.isNullOrEmpty()
    val hasHeight: Boolean get() = !userInfo?.height.isNullOrBlank()
    /**
     * Compares the raw state code to 7; a null profile never matches, so the account is not
     * frozen.
     */
    val isFrozen: Boolean get() = userInfo?.state == 7
    val isMuted: Boolean get() = userInfo?.state == 6
    /**
     * Reads the flags through the singleton rather than this, which for the single instance is the
     * same object.
     */
    val isRestricted: Boolean get() = instance.pushEnabled || instance.teenMode
    val isTeenState: Boolean get() = userInfo?.teenState == 1
    val isMale: Boolean get() = userInfo?.sex == 1
    val isFigureAuditPassed: Boolean get() = userInfo?.isFigureAuditStatus == true
    val isPurposeFilled: Boolean get() = !userInfo?.purpose.isNullOrBlank()
    val isRealPortraitVerified: Boolean get() = userInfo?.isRealPortrait == true
    val isRealNameVerified: Boolean get() = userInfo?.isRealName == true
    val psPRealpeopleDeclaration: String get() = MmkvStore.getString2("REAL_PEOPLE_VERIFY_DECLARATION", "").toString()
    val isVip: Boolean get() = userInfo?.isVip == true
    var isLoginRequired: Boolean get() = loginRequired; set(value) {loginRequired = value}
    val isPushEnabled: Boolean get() = pushEnabled
    fun setPushEnabled(value: Boolean) { this.pushEnabled = value }
    /**
     * The getter returns the backing list itself. The setter clears and refills that same list, so
     * references obtained earlier see the new contents instead of a stale list.
     */
    var sessionConversation: MutableList<ImRecentConversation>
        get() = synchronized(lock) {sessionConversations}
        set(value) { synchronized(lock) {sessionConversations.clear(); sessionConversations.addAll(value)} }
    val imConversation: MutableList<ImRecentConversation> get() = synchronized(lock) {imConversations}
    /**
     * Replaces the contents in place under the shared lock, keeping the list object that
     * imConversation hands out unchanged.
     */
    fun replaceImConversation(list: List<ImRecentConversation>) {
        synchronized(lock) {
            imConversations.clear()
            imConversations.addAll(list)
        }
    }
    val unreadConversation: MutableList<ImRecentConversation> get() = synchronized(lock) {unreadConversations}
    fun replaceUnreadConversations(list: List<ImRecentConversation>) {
        synchronized(lock) {
            unreadConversations.clear()
            unreadConversations.addAll(list)
        }
    }
    val userId: String? get() = userInfo?.uid
    val ttNo: String? get() = userInfo?.ttno
    val chatRepository: UserRepository get() = chatRepositoryLazy.value
    val userInfoBean: UserBaseInfoResponse? get() = userInfo
    /**
     * Stores the profile, persists it and tags the logger. Passing null clears the in-memory
     * profile, but saveUserInfo returns early, so the stored JSON stays. The logger then receives
     * an empty id.
     */
    fun updateUserInfo(value: UserBaseInfoResponse?) {
        userInfo = value
        saveUserInfo()
        AppLogger.updateUserId(value?.uid.orEmpty())
    }
    var isChatVisible: Boolean get() = chatVisible; set(value) {chatVisible = value}
    var isCallVisible: Boolean get() = callVisible; set(value) {callVisible = value}
    /** True while WebTranslucentActivity shows the VIP recharge page. */
    var isCallPage: Boolean = false
    /** The home tab shown last (HomeActivity's bottom navigation). */
    var currentTab: Int = 0
    /** Video cards pay for calls, which the male side pays; only they get the card dialog. */
    val isVideoCardEnabled: Boolean get() = isMale
    /**
     * With the default entry size of one, the cache holds at most 50 drawables and evicts the
     * least recently used beyond that.
     */
    val imageCache get() = imageCacheLazy.value
    /**
     * Placed after every property initializer because Kotlin runs initializers in order. Moved
     * above them, scope would still be null when saveBaseInfo launches.
     */
    init {saveBaseInfo()}
    /** IM 聊天相关的配置，来自 App 配置 */
    fun getImChatConfig(): AppConfigBean? = CommonConfigManager.appConfig

    /**
     * Only the value 1 hides receipts; a missing config yields false.
     */
    fun isReadReceiptHidden(): Boolean = CommonConfigManager.appConfig?.isHideReadReceipt == 1

    /**
     * Does nothing when no profile is loaded, so stored data is never overwritten with an empty
     * value.
     */
    fun saveUserInfo() {
        val current = userInfo ?: return
        MmkvStore.putString2("BASE_INFO_BEAN", current.toJson())
    }
    fun saveRealPeopleDeclaration(content: String) {MmkvStore.putString2("REAL_PEOPLE_VERIFY_DECLARATION", content)}
    /**
     * If no profile is loaded, the assignment is skipped and saveUserInfo returns early, so
     * nothing changes.
     */
    fun enableTeenState() {
        userInfo?.teenState = 1
        saveUserInfo()
    }
    fun clearTeenState() {
        userInfo?.teenState = 0
        saveUserInfo()
    }
    /**
     * Frozen is checked before muted, so a frozen account gets only the freeze toast. The runnable
     * runs only when neither check matches.
     */
    fun runIfNotRestricted(runnable: () -> Unit) {
        when {
            instance.isFrozen -> AppToast.show(R.string.account_freeze)
            instance.isMuted -> AppToast.show(R.string.account_mute)
            else -> runnable()
        }
    }
    /**
     * Like sendHeart but reports only success and forwards fromPage, which defaults to the
     * unknown-page value.
     */
    fun sendHeartFromPage(
        activity: FragmentActivity,
        parent: ViewGroup,
        userId: String,
        source: Int? = null,
        bizId: Int? = null,
        fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage,
        onHeartSuccess: () -> Unit = {},
    ) {
        instance.runIfNotRestricted {
            // Each call builds a fresh PaymentStateStore and attaches the lifecycle-bound observer
            // before the request starts.
            PaymentStateStore().apply {
                sendHeartData.observeState(activity) {
                    onSuccess {data ->
                        GiftAnimHelper.showGift(parent, data.gift)
                        // Posts the target user id so other screens listening on USER_HEART can
                        // update.
                        LiveEventBus.get<Any>("USER_HEART").post(userId)
                        onHeartSuccess()
                    }
                }
                sendHeart(userId, source, bizId, fromPage)
            }
        }
    }
    fun sendHeart(
        activity: FragmentActivity,
        parent: ViewGroup,
        userId: String,
        source: Int? = null,
        bizId: Int? = null,
        onHeart: (bool: Boolean) -> Unit = {},
    ) {
        instance.runIfNotRestricted {
            PaymentStateStore().apply {
                sendHeartData.observeState(activity) {
                    onSuccess {data ->
                        GiftAnimHelper.showGift(parent, data.gift)
                        LiveEventBus.get<Any>("USER_HEART").post(userId)
                        onHeart.invoke(true)
                    }
                    // Both failure paths report false, so callers get exactly one true or false
                    // per completed request.
                    onFailed {_, _ ->
                        onHeart.invoke(false)
                    }
                    onError {
                        onHeart.invoke(false)
                    }
                }
                // Called without fromPage, unlike sendHeartFromPage.
                sendHeart(userId, source, bizId)
            }
        }
    }
    fun reportPaying(durationInSeconds: Int) {
        // Sends a report when at least one pay id is set. Both slots go into imUids, so with
        // primary "a" and secondary null the list is [a, null].
        if (payIdPrimary != null || payIdSecondary != null) {
            val params = ReportPayingBean(
                imUids = listOf(payIdPrimary, payIdSecondary),
                duration = durationInSeconds,
            )
            // Uses the helper launch that takes a work lambda and a second, empty lambda, running
            // on the main scope.
            scope.launch({ chatRepository.reportPaying(params) }, {})
        }
    }
    // Restores the cached profile from storage in the background.
    private fun saveBaseInfo() {
        val userInfoStr = MmkvStore.getString2("BASE_INFO_BEAN", "")
        // A missing or empty stored value means no profile was saved, so nothing is restored.
        if (userInfoStr.isNullOrEmpty()) return
        scope.launch(Dispatchers.IO) {
            // runCatching swallows a parse failure, leaving userInfo null and the crash reporter
            // without a user id.
            runCatching {
                updateUserInfo(userInfoStr.toBean<UserBaseInfoResponse>())
                CrashReport.setUserId(userId)
            }
        }
    }
}
