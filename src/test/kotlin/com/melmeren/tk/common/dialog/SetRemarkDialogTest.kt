/*
 * Sets a remark on a chat partner from the chat's more menu and checks that it reaches both the
 * server and the app. The path is: sign in, route to the one-to-one chat with user 10002, open the
 * more menu, pick the remark entry, type a remark and confirm. The `USER_SET_REMARK` observer is
 * registered before any of this, so it cannot miss the event. The saved remark is then read back
 * from the backend entry for 10001.
 */
package com.melmeren.tk.common.dialog

import android.widget.EditText
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.ImBean
import com.melmeren.tk.common.net.entity.Remark
import com.melmeren.tk.im.view.P2PMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import router.RouteNavigator
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap

/** A remark set from the chat's more menu is kept by the server and announced to the app. */
@RunWith(RobolectricTestRunner::class)
class SetRemarkDialogTest {
    @Test
    fun aRemarkFromTheChatMenuIsSavedAndAnnounced() {
        signIn()
        // Drains the activity that `signIn` started, so the next `nextStartedActivity` call
        // returns the chat route's intent.
        nextStartedActivity()
        var announced: Remark? = null
        // `observeForever` needs no lifecycle owner, so this observer receives the post whichever
        // activity is in front.
        LiveEventBus.get<Remark>("USER_SET_REMARK").observeForever { announced = it }
        RouteNavigator.navigate("/im/p2p", ImBean("10002", null, "小雨"))
        // `RouteNavigator.navigate` only leaves a started intent; the chat activity is built from
        // that intent here.
        val chat = Robolectric.buildActivity(P2PMessageActivity::class.java, nextStartedActivity()).setup().get()
        tap(chat.binding.titleBar.findViewById(R.id.iv_right_more))
        tap(ShadowDialog.getLatestDialog().window!!.decorView.findViewById(com.melmeren.tk.im.R.id.tvRemark))
        // The remark sheet is now the newest dialog, opened on top of the more menu that was
        // tapped through.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.window!!.decorView.findViewById<EditText>(R.id.et_input).setText("小雨同学")
        tap(sheet.window!!.decorView.findViewById(R.id.confirmTv))
        idleUntil { announced != null }
        assertEquals(Remark("10002", "小雨同学"), announced)
        // The assertion reads the remark from the backend record keyed "10001", the account the
        // plain `signIn()` uses in this test.
        assertEquals("小雨同学", TestServer.backend.users.getValue("10001").remarks["10002"])
        // A successful save also closes the sheet.
        assertFalse(sheet.isShowing)
    }
}
