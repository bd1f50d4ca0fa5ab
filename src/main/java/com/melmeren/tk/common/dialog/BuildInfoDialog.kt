/*
 * Fills a debug dialog from the package info, ServerConfig and the stored channel, and lets the
 * channel text be saved. Only the channel can be changed here. The two switches just mirror
 * whether the test environment is on.
 */
package com.melmeren.tk.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import app.binding.DialogBuildInfoBinding
import app.bootstrap.DeviceInfoHelper
import app.bootstrap.ServerConfig
import app.ui.helper.nonDoubleClick
import app.util.SpUtils
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.util.AppToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 构建信息（关于页连点版本号打开）：版本与安装时间、当前渠道（可改，下次启动生效）、当前服务端与 H5 环境
 */
@SuppressLint("ViewConstructor")
class BuildInfoDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_build_info

    override fun onCreate() {
        super.onCreate()
        val binding = DialogBuildInfoBinding.bind(popupImplView)
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // lastUpdateTime is in milliseconds and is formatted for the device locale.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(info.lastUpdateTime))
        binding.tvBuildTime.text = "${info.versionName} $time\n${ServerConfig.getBaseUrl()}"
        binding.channelEdit.setText(DeviceInfoHelper.getChannelName())
        binding.channelSave.nonDoubleClick {
            // The trimmed text is stored under CHANNEL_KEY without any checks, so blank input is
            // stored as well.
            SpUtils.putStringSync("CHANNEL_KEY", binding.channelEdit.text.toString().trim())
            AppToast.show("渠道已保存，重启后生效")
        }
        // The environment comes from the tk.server setting, so the switches only show it.
        binding.swApi.isChecked = ServerConfig.instance.isTestEnv
        binding.swH5.isChecked = ServerConfig.instance.isTestEnv
        // Disabled so that a tap cannot flip a switch away from the real setting.
        binding.swApi.isEnabled = false
        binding.swH5.isEnabled = false
        binding.ivClose.nonDoubleClick { dismiss() }
    }
}
