/*
 * Opens price settings from the mine tab and waits for the prices to load. It picks an entry on
 * the voice-call price wheel and waits until the row shows the saved value.
 */
package com.melmeren.tk.mine.ui.permissionset.view

import android.view.View
import com.contrarywind.view.WheelView
import com.melmeren.tk.common.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openMine
import testsupport.tap

/** The price settings from the mine tab (a man's): a new voice-call price from the wheel is saved on the server. */
@RunWith(RobolectricTestRunner::class)
class PermissionSetActivityTest {
    @Test
    fun aPickedVoicePriceIsSavedAndShown() {
        tap(openMine("13800000004").binding.tvPriceSetting)
        val prices = Robolectric.buildActivity(PermissionSetActivity::class.java, nextStartedActivity()).setup().get()
        // Waits for the loaded settings before the row is tapped.
        idleUntil { prices.response != null }
        tap(prices.binding.itemAudioCallPrice)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // Index 2 is the third option, expected to read 30 once saved.
        dialog.findViewById<WheelView>(R.id.wvMid).currentItem = 2
        tap(dialog.findViewById<View>(R.id.tv_sure))
        idleUntil { prices.binding.itemAudioCallPrice.getContent() == "30" }
    }
}
