/*
 * Takes a new phone number through registration. The SMS request and phone login are called
 * directly on PhoneLoginRepo instead of through the screens, and the response goes to
 * LoginManager.handleLoginResponse. That starts the profile page and leaves the user signed out.
 * The page is driven with the female choice and an empty and then a filled nickname, until the
 * user is signed in and taken home.
 */
package com.melmeren.tk.login.ui.registerInfo.view

import app.user.AppSession
import app.user.LoginManager
import com.melmeren.tk.home.ui.home.view.HomeActivity
import kotlinx.coroutines.runBlocking
import login.PhoneLoginRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.routeFromThisTest
import testsupport.tap

/** A new number signs in, fills in the profile page (/login/info) and is then signed in and taken home. */
@RunWith(RobolectricTestRunner::class)
class RegisterInfoActivityTest {
    @Test
    fun aNewUserSubmitsTheProfileAndIsSignedIn() {
        val backend = TestServer.backend
        routeFromThisTest()
        val phone = "13700000001"
        val repo = PhoneLoginRepo()
        runBlocking { repo.sendCode(phone) }
        // Calls the repository directly with the code the backend issued; .data!! throws if the
        // login was refused.
        val login = runBlocking { repo.loginByPhone(phone, backend.lastSmsCode(phone)!!) }.data!!
        assertTrue(login.isNew)
        // For a new user the response starts the profile page instead of signing in, which the
        // next two checks confirm.
        LoginManager.handleLoginResponse(RuntimeEnvironment.getApplication(), login)
        val intent = nextStartedActivity()
        assertEquals(RegisterInfoActivity::class.java.name, intent.component?.className)
        assertFalse(LoginManager.isLoggedIn())

        val page = Robolectric.buildActivity(RegisterInfoActivity::class.java, intent).setup().get()
        assertEquals(login.nickname, page.binding.nicknameEt.text.toString())
        // The female choice is what makes the server record's sex 2 in the final check.
        tap(page.binding.femaleCtv)
        // The sign-in avatar is fetched and stored again through COS before it can be submitted.
        idleUntil(10_000) { page.binding.loginCtv.alpha == 1.0f }
        // An empty nickname is refused on the page with a toast, before any submit.
        page.binding.nicknameEt.setText("")
        tap(page.binding.loginCtv)
        assertEquals("未填写昵称", ShadowToast.getTextOfLatestToast())

        page.binding.nicknameEt.setText("新朋友")
        tap(page.binding.loginCtv)
        idleUntil { LoginManager.isLoggedIn() }

        val user = backend.users.values.first { it.phone == phone }
        // Compares nickname and sex as one pair, so a failure shows both values.
        assertEquals("新朋友" to 2, user.nickname to user.sex)
        assertEquals(user.uid, AppSession.instance.userId)
        assertEquals(HomeActivity::class.java.name, nextStartedActivity().component?.className)
    }
}
