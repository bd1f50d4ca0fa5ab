/*
 * Signs in and stores a value in a separate MMKV shard, then opens settings by route and logs out.
 * It checks that the cover opened, the server no longer knows the token and the login manager
 * reports signed out. The stored value must also be back at its default.
 */
package com.melmeren.tk.mine.ui.setting.view

import app.user.LoginManager
import app.util.MmkvStore
import com.melmeren.tk.login.ui.cover.LoginCoverActivity
import com.melmeren.tk.mine.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import router.RouteNavigator
import testsupport.TestServer
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap
import testsupport.tapDialogText

/** Logout from the settings page ends the session on the server and in the app, then shows the cover. */
@RunWith(RobolectricTestRunner::class)
class SettingLogoutTest {
    @Test
    fun confirmedLogoutEndsTheSessionAndReturnsToTheCover() {
        signIn("13800000002")
        nextStartedActivity()
        val token = MmkvStore.getString2("LOGIN_TOKEN", "")
        MmkvStore.putLong2("RECENT_CONTACT_BANNER_CLOSE_TIME", 1L) // kept in a shard of negative index
        RouteNavigator.navigate("/mine/setting")
        val setting = Robolectric.buildActivity(SettingActivity::class.java, nextStartedActivity()).setup().get()
        tap(setting.binding.tvLogout)
        // The dialog's confirm button is found by the logout text.
        tapDialogText(RuntimeEnvironment.getApplication().getString(R.string.logout_button))
        assertEquals(LoginCoverActivity::class.java.name, nextStartedActivity().component?.className)
        assertNull(TestServer.backend.uidOfToken(token))
        assertFalse(LoginManager.isLoggedIn())
        // Reading the default 0 means logout also cleared this shard's entry.
        assertEquals(0L, MmkvStore.getLong2("RECENT_CONTACT_BANNER_CLOSE_TIME", 0L))
    }
}
