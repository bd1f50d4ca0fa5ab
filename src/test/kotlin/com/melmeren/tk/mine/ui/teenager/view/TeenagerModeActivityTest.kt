/*
 * Drives teen mode from end to end. The mine tab opens settings, settings opens the teen-mode
 * page, and the test enters each password through the four-digit code view of the latest dialog.
 * Turning the mode on blocks back. A different password leaves it on and shows a toast. Only the
 * same password turns it off, after which back finishes the page.
 */
package com.melmeren.tk.mine.ui.teenager.view

import com.melmeren.tk.mine.R
import com.melmeren.tk.mine.ui.setting.view.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openMine
import testsupport.tap

/** Teen mode from settings: opened with a 4-digit password, back blocked, closed only with that password. */
@RunWith(RobolectricTestRunner::class)
class TeenagerModeActivityTest {

    /**
     * Reads whichever dialog opened last, so it must run right after the tap that shows the
     * password dialog; onDone hands the digits over as if they had been typed.
     */
    private fun enterPassword(digits: String) =
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<PasswordCodeView>(R.id.code4Edit).onDone(digits)

    @Test
    fun openWithAPasswordBlocksBackUntilClosedWithIt() {
        tap(openMine("13800000002").binding.tvSetting)
        val setting = Robolectric.buildActivity(SettingActivity::class.java, nextStartedActivity()).setup().get()
        tap(setting.binding.itemTeenMode)
        val teen = Robolectric.buildActivity(TeenagerModeActivity::class.java, nextStartedActivity()).setup().get()
        tap(teen.binding.ctvComplete)
        enterPassword("1234")
        idleUntil { teen.binding.tvTeenagerStatus.text == teen.getString(R.string.teenager_on) }
        // While the mode is on, back is swallowed and the activity does not finish.
        teen.onBackPressed()
        assertFalse(teen.isFinishing)

        tap(teen.binding.ctvComplete)
        enterPassword("0000")
        idleUntil { ShadowToast.getTextOfLatestToast() == "密码错误" }
        assertEquals(teen.getString(R.string.teenager_on), teen.binding.tvTeenagerStatus.text)
        enterPassword("1234")
        idleUntil { teen.binding.tvTeenagerStatus.text == teen.getString(R.string.teenager_off) }
        teen.onBackPressed()
        assertEquals(true, teen.isFinishing)
    }
}
