/*
 * Agrees to the protocol and switches the home screen to the mine tab, then opens the beauty
 * preview from it. The test checks that FaceUnity effects stay off and that a tap on the preview
 * shows the effect button. It also checks that the beauty panel opened from that button lets
 * touches pass to the preview.
 */
package com.melmeren.tk.mine.ui.effect

import android.Manifest
import android.view.View
import android.view.WindowManager
import app.bootstrap.DeviceInfoHelper
import com.melmeren.tk.common.beauty.BeautySettingDialogFragment
import com.melmeren.tk.common.manager.zego.FaceunityManager
import com.melmeren.tk.home.ui.home.view.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openHome
import testsupport.tap

/** The beauty preview (/mine/effect) from the mine tab, with the FaceUnity and SenseTime licences refused. */
@RunWith(RobolectricTestRunner::class)
class SettingsFaceunityActivityTest {

    @Test
    fun thePreviewOpensItsBeautyPanelWithTheEffectsOff() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Agreement is set before the home screen opens, so the SDK start runs with consent and
        // its licence check takes place.
        DeviceInfoHelper.setProtocolAgreed(true)
        val home = openHome("13800000003")
        // The tab at index 4 holds the mine fragment.
        home.binding.bottomNav.performNavClick(4)
        lateinit var mine: MineFragment
        // The fragment is added later, so the loop stores it in mine once the fragment's view
        // exists.
        idleUntil { home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull()?.also { mine = it }?.view != null }
        tap(mine.binding.tvBeauty)
        val effect = Robolectric.buildActivity(SettingsFaceunityActivity::class.java, nextStartedActivity()).setup().get()
        // The licence check at the (consented) SDK start refused FaceUnity.
        idleUntil { !FaceunityManager.isEffects }

        // A tap on the preview shows the effect button, which the next line expects to be visible.
        tap(effect.binding.textureView)
        assertEquals(View.VISIBLE, effect.binding.effectIv.visibility)
        tap(effect.binding.effectIv)
        idleUntil { (effect.supportFragmentManager.findFragmentByTag("beauty") as? BeautySettingDialogFragment)?.dialog?.isShowing == true }
        // In preview the panel lets touches through to the preview behind it.
        val panel = (effect.supportFragmentManager.findFragmentByTag("beauty") as BeautySettingDialogFragment).dialog!!.window!!
        // FLAG_NOT_FOCUSABLE on the panel's window is the flag checked for letting touches pass
        // through.
        assertTrue(panel.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE != 0)
        // Opening the panel has not turned the effects on.
        assertFalse(FaceunityManager.isEffects)
    }
}
