/*
 * Blocks a user through the API, then opens the blacklist from settings and waits for its single
 * row. It removes that row with a long press, the remove option and a confirm dialog. It checks
 * both the emptied list and an empty blacklist on the server.
 */
package com.melmeren.tk.mine.ui.black.view

import android.view.View
import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.mine.ui.setting.view.SettingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openMine
import testsupport.tap
import testsupport.texts

/** The blacklist from settings (GET /user/blacklist); a long press removes a user on the server. */
@RunWith(RobolectricTestRunner::class)
class BlackActivityTest {
    @Test
    fun aBlockedUserIsListedAndRemoved() {
        val mine = openMine("13800000003")
        // Added before the page opens, so the page's first load already holds this one user.
        runBlocking { BaseRepo().request { ApiClient.userApi.addToBlacklist(BaseRequest(toUid = "10005")) } }
        tap(mine.binding.tvSetting)
        val setting = Robolectric.buildActivity(SettingActivity::class.java, nextStartedActivity()).setup().get()
        tap(setting.binding.itemBlacklist)
        // visible() attaches the window, so the recycler lays out rows and childCount can reach
        // one.
        val black = Robolectric.buildActivity(BlackActivity::class.java, nextStartedActivity()).setup().visible().get()
        val list = black.binding.list.content.recyclerView
        idleUntil { list.childCount == 1 }
        assertEquals("the row shows who is blocked", "糖糖", texts(list).last())
        list.getChildAt(0).performLongClick()
        // The long press shows a dialog whose remove option leads to a second dialog that
        // confirms; each is found as the latest dialog when it is tapped.
        tap(ShadowDialog.getLatestDialog().window!!.decorView.findViewById(com.melmeren.tk.mine.R.id.blackRemoveTv))
        tap(ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(com.melmeren.tk.common.R.id.confirmTv))
        idleUntil { list.adapter!!.itemCount == 0 }
        // Asks the server directly, so the check doesn't depend on the adapter alone.
        assertEquals(0, runBlocking { BaseRepo().request { ApiClient.userApi2.getBlacklist() } }.data!!.size)
    }
}
