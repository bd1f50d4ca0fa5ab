/*
 * Starts the third-party SDKs in one fixed sequence the first time startInit runs; after that the
 * started flag turns every later call into a plain callback invocation. init covers later launches
 * and does nothing until the agreement has been recorded.
 */
package app.bootstrap

import android.app.Application
import app.analytics.SensorsTracker
import app.user.AnalyticsInitializer
import app.util.AppConfig
import app.util.WatchManUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.manager.zego.FaceunityManager
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.qiyukf.unicorn.api.event.EventProcessFactory
import com.qiyukf.unicorn.api.event.SDKEvents
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import permission.PermissionRequestTip

/**
 * 需要用户同意隐私协议后才能初始化的三方 SDK（统计、崩溃、数美、IM、微博、七鱼客服），只初始化一次
 */
object SdkInitializer {
    /** 七鱼申请权限前的说明事件 */
    private const val QIYU_EVENT_REQUEST_PERMISSION = 5

    private var started = false

    /** 已同意协议时初始化，用于再次启动 App */
    fun init(application: Application) {
        if (DeviceInfoHelper.isProtocolAgreed()) startInit(application)
    }

    fun startInit(application: Application, callback: () -> Unit = {}) {
        // started is set before any SDK starts, so if one of them throws, a later call skips all
        // of them.
        if (!started) {
            started = true
            AnalyticsInitializer.init(application)
            SensorsTracker.init(application)
            CrashReport.initCrashReport(application, AppConfig.currentAppId, false)
            WatchManUtil.init(application)
            FaceunityManager.initFaceunity(application)
            // The listener is added before initSDK, so connection results reported during or right
            // after initialisation already reach the event bus.
            V2TIMManager.getInstance().addIMSDKListener(object : V2TIMSDKListener() {
                override fun onConnectSuccess() {
                    LiveEventBus.get<Boolean>("IM_CONNECT_SUCCESS").post(true)
                }

                override fun onConnectFailed(code: Int, error: String?) {
                    LiveEventBus.get<Boolean>("IM_CONNECT_FAILED").post(true)
                }
            })
            V2TIMManager.getInstance().initSDK(application, AppConfig.buildCode, V2TIMSDKConfig())
            // The Weibo API is kept on the application instance, registered with this app's key,
            // redirect URI and scopes.
            BaseApplication.instance.wbApi = WBAPIFactory.createWBAPI(application).apply {
                registerApp(application, AuthInfo(application, AppConfig.sinaAppKey, AppConfig.sinaRedirectUri, AppConfig.sinaScopes))
            }
            Unicorn.init(application, AppConfig.primaryAppId, YSFOptions().apply {
                sdkEvents = SDKEvents().apply {
                    // Only the permission-request event gets a custom processor; every other event
                    // type gets null.
                    eventProcessFactory = EventProcessFactory { eventType ->
                        if (eventType == QIYU_EVENT_REQUEST_PERMISSION) PermissionRequestTip() else null
                    }
                }
            })
        }
        // Runs on every call, whether or not this call did the initialisation.
        callback()
    }
}
