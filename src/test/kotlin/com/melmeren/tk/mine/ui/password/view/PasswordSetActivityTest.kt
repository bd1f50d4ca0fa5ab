/*
 * Reaches set-password from settings, which first shows the SMS code page with site key 8. The
 * test enters the code the backend sent, types matching passwords and waits for the page to
 * finish. It then proves the password works by signing in with it.
 */
package com.melmeren.tk.mine.ui.password.view

import app.util.NumberFormatter
import com.melmeren.tk.login.ui.code.PhoneCodeActivity
import com.melmeren.tk.mine.ui.setting.view.SettingActivity
import kotlinx.coroutines.runBlocking
import login.LoginRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openMine
import testsupport.tap

/** Settings -> set password: the SMS code page (site 8), then two 8-16 character fields; the new password signs in. */
@RunWith(RobolectricTestRunner::class)
class PasswordSetActivityTest {
    @Test
    fun aVerifiedCodeLetsTheUserSetASignInPassword() {
        tap(openMine("13800000004").binding.tvSetting)
        val setting = Robolectric.buildActivity(SettingActivity::class.java, nextStartedActivity()).setup().get()
        tap(setting.binding.itemSetPwd)
        val code = Robolectric.buildActivity(PhoneCodeActivity::class.java, nextStartedActivity()).setup().get()
        assertEquals(8, code.siteKey)
        // Calls onDone directly with the backend's last code for this phone, as if the code field
        // had been filled in.
        code.binding.codeView.onDone(TestServer.backend.lastSmsCode("13800000004")!!)
        val page = Robolectric.buildActivity(PasswordSetActivity::class.java, nextStartedActivity()).setup().get()
        page.binding.passwordEdit.setText("abc12345")
        // Both fields hold the same eight characters, the shortest length the page's 8-16 rule
        // allows.
        page.binding.passwordConfirmEdit.setText("abc12345")
        tap(page.binding.confirmButton)
        idleUntil { page.isFinishing }
        // The login call takes the MD5 of the password, and must return this account's uid.
        val login = runBlocking { LoginRepository().loginByPassword("13800000004", NumberFormatter.md5("abc12345")) }
        assertEquals("10004", login.data?.uid)
    }
}
