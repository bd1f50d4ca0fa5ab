/*
 * Opens the login cover as the launcher does for a signed-out device and checks its consent popup
 * and login entries. openCover routes requests to the test backend, runs LaunchActivity, and
 * builds the cover from the intent the launcher started. The cover is taken through resume without
 * being made visible, and the main looper is then drained so the consent popup is up. One test
 * accepts the consent and goes on to the WeChat and phone entries; the other declines it.
 */
package com.melmeren.tk.login.ui.cover

import android.os.Looper
import android.view.View
import app.bootstrap.DeviceInfoHelper
import app.util.PackageUtils
import app.util.SpUtils
import com.melmeren.tk.common.base.LaunchActivity
import com.melmeren.tk.login.R
import com.melmeren.tk.login.ui.phone.PhoneLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.TestServer
import testsupport.dialogTexts
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.routeFromThisTest
import testsupport.tap

/** The login cover as the launcher opens it signed out: consent popup, protocol box, phone and WeChat entries. */
@RunWith(RobolectricTestRunner::class)
class LoginCoverActivityTest {

    private fun openCover(): LoginCoverActivity {
        // The property is read only for its side effect, before requests are routed from this
        // test.
        TestServer.backend
        routeFromThisTest()
        // The launcher runs first; the cover is built from the intent it starts.
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        // Not made visible: the image wall scrolls without end, so a laid-out cover never goes idle.
        return Robolectric.buildActivity(LoginCoverActivity::class.java, nextStartedActivity()).create().start().resume().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().window!!.decorView.findViewById(id)

    @Test
    fun agreeingIsRememberedThenWechatAsksForTheProtocolAndPhoneOpensPhoneLogin() {
        val cover = openCover()
        // The consent popup is the latest dialog right after opening; it is kept to check that
        // confirming dismisses it.
        val consent = ShadowDialog.getLatestDialog()
        tap(dialogView(R.id.confirmBtn))
        assertTrue(DeviceInfoHelper.isProtocolAgreed())
        assertFalse(consent.isShowing)
        // the update check that follows finds the app's own version published: no update is offered
        idleUntil { SpUtils.getString("CHECK_VERSION_KEY", null) == PackageUtils.getVersionName() }
        assertFalse(dialogTexts().contains("新版本"))

        tap(cover.binding.loginWechatTv)
        // With the protocol box unticked, the WeChat entry first asks for agreement; agreeing
        // ticks the box, and the WeChat attempt then ends in the expected toast.
        tap(dialogView(R.id.agreeTv))
        assertTrue(cover.binding.protocolCheckBox.isChecked)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())

        tap(cover.binding.loginPhoneTv)
        val next = nextStartedActivity()
        assertEquals(PhoneLoginActivity::class.java.name, next.component?.className)
        // The phone login page is started with INFO_KEY set to true.
        assertTrue(next.getBooleanExtra("INFO_KEY", false))
    }

    @Test
    fun decliningTheConsentLeavesTheApp() {
        val cover = openCover()
        tap(dialogView(R.id.cancelTv))
        assertFalse(DeviceInfoHelper.isProtocolAgreed())
        // Declining the consent leaves the agreement unrecorded and finishes the cover.
        assertTrue(cover.isFinishing)
    }
}
