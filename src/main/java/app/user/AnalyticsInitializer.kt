/*
 * Configures the Umeng analytics SDK and WeChat sharing settings. It runs a full Umeng init only
 * after DeviceInfoHelper reports the protocol as agreed, and a pre-init otherwise. Log output and
 * automatic page collection are applied in both cases.
 */
package app.user

import android.content.Context
import app.bootstrap.DeviceInfoHelper
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

object AnalyticsInitializer {

    /** 初始化友盟和微信 SDK */
    fun init(context: Context) {
        val appChannel = DeviceInfoHelper.getChannelName()

        if (DeviceInfoHelper.isProtocolAgreed()) {
            // 完整初始化
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY", appChannel, UMConfigure.DEVICE_TYPE_PHONE, "")
        } else {
            // 预初始化
            UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", appChannel)
        }

        UMConfigure.setLogEnabled(false)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_ID")
        // The authority comes from the package name, so package com.example.app gives
        // com.example.app.fileprovider.
        PlatformConfig.setWXFileProvider(context.packageName + ".fileprovider")
    }
}
