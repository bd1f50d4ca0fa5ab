/*
 * About screen behind the /mine/about route: it shows the app version, runs the update check on a
 * guarded click, and turns three parts of the protocol sentence into links to the user services,
 * privacy policy and SDK content pages. Tapping the version text repeatedly within a short window
 * opens a build info popup, tracked through the tapTimes array.
 */
package com.melmeren.tk.mine.ui.about.view

import android.os.SystemClock
import android.view.View
import app.mine.binding.AboutBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.dialog.BuildInfoDialog
import com.melmeren.tk.common.dialog.UpdateDialog
import com.melmeren.tk.common.extension.setClickableSpans
import com.melmeren.tk.mine.R
import app.ui.helper.ClickSpan
import app.ui.helper.getContextColor
import app.ui.helper.getContextString
import app.ui.helper.nonDoubleClick
import app.user.AppNavigator
import com.lxj.xpopup.XPopup
import app.util.PackageUtils

@Route(path = "/mine/about")
class AboutActivity : BaseActivity<AboutBinding>() {

    private val tapCount = 5
    private val tapWindowMs = 3_000L
    /**
     * Times of the last tapCount taps, oldest first; all zero until taps arrive.
     */
    private var tapTimes = LongArray(tapCount)

    override fun initView() {
        binding.versionText.text = "${PackageUtils.getVersionName()}版本"
        binding.versionText.setOnClickListener(::onVersionTap)
    }

    override fun getBackgroundColor(): Int? {
        return R.color.bg_app
    }

    override fun initListener() {
        binding.checkUpdateText.nonDoubleClick(onClickListener = ::onUpdateClick)
        binding.protocolText.setClickableSpans(
            getContextString(R.string.about_protocol),
            false,
            ClickSpan(getContextColor(R.color.color_222222), getContextString(R.string.about_protocol_user)) {
                AppNavigator.openUserServices()
            },
            ClickSpan(getContextColor(R.color.color_222222), getContextString(R.string.about_protocol_privacy)) {
                AppNavigator.openPrivacyPolicy()
            },
            ClickSpan(getContextColor(R.color.color_222222), getContextString(R.string.about_protocol_sdk)) {
                AppNavigator.openSdkContent()
            }
        )
    }

    override fun initData() {

    }

    private fun onUpdateClick(view:View){
        UpdateDialog.checkAndShowUpdate(this, true)
    }

    // tapCount taps within tapWindowMs open the build info dialog
    private fun onVersionTap(view: View) {
        // Shift left to drop the oldest tap, then record now as the newest.
        System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.size - 1)
        tapTimes[tapTimes.size - 1] = SystemClock.uptimeMillis()
        // E.g. taps at 1000, 1500, 2000, 2500 and 3200 ms: the oldest, 1000, is at least 3200 −
        // 3000 = 200, so the dialog opens.
        if (tapTimes[0] >= SystemClock.uptimeMillis() - tapWindowMs) {
            // Reset so the next tap starts a fresh count instead of reopening the dialog.
            tapTimes = LongArray(tapCount)
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(BuildInfoDialog(this))
                .show()
        }
    }

    override fun createBinding(): AboutBinding {
        return AboutBinding.inflate(layoutInflater)
    }
}
