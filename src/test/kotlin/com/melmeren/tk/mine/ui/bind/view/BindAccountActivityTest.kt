/*
 * Registers a fresh account through the phone-login repository, signs it in and opens the
 * bind-account page by route to check the masked phone. It then cancels the account from there.
 * The test expects the login cover and a server that no longer knows the old token. The account
 * has its own phone number because cancelling can't be undone on the shared backend.
 */
package com.melmeren.tk.mine.ui.bind.view

import app.util.MmkvStore
import com.melmeren.tk.login.ui.cover.LoginCoverActivity
import com.melmeren.tk.mine.ui.cancel.CancelAccountActivity
import kotlinx.coroutines.runBlocking
import login.PhoneLoginRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import router.RouteNavigator
import testsupport.TestServer
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap
import testsupport.tapDialogText

/** The bind-account page shows the masked phone; cancelling the account (a new one) signs out for good. */
@RunWith(RobolectricTestRunner::class)
class BindAccountActivityTest {
    @Test
    fun theMaskedPhoneShowsAndCancellingTheAccountSignsOut() {
        // A user of its own, with a profile (cancelling can't be undone): registered, then signed in.
        val backend = TestServer.backend
        // Registers by asking for a code, then logging in with the last code the backend sent to
        // that phone.
        runBlocking { PhoneLoginRepo().run { sendCode("13900000012"); loginByPhone("13900000012", backend.lastSmsCode("13900000012")!!) } }
        // Changed under the backend's lock because the backend state is shared; clearing isNew
        // marks the account as having a profile before the real sign-in.
        synchronized(backend.lock) { backend.users.values.first { it.phone == "13900000012" }.isNew = false }
        signIn("13900000012")
        // Takes the activity the sign-in started off the queue, so the next call returns the bind
        // page.
        nextStartedActivity()
        // Kept so that the server's lookup of this session can be checked after the cancel.
        val token = MmkvStore.getString2("LOGIN_TOKEN", "")
        RouteNavigator.navigate("/mine/bindAccount")
        val bind = Robolectric.buildActivity(BindAccountActivity::class.java, nextStartedActivity()).setup().get()
        // Only the first three and last four digits stay; the four in the middle become stars.
        assertEquals("139****0012", bind.binding.itemPhoneBind.getContent())
        tap(bind.binding.itemCancelAccount)
        val cancel = Robolectric.buildActivity(CancelAccountActivity::class.java, nextStartedActivity()).setup().get()
        tap(cancel.binding.ctvCancelAccount)
        tapDialogText("确定注销")
        assertEquals(LoginCoverActivity::class.java.name, nextStartedActivity().component?.className)
        assertNull(backend.uidOfToken(token))
    }
}
