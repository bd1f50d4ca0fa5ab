/*
 * Opens the private settings from settings, turns on the hide-visit switch and waits for the save
 * to succeed. It then taps the same settings row again and expects the new page to load the switch
 * already on.
 */
package com.melmeren.tk.mine.ui.permissionset.view

import com.melmeren.tk.mine.ui.setting.view.SettingActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openMine
import testsupport.tap

/** The private-setting page settings routes to: a pressed switch is saved on the server and shown again. */
@RunWith(RobolectricTestRunner::class)
class PrivateSetActivityTest {
    @Test
    fun aPressedSwitchIsSavedAndShownOnTheNextVisit() {
        tap(openMine("13800000004").binding.tvSetting)
        val setting = Robolectric.buildActivity(SettingActivity::class.java, nextStartedActivity()).setup().get()
        tap(setting.binding.itemPrivate)
        val page = Robolectric.buildActivity(PrivateSetActivity::class.java, nextStartedActivity()).setup().get()
        idleUntil { page.viewModel.permissionSetLiveData.value != null }
        assertFalse(page.binding.sbHideVisit.isChecked)
        // The switch is marked as pressed before it is checked, as a finger would do, so the
        // change counts as the user's own.
        page.binding.sbHideVisit.isPressed = true
        page.binding.sbHideVisit.isChecked = true
        idleUntil { page.viewModel.permissionSaveLiveData.value?.isSuccess == true }

        // The settings page is reused for the second visit, and the new page reads the saved state
        // back.
        tap(setting.binding.itemPrivate)
        val again = Robolectric.buildActivity(PrivateSetActivity::class.java, nextStartedActivity()).setup().get()
        idleUntil { again.binding.sbHideVisit.isChecked }
    }
}
