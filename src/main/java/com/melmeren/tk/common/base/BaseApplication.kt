/*
 * Sets up process-wide tools once, before any activity starts, and keeps the only instance in the
 * companion so that other code can reach it through static accessors. onCreate stores that
 * instance first. It then initializes the screen and resource helpers, MMKV, the activity stack,
 * routing, the SVGA cache and the default list refresh header and footer. Later, loginIm signs in
 * to IM with the saved user id and signature and keeps the server time that IM reports.
 */
package com.melmeren.tk.common.base

import android.app.Application
import android.content.Context
import app.user.ActivityStack
import app.user.AppSession
import app.util.MmkvStore
import app.util.ResUtils
import app.util.ScreenUtils
import app.util.SvgaCache
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.view.refresh.HomeListHeader
import com.melmeren.tk.common.view.refresh.TaTaFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sina.weibo.sdk.openapi.IWBAPI
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mmkv.MMKV
import logging.AppLogger
import logging.LogCategory

/**
 * Application：在任何页面之前初始化存储、屏幕与资源工具、页面栈、路由和列表的默认刷新头尾；IM 登录也由这里发起
 */
open class BaseApplication : Application() {

    companion object {
        private var app: BaseApplication? = null

        /**
         * Every accessor here throws a NullPointerException if it is used before onCreate has set
         * app. This getter is renamed because its default JVM name would be getInstance, the same
         * as the function below.
         */
        @get:JvmName("instanceProperty")
        val instance: BaseApplication get() = app!!

        @get:JvmName("applicationProperty")
        val application: BaseApplication get() = app!!

        @JvmStatic
        fun getInstance(): BaseApplication = app!!

        fun instance(): BaseApplication = app!!

        @JvmStatic
        fun getContext(): Context = app!!

        /**
         * ARouter 的路由表由 kapt 生成；真机上 arouter-register 插件把注册代码织入 LogisticsCenter，
         * 这里做同样的注册（本模块 app 与 arouter-api 自带的路由）。
         */
        private val ROUTE_CLASSES = listOf("Root", "Providers", "Interceptors").flatMap { kind ->
            listOf("app", "arouterapi").map { module -> "com.alibaba.android.arouter.routes.ARouter\$\$$kind\$\$$module" }
        }
    }

    /** 微博分享/授权，在同意协议后由 SdkInitializer 创建 */
    var wbApi: IWBAPI? = null

    /** IM 登录成功时服务端的时间（秒），更早的消息不再提醒 */
    private var imLoginServerTime = 0L

    override fun onCreate() {
        super.onCreate()
        // Stored before any other step, so the accessors already work while the initializers below
        // run.
        app = this
        ScreenUtils.init(this)
        ResUtils.setAppContext(this)
        MMKV.initialize(this)
        ActivityStack.instance.register(this)
        initRouter()
        SvgaCache.init(this)
        // These creators are static, so each SmartRefreshLayout made afterwards gets this header
        // and footer unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> HomeListHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> TaTaFooter(context) }
    }

    private fun initRouter() {
        // register is not public, so it is looked up by reflection and made accessible, then
        // called statically with a null receiver.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        // ROUTE_CLASSES holds six names, three kinds times two modules, for example
        // ARouter$$Root$$app. A name whose class cannot be loaded is skipped instead of failing
        // start-up.
        ROUTE_CLASSES.filter { runCatching { Class.forName(it) }.isSuccess }.forEach { register.invoke(null, it) }
        ARouter.init(this)
    }

    fun isInBackground(): Boolean = ActivityStack.instance.isTaskHidden()

    /**
     * Zero until the first successful IM login; a failed login leaves the previous value in place.
     */
    fun getServerTime(): Long = imLoginServerTime

    /**
     * 用保存的 uid 与 IM 签名登录 IM，成功后通知 IM_LOGIN_SUCCESS
     */
    fun loginIm(
        isMyself: Boolean = false,
        preloadCloudConversations: Boolean? = null,
        register: Boolean = false,
        connectSocket: Boolean = false,
        shouldSendWelcomeMsg: Boolean = false,
    ) {
        // Without a saved user id nothing happens, and IM_LOGIN_SUCCESS is not posted.
        val uid = AppSession.instance.userId ?: return
        val sig = MmkvStore.getString2("IM_SIG", "") ?: ""
        V2TIMManager.getInstance().login(uid, sig, object : V2TIMCallback {
            override fun onSuccess() {
                imLoginServerTime = V2TIMManager.getInstance().serverTime
                AppLogger.log(LogCategory.chat, "im login success $uid")
                // Posted only after imLoginServerTime is set, so listeners that call getServerTime
                // see the new value.
                LiveEventBus.get<Boolean>("IM_LOGIN_SUCCESS").post(true)
            }

            override fun onError(code: Int, desc: String?) {
                // A failure is only logged: no event is posted and nothing retries.
                AppLogger.log(LogCategory.chat, "im login failed $code $desc")
            }
        })
    }
}
