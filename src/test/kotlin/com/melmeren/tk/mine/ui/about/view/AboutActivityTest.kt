/*
 * Follows settings from the mine tab into the about page. It checks that the version line ends
 * with the version label. It then checks that only a fifth tap on that line brings up a dialog
 * showing the backend's base URL.
 */
package com.melmeren.tk.mine.ui.about.view

import android.os.Looper
import com.melmeren.tk.mine.ui.setting.view.SettingActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestServer
import testsupport.dialogTexts
import testsupport.nextStartedActivity
import testsupport.openMine
import testsupport.tap
import java.time.Duration

/** The about page from settings shows the version; five quick taps on it open the build info. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @Test
    fun fiveTapsOnTheVersionOpenTheBuildInfo() {
        tap(openMine("13800000001").binding.tvSetting)
        // Each screen is built from the intent the previous tap started, so the taps must come in
        // this order.
        val setting = Robolectric.buildActivity(SettingActivity::class.java, nextStartedActivity()).setup().get()
        tap(setting.binding.itemAboutTata)
        val about = Robolectric.buildActivity(AboutActivity::class.java, nextStartedActivity()).setup().get()
        assertTrue(about.binding.versionText.text.endsWith("版本"))
        // Runs four seconds of the main looper's queued work, so anything the page posts on
        // opening is done before the taps are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        repeat(4) { tap(about.binding.versionText) }
        // Four taps are not enough: no dialog names the base URL yet.
        assertFalse(dialogTexts().any { it.contains(TestServer.backend.baseUrl) })
        tap(about.binding.versionText)
        assertTrue(dialogTexts().any { it.contains(TestServer.backend.baseUrl) })
    }
}
