/*
 * Tests phone login as the cover starts it, with INFO_KEY true. requestCode enters a number, waits
 * for the sent-code toast and reads the code the backend issued. The login button is then tapped
 * with a wrong code and with the right one. Success is judged by LoginManager, AppSession and the
 * started activity. A frozen account is set up by changing the backend user's state and is
 * restored in a finally block.
 */
package com.melmeren.tk.login.ui.phone

import android.content.Intent
import app.user.AppSession
import app.user.LoginManager
import com.melmeren.tk.home.ui.home.view.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.TestServer
import testsupport.dialogTexts
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.routeFromThisTest
import testsupport.tap

/** Phone login as the cover opens it (protocol box ticked): SMS code, then sign-in and its completion; a refusal shows the server's message. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginActivityTest {
    private val backend = TestServer.backend

    private fun open(): PhoneLoginActivity {
        routeFromThisTest()
        // INFO_KEY true matches the intent the cover's phone entry starts.
        return Robolectric.buildActivity(PhoneLoginActivity::class.java, Intent().putExtra("INFO_KEY", true)).setup().get()
    }

    private fun requestCode(screen: PhoneLoginActivity, phone: String): String {
        screen.binding.phoneEdit.setText(phone)
        tap(screen.binding.sendCodeButton)
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // The code is read from the backend's record of the last SMS; the !! throws if none was
        // issued for the number.
        return backend.lastSmsCode(phone)!!
    }

    @Test
    fun anEmptyNumberIsRefusedAWrongCodeSignsNobodyInAndTheRightCodeOpensHome() {
        val screen = open()
        screen.binding.phoneEdit.setText("") // the last signed-in number is filled in
        tap(screen.binding.sendCodeButton)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())

        val code = requestCode(screen, "13800000003")
        // Enters a code that is certain to differ from the real one: if the issued code is 111111
        // it enters 222222, and otherwise 111111.
        screen.binding.codeEdit.setText(if (code == "111111") "222222" else "111111")
        tap(screen.binding.loginButton)
        // the screen sets no failure handler: the state layer shows the server's message
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(LoginManager.isLoggedIn())
        // A refused code starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        screen.binding.codeEdit.setText(code)
        tap(screen.binding.loginButton)
        idleUntil { LoginManager.isLoggedIn() }
        assertEquals("10003", AppSession.instance.userId)
        assertEquals(HomeActivity::class.java.name, nextStartedActivity().component?.className)
    }

    @Test
    fun aFrozenAccountGetsThePunishDialogAndNoToken() {
        // The account's state is set to 7 before the screen opens, so the login request meets a
        // frozen account; the finally block sets it back to 1.
        backend.users.values.first { it.phone == "13800000005" }.state = 7
        try {
            val screen = open()
            screen.binding.codeEdit.setText(requestCode(screen, "13800000005"))
            tap(screen.binding.loginButton)
            idleUntil { "账号已冻结" in dialogTexts() }
            assertFalse(LoginManager.isLoggedIn())
            // The punish dialog replaces navigation: no token is kept and no activity is started.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        } finally {
            backend.users.values.first { it.phone == "13800000005" }.state = 1
        }
    }
}
