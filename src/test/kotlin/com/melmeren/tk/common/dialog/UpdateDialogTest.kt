/*
 * Publishes versions on the test backend's GET /app/version and checks the app's two update paths.
 * A forced 9.9.0 seen at launch must hide the ignore option. Its confirm must show the download
 * progress and start an APK install intent through the app's file provider, and closing the dialog
 * must finish the login cover. A manual check on About, with the server on the app's own version,
 * must only toast and show no dialog. The `finally` step republishes the installed version name so
 * the forced version cannot reach other tests.
 */
package com.melmeren.tk.common.dialog

import android.content.Intent
import android.view.View
import app.util.PackageUtils
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.LaunchActivity
import com.melmeren.tk.login.ui.cover.LoginCoverActivity
import com.melmeren.tk.mine.ui.about.view.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.routeFromThisTest
import testsupport.signIn
import testsupport.tap

/** The update check against GET /app/version: the forced update at start, the manual check on About. */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aForcedUpdateAtStartOnlyDownloadsAndInstallsOrExits() {
        // Published with `force = true`, which is what later makes `UpdateDialog.isForceUpdate()`
        // turn true.
        TestServer.backend.publishVersion("9.9.0", force = true)
        try {
            routeFromThisTest()
            Robolectric.buildActivity(LaunchActivity::class.java).setup()
            // The cover is built from the intent `LaunchActivity` started, and brought only as far
            // as resumed.
            val cover = Robolectric.buildActivity(LoginCoverActivity::class.java, nextStartedActivity()).create().start().resume().get()
            // The cover's own dialog, using the login module's `confirmBtn`, is confirmed first;
            // the update dialog appears after it.
            tap(ShadowDialog.getLatestDialog().window!!.decorView.findViewById(com.melmeren.tk.login.R.id.confirmBtn))
            idleUntil { UpdateDialog.isForceUpdate() }
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            // A forced update offers no ignore option.
            assertEquals(View.GONE, dialog.findViewById<View>(R.id.ignoreTv).visibility)

            tap(dialog.findViewById(R.id.confirmTv))
            assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.downloadingLayout).visibility)
            val install = nextStartedActivity()
            // The install intent is `ACTION_VIEW` with the APK MIME type. Its data URI uses the
            // authority `packageName + ".fileprovider"`, so the downloaded file is handed out
            // through a content URI.
            assertEquals(Intent.ACTION_VIEW to "application/vnd.android.package-archive", install.action to install.type)
            assertEquals(app.packageName + ".fileprovider", install.data!!.authority)

            tap(dialog.findViewById(R.id.cancelIv))
            // Closing a forced update finishes the cover, leaving no way into the app without
            // updating.
            assertTrue(cover.isFinishing)
        } finally {
            TestServer.backend.publishVersion(PackageUtils.getVersionName())
        }
    }

    @Test
    fun checkingOnAboutWhenUpToDateSaysSo() {
        signIn()
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        tap(about.binding.checkUpdateText)
        // Waits for any toast at all, then checks its text.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())
        // Passes when no dialog was ever shown (`getLatestDialog()` gives null) or when the latest
        // one is closed.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
    }
}
