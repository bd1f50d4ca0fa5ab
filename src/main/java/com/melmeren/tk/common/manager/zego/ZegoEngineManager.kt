/*
 * Creates and configures the Zego Express engine used for rooms, and separately uploads its logs.
 * createVideoZegoEngine builds a profile from AppConfig credentials and enables echo, gain and
 * noise processing. It then sets room and AV retry times and stores the engine in
 * zegoExpressEngine before returning it, and loginRoom takes such an engine. upLoadLog creates its
 * own engine, and its upload callback may destroy it depending on session flags.
 */
package com.melmeren.tk.common.manager.zego

import app.user.AppSession
import app.user.CommonConfigManager
import app.util.AppConfig
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.util.AppToast
import logging.AppLogger
import logging.LogCategory
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoAECMode
import im.zego.zegoexpress.constants.ZegoANSMode
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.entity.ZegoEngineConfig
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoUser

/**
 * 类说明：zego的引擎管理类
 */
object ZegoEngineManager {
    /**
     * Set only by createVideoZegoEngine; upLoadLog and destroyEngineWithUpload leave it unchanged.
     */
    var zegoExpressEngine: ZegoExpressEngine? = null

    /**
     * 满足条件时销毁引擎
     */
    private fun destroyEngineWithUpload() {
        // The engine is destroyed only when teen mode and push are both off; otherwise it stays
        // alive.
        if (!AppSession.instance.teenMode) {
            if (!AppSession.instance.isPushEnabled) {
                ZegoExpressEngine.destroyEngine(null)
            }
        }
    }

    /**
     * 获取视频引擎实例
     */
    fun createVideoZegoEngine(): ZegoExpressEngine {
        val profile = ZegoEngineProfile().apply {
            appID = AppConfig.currentBuildCode
            appSign = AppConfig.currentSecret
            scenario = ZegoScenario.GENERAL//房间类型
            application = BaseApplication.application
        }
        val engine = ZegoExpressEngine.createEngine(profile, null)
        // 回声消除
        engine.enableAEC(true)
        // 耳机回声消除
        engine.enableHeadphoneAEC(true)
        // 回声消除模式
        engine.setAECMode(ZegoAECMode.MEDIUM)
        // 自动增益控制
        engine.enableAGC(true)
        // 噪声抑制
        engine.enableANS(true)
        // 瞬态噪声抑制
        engine.enableTransientANS(true)
        // 噪声抑制模式
        engine.setANSMode(ZegoANSMode.SOFT)

        val appConfig = CommonConfigManager.appConfig
        // Example: a zegoTimeoutDuration of 30 gives "30"; a missing config or a value of 0 or
        // below gives "15".
        val special = if (appConfig != null && appConfig.zegoTimeoutDuration > 0) {
            //获取超时时间间隔
            appConfig.zegoTimeoutDuration.toString()
        } else {
            "15"
        }

        val ze = ZegoEngineConfig().apply {
            //配置超时时间
            advancedConfig["room_retry_time"] = special
            advancedConfig["av_retry_time"] = special
        }
        // Applied through the static setter after the engine is created, not through the instance.
        ZegoExpressEngine.setEngineConfig(ze)
        zegoExpressEngine = engine
        return engine
    }

    /**
     * 进入房间
     * @param engine 引擎实例
     * @param userId 用户id
     * @param roomId 房间id
     */
    fun loginRoom(engine: ZegoExpressEngine, userId: String?, roomId: String) {
        val user = ZegoUser(userId)
        engine.loginRoom(roomId, user)
        AppLogger.log(LogCategory.room, "loginRoom")
    }

    /**
     * 上传日志，完成后销毁引擎
     */
    fun upLoadLog() {
        val profile = ZegoEngineProfile().apply {
            appID = AppConfig.currentBuildCode
            appSign = AppConfig.currentSecret
            //房间类型
            scenario = ZegoScenario.GENERAL
            application = BaseApplication.application
        }
        ZegoExpressEngine.createEngine(profile, null).uploadLog { errorCode ->
            if (errorCode == 0) {
                // Success and failure take the same path, so whether the engine is destroyed
                // depends only on the session flags.
                destroyEngineWithUpload()
            } else {
                destroyEngineWithUpload()
            }
        }
        AppToast.show("异常反馈成功")
    }
}
