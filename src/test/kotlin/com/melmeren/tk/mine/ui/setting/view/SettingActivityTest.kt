/*
 * Taps each settings row in turn and checks that each opens the page it names. It then waits for
 * the cache size and logs out through the confirm dialog. The stored token must end up cleared,
 * and the server must no longer know it.
 */
package com.melmeren.tk.mine.ui.setting.view

import app.util.MmkvStore
import com.melmeren.tk.im.view.CommonWordsActivity
import com.melmeren.tk.mine.R
import com.melmeren.tk.mine.ui.about.view.AboutActivity
import com.melmeren.tk.mine.ui.avatarcertificate.view.AuthorizationAgreeActivity
import com.melmeren.tk.mine.ui.bind.view.BindAccountActivity
import com.melmeren.tk.mine.ui.black.view.BlackActivity
import com.melmeren.tk.mine.ui.certification.view.CertificationActivity
import com.melmeren.tk.mine.ui.permissionset.view.MsgPermissionSetActivity
import com.melmeren.tk.mine.ui.permissionset.view.PrivateSetActivity
import com.melmeren.tk.mine.ui.teenager.view.TeenagerModeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openMine
import testsupport.tap
import testsupport.tapDialogText

/** The settings page from the mine tab; its rows open what they name, the cache size shows, logout signs out. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @Test
    fun rowsOpenTheirPagesAndLogoutSignsOut() {
        tap(openMine("13800000003").binding.tvSetting)
        val setting = Robolectric.buildActivity(SettingActivity::class.java, nextStartedActivity()).setup().get()
        // Read before logout, so the server's lookup can be checked against it afterwards.
        val token = MmkvStore.getString2("LOGIN_TOKEN", "")
        with(setting.binding) {
            // Each row must start exactly its paired page. nextStartedActivity takes that start
            // off the queue, so the next row is checked against its own.
            mapOf(itemCertification to CertificationActivity::class, itemBindAccount to BindAccountActivity::class,
                itemBlacklist to BlackActivity::class, itemTeenMode to TeenagerModeActivity::class, itemAboutTata to AboutActivity::class,
                itemAvatarCertification to AuthorizationAgreeActivity::class, itemPermissionSetting to MsgPermissionSetActivity::class,
                itemCommonWordsSetting to CommonWordsActivity::class, itemPrivate to PrivateSetActivity::class,
            ).forEach { (row, page) ->
                tap(row)
                assertEquals(page.java.name, nextStartedActivity().component?.className)
            }
        }
        // The cache size is filled in after the page opens.
        idleUntil { setting.binding.itemCleanCache.getContent().isNotEmpty() }
        tap(setting.binding.tvLogout)
        // The confirm button carries the same logout text resource as the page.
        tapDialogText(setting.getString(R.string.logout_button))
        // An empty token means the app has signed out locally.
        idleUntil { MmkvStore.getString2("LOGIN_TOKEN", "") == "" }
        assertNull(TestServer.backend.uidOfToken(token))
    }
}
