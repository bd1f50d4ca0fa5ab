/*
 * Shows the state of notification and overlay permissions and a switch for fate recommendation.
 * initView wires item clicks, a help link and the switch, then asks for missing permissions.
 * onResume re-reads both permissions each time the screen returns, for example from system
 * settings, and marks granted items. Settings loaded by the base view model set the switch.
 */
package com.melmeren.tk.mine.ui.permissionset.view

import android.provider.Settings
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.extension.setClickListeners
import com.melmeren.tk.common.extension.setClickableSpans
import com.melmeren.tk.mine.R
import app.mine.binding.ActivityMsgPermissionSetBinding
import app.ui.helper.ClickSpan
import app.ui.helper.getContextColor
import app.ui.helper.getContextString
import app.user.AppNavigator
import app.user.DialogManager
import app.user.NotificationHelper
import app.util.PermissionHelper
import app.util.SettingsLauncher

@Route(path = "/permission/setting/")
class MsgPermissionSetActivity : BasePermissionActivity<ActivityMsgPermissionSetBinding>() {

    override fun createBinding() = ActivityMsgPermissionSetBinding.inflate(layoutInflater)

    override fun initView() {
        setClickListeners(
            binding.itemWhiteList,
            binding.itemTopWindow,
            binding.itemFloatWindow,
            binding.itemNotification
        )

        // Only the link text inside the help string opens the help center.
        binding.tvHelp.setClickableSpans(
            getContextString(R.string.msg_permission_help),
            false,
            ClickSpan(getContextColor(R.color.color_007AFF), "《帮助说明》") {
                AppNavigator.openHelpCenter()
            }
        )


        // isPressed is true only for a user touch, so the programmatic isChecked assignment in
        // initListener does not trigger a save.
        binding.sbLoveConnect.setOnCheckedChangeListener { view, isChecked ->
            if (view.isPressed) {
                onItemSelect {
                    // Stores the switch as 1 or 0, matching the non-zero test used when reading it
                    // back.
                    isEnableFateRecommend = if (isChecked) 1 else 0
                }
            }
        }
        val canShowNotify = NotificationHelper.isNotificationEnabled(this)
        val canDrawOverlays = Settings.canDrawOverlays(this)
        // With both permissions missing, the overlay dialog opens only from the notification
        // dialog's callback. canDrawOverlays is captured before that dialog and is not read again.
        if (!canShowNotify) {
            DialogManager.showNotificationPermissionDialog(this) {
                if (!canDrawOverlays) {
                    DialogManager.showFloatPermissionDialog(this)
                }
            }
        } else {
            if (!canDrawOverlays) {
                DialogManager.showFloatPermissionDialog(this)
            }
        }

    }

    override fun initListener() {
        viewModel.permissionSetLiveData.observeState(this) {
            onSuccess {
                binding.sbLoveConnect.isChecked = it.isEnableFateRecommend != 0
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            binding.itemNotification -> {
                PermissionHelper.requestNotificationPermission(this)
            }

            binding.itemFloatWindow -> {
                PermissionHelper.requestFloatPermission(this)
            }

            else -> {
                SettingsLauncher.openAppSettings(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val canShowNotify = NotificationHelper.isNotificationEnabled(this)
        val canDrawOverlays = Settings.canDrawOverlays(this)

        // Only the granted branch changes the right type and disables the item, so further taps on
        // it do nothing.
        if (canShowNotify) {
            binding.itemNotification.setRightType(2)
            binding.itemNotification.isEnabled = false
            binding.itemNotification.setContent("已开启")
        } else {
            binding.itemNotification.setContent("未开启")
        }
        if (canDrawOverlays) {
            binding.itemFloatWindow.setRightType(2)
            binding.itemFloatWindow.isEnabled = false
            binding.itemFloatWindow.setContent("已开启")
        } else {
            binding.itemFloatWindow.setContent("未开启")
        }
    }
}
