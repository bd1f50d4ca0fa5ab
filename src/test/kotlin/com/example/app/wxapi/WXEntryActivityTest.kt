/*
 * Starts the launch screen so that it routes to the login cover, then drives WXEntryActivity as
 * WeChat would. Created with no reply in its intent, the activity finishes at once. A successful
 * auth reply carrying a code is passed on to the cover's view model, and because the test backend
 * refuses third-party sign-in, the result carries the refusal message.
 */
package com.example.app.wxapi

import android.os.Looper
import com.melmeren.tk.common.base.LaunchActivity
import com.melmeren.tk.login.ui.cover.LoginCoverActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.routeFromThisTest

/** WeChat's sign-in reply reaches the cover through WXEntryActivity and goes to POST /customer/thirdLogin. */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    @Test
    fun theSignInReplyIsSentToTheServerWhichRefusesThirdPartySignIn() {
        TestServer.backend
        routeFromThisTest()
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        // Built from the intent the launch screen started, so the cover receives the same extras a
        // real launch would give it.
        val cover = Robolectric.buildActivity(LoginCoverActivity::class.java, nextStartedActivity()).create().start().resume().get()

        // WeChat starts the reply page; with no reply in the intent it just closes.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        assertTrue(entry.isFinishing)
        // An errCode of 0 is the WeChat SDK's success code, so the reply and its code are passed
        // on rather than treated as cancelled.
        entry.onResp(SendAuth.Resp().apply { errCode = 0; code = "wx-code" })
        // Runs the main-thread work posted by the reply before the view model is polled.
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { cover.wechatViewModel.thirdLoginResult.value != null }
        assertEquals("第三方登录不可用，请使用验证码登录", cover.wechatViewModel.thirdLoginResult.value!!.msg)
    }
}
