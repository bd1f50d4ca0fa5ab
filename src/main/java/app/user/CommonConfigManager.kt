/*
 * Holds the app config, user config, province list and device token for the whole process, and
 * loads them over the network on demand. The public load methods hand back the in-memory value at
 * once when there is one; otherwise they go through the nested view model. The view model launches
 * repository requests and writes each result back into this object's properties. The setters of
 * the two config properties store them as JSON in MMKV, under the same keys that the init block
 * and the failure fallbacks read from. Device launch reports run separately on the IO dispatcher
 * and carry the lazily created device token and the URL-encoded user agent.
 */
package app.user

import android.os.Build
import android.webkit.WebSettings
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseRepo
import app.bootstrap.DeviceInfoHelper
import app.net.ApiClient
import app.ui.helper.launch
import app.util.JsonHelper
import app.util.MmkvStore
import app.util.NumberFormatter
import app.util.SpUtils
import app.util.StatusBarUtil
import app.util.WatchManUtil
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.AppConfigBean
import com.melmeren.tk.common.net.entity.DeviceRequest
import com.melmeren.tk.common.net.entity.DeviceResponse
import com.melmeren.tk.common.net.entity.ProvinceBean
import com.melmeren.tk.common.net.entity.UserConfigBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.random.Random

object CommonConfigManager {

    // ==================== ViewModel ====================

    val viewModel: CommonConfigViewModel by lazy { CommonConfigViewModel() }

    // ==================== 缓存配置 ====================

    /** 用户配置 - 自动持久化到本地 */
    var userConfig: UserConfigBean? = null
        set(value) {
            // Every assignment is written to storage at once. Assigning null skips the save, so
            // the previously stored JSON stays in place.
            field = value
            saveUserConfig()
        }
    /**
     * Kept in memory only, never stored. It is set only by a successful getProvinceList response.
     */
    var provinces: List<ProvinceBean>? = null

    /** 应用配置 - 自动持久化到本地 */
    var appConfig: AppConfigBean? = null
        set(value) {
            field = value
            saveAppConfig()
        }

    /** 设备令牌 - 设备唯一标识 */
    var deviceToken: String = ""
        get() {
            // The backing field is a non-null String, so this check only catches the initial blank
            // value. createDeviceToken() runs as the default argument before the lookup, but a
            // stored token wins. The token is then written back synchronously, so later process
            // starts reuse it.
            if (field.isNullOrBlank()) {
                field = SpUtils.getString("PUSH_DEVICE_TOKEN", createDeviceToken()).orEmpty()
                SpUtils.putStringSync("PUSH_DEVICE_TOKEN", field)
            }
            return field
        }

    /** User-Agent（URL编码） */
    val ua: String by lazy {
        // Computed once, on first access, from the application instance's default WebView user
        // agent.
        URLEncoder.encode(
            WebSettings.getDefaultUserAgent(BaseApplication.getInstance()),
            "utf-8"
        )
    }

    init {
        // 恢复用户配置缓存
        val cached = MmkvStore.getString2("BASE_USER_CONFIG_BEAN-1.1", "")
        // Runs on first access to the object. Assigning through the setter writes the same JSON
        // back under the same key.
        if (!cached.isNullOrEmpty()) {
            userConfig = JsonHelper.gson().fromJson(cached, UserConfigBean::class.java)
        }
    }

    // ==================== 创建设备令牌 ====================

    private fun createDeviceToken(): String {
        // Random.nextInt(9) returns 0..8, so each of the six characters is a digit from 0 to 8,
        // for example "304812".
        fun randomSeed(count: Int): String = buildString {
            repeat(count) { append(Random.nextInt(9)) }
        }
        // Combines the build fingerprint, the current millis and the seed, for example
        // "<fingerprint>-1700000000000-304812", then hashes the result.
        val raw = Build.FINGERPRINT + "-" + System.currentTimeMillis() + "-" + randomSeed(6)
        return NumberFormatter.md5(raw)
    }

    // ==================== 外部调用 - 获取缓存/异步加载 ====================

    /** 获取已加载的应用配置（可能为 null） */
    fun getAppConfigValue(): AppConfigBean? = appConfig

    /** 读取本地缓存的应用配置 */
    fun readCachedAppConfig(): AppConfigBean? {
        // Reads the same key that saveAppConfig writes. It only returns the parsed value and does
        // not set appConfig.
        val cached = MmkvStore.getString2("BASE_APP_CONFIG_BEAN-1.0", null)
        return if (cached.isNullOrEmpty()) null
        else JsonHelper.gson().fromJson(cached, AppConfigBean::class.java)
    }

    /** 协程等待加载应用配置 */
    suspend fun awaitAppConfig(
        scope: CoroutineScope = viewModel.viewModelScope,
        isRefresh: Boolean = false
    ): AppConfigBean = suspendCancellableCoroutine { cont ->
        loadAppConfig(scope, isRefresh) { cont.resume(it) }
    }

    /** 异步加载应用配置 - 有缓存则立即回调 */
    fun loadAppConfig(
        scope: CoroutineScope = viewModel.viewModelScope,
        isRefresh: Boolean = false,
        onLoaded: (AppConfigBean) -> Unit
    ) {
        // Without a refresh, a cached config is returned synchronously, and only while the scope
        // is active. The method returns here either way, so no request is made.
        if (!isRefresh) {
            appConfig?.let {
                if (scope.isActive) onLoaded(it)
                return
            }
        }
        viewModel.getAppConfig(scope, onLoaded)
    }

    /** 异步加载省份列表 - 有缓存则立即返回 */
    fun loadProvinces(
        scope: CoroutineScope = viewModel.viewModelScope,
        onLoaded: (List<ProvinceBean>) -> Unit
    ) {
        // Unlike loadAppConfig, this path invokes the callback without checking the scope.
        val cached = provinces
        if (cached != null) {
            onLoaded(cached)
        } else {
            viewModel.getProvinceList(scope, onLoaded)
        }
    }

    /** 加载用户配置 */
    fun loadUserConfig(lifecycleOwner: LifecycleOwner, onLoaded: (UserConfigBean) -> Unit) {
        // The request runs in the owner's lifecycle scope, so it is cancelled along with that
        // owner.
        userConfig?.let { onLoaded(it); return }
        viewModel.getUserConfig(lifecycleOwner.lifecycleScope, onLoaded)
    }

    /** 上报设备启动信息 */
    fun reportLaunchStage(type: LaunchStage) {
        // Sends the enum's numeric code, not its name.
        viewModel.pushDeviceInfo(type.type)
    }

    // ==================== 启动时预加载 ====================

    /** 预加载应用配置 */
    fun preloadAppConfig() {
        // The empty callback means the call only fills appConfig and applies the status bar colour
        // level.
        viewModel.getAppConfig { _ -> }
    }

    /** 预加载应用配置和用户配置 */
    fun preloadConfigs() {
        viewModel.getAppConfig { _ -> }
        viewModel.getUserConfig { _ -> }
    }

    /** 单独获取用户配置 */
    fun fetchUserConfig(onLoaded: (UserConfigBean) -> Unit = {}) {
        viewModel.getUserConfig(onLoaded = onLoaded)
    }

    // ==================== 启动阶段枚举 ====================

    enum class LaunchStage(val type: Int) {
        /**
         * These numbers are what pushDeviceInfo sends as the request's type.
         */
        IDFA(-1),
        START(1),
        AUTHORIZE(2),
        HOME(3),
    }

    // ==================== 本地持久化 ====================

    private fun saveAppConfig() {
        // A null config is not written, so an older stored copy survives.
        appConfig?.let {
            val json = JsonHelper.gson().toJson(it)
            MmkvStore.putString2("BASE_APP_CONFIG_BEAN-1.0", json)
        }
    }

    private fun saveUserConfig() {
        userConfig?.let {
            val json = JsonHelper.gson().toJson(it)
            MmkvStore.putString2("BASE_USER_CONFIG_BEAN-1.1", json)
        }
    }

    // ==================== ViewModel - 业务逻辑编排 ====================

    class CommonConfigViewModel : BaseViewModel() {

        private val repository: CommonConfigRepository by lazy { CommonConfigRepository() }

        /**
         * 获取应用配置
         * 网络成功 → 更新缓存 + applyColorLevel + 回调
         * 网络失败 → 读取本地缓存 + 回调
         */
        fun getAppConfig(
            scope: CoroutineScope = viewModel.viewModelScope,
            onLoaded: (AppConfigBean) -> Unit
        ) {
            // The first block performs the request, and the second receives its ApiResponse.
            scope.launch({
                repository.getAppConfig()
            }, { result ->
                if (result.isSuccess) {
                    appConfig = result.getData()
                } else {
                    // On failure, the stored JSON is parsed. Assigning it through the setter
                    // writes it straight back.
                    val cached = MmkvStore.getString2("BASE_APP_CONFIG_BEAN-1.0", null)
                    if (!cached.isNullOrBlank()) {
                        appConfig = JsonHelper.gson().fromJson(cached, AppConfigBean::class.java)
                    }
                }
                // This runs whenever appConfig is non-null, including after a failure with no
                // stored copy, in which case the earlier in-memory config is used. If there is no
                // config at all, onLoaded is never called.
                appConfig?.let { StatusBarUtil.applyColorLevel(it.importantEventColorLevel) }
                appConfig?.let { onLoaded(it) }
            })
        }

        /**
         * 获取省份列表
         * 网络成功 → 更新缓存 + 回调
         */
        fun getProvinceList(
            scope: CoroutineScope = viewModel.viewModelScope,
            onLoaded: (List<ProvinceBean>) -> Unit
        ) {
            scope.launch({
                repository.getProvinceList()
            }, { result ->
                if (result.isSuccess) {
                    // A successful response with null data clears provinces and skips the
                    // callback. A failure leaves provinces unchanged and also skips the callback.
                    provinces = result.getData()
                    result.getData()?.let { onLoaded(it) }
                }
            })
        }

        /**
         * 获取用户设置
         * 网络成功 → 更新缓存 + 回调
         * 网络失败 → 读取本地缓存 + 回调
         */
        fun getUserConfig(
            scope: CoroutineScope = viewModel.viewModelScope,
            onLoaded: (UserConfigBean) -> Unit
        ) {
            scope.launch({
                repository.getUserConfig()
            }, { result ->
                if (result.isSuccess) {
                    // A null payload on success sets userConfig to null, which the setter does not
                    // save, and no callback follows.
                    userConfig = result.getData()
                    result.getData()?.let { onLoaded(it) }
                } else {
                    // The callback fires on failure only if stored JSON exists and parses to a
                    // non-null bean.
                    val cached = MmkvStore.getString2("BASE_USER_CONFIG_BEAN-1.1", null)
                    if (!cached.isNullOrBlank()) {
                        userConfig = JsonHelper.gson().fromJson(cached, UserConfigBean::class.java)
                        userConfig?.let { onLoaded(it) }
                    }
                }
            })
        }

        /**
         * 上报设备信息（启动阶段各节点）
         */
        fun pushDeviceInfo(type: Int) {
            // Runs in a new IO scope that is not tied to any lifecycle, so the report continues
            // after screens close. The returned Deferred is never awaited.
            CoroutineScope(Dispatchers.IO).async {
                repository.pushDeviceInfo(type)
            }.start()
        }
    }

    // ==================== Repository - 网络请求 ====================

    class CommonConfigRepository : BaseRepo() {

        /** 获取应用配置（根据隐私协议状态决定是否传OAID） */
        suspend fun getAppConfig(): ApiResponse<AppConfigBean> {
            return request<AppConfigBean> {
                // Before the protocol is agreed to, all three identifiers are sent as empty
                // strings.
                if (!DeviceInfoHelper.isProtocolAgreed()) {
                    ApiClient.userApi.getAppConfig("", "", "")
                } else {
                    val api = ApiClient.userApi
                    api.getAppConfig("", WatchManUtil.getOaid(), WatchManUtil.getOAID2())
                }
            }
        }

        /** 获取省份列表 */
        suspend fun getProvinceList(): ApiResponse<List<ProvinceBean>> {
            return request<List<ProvinceBean>> { ApiClient.userApi.getRegion() }
        }

        /** 获取用户设置 */
        suspend fun getUserConfig(): ApiResponse<UserConfigBean> {
            return request<UserConfigBean> { ApiClient.userApi.getGeneralSettingOption() }
        }

        /** 上报设备信息 */
        suspend fun pushDeviceInfo(type: Int): ApiResponse<DeviceResponse> {
            return request<DeviceResponse> {
                // Each report waits 2000 ms inside the request block before any device fields are
                // read.
                delay(2000)
                val req = DeviceRequest()
                req.deviceToken = deviceToken
                req.type = type
                // device_1 is always sent empty, whatever the consent state.
                req.device_1 = ""
                req.device_3 = DeviceInfoHelper.getDeviceId().orEmpty()
                req.model = Build.MODEL
                req.fingerprint = Build.FINGERPRINT
                req.tt_ua = ua

                // The extra identifiers are only collected after the protocol is agreed to.
                // Otherwise they keep whatever defaults DeviceRequest gives them.
                if (DeviceInfoHelper.isProtocolAgreed()) {
                    req.oaid = WatchManUtil.getOaid().orEmpty()
                    req.oaid2 = WatchManUtil.getOAID2().orEmpty()
                    req.device_2 = DeviceInfoHelper.getUmDeviceId().orEmpty()
                    req.yidun_token = WatchManUtil.getDeviceId2()
                    req.androidId = DeviceInfoHelper.getAndroidId()
                    req.imei = ""
                }

                val api = ApiClient.userApi
                api.gatherDevice(req)
            }
        }
    }
}
