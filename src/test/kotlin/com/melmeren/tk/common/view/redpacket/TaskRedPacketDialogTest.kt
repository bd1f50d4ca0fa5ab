/*
 * Pushes a red packet task over the server socket (code 1007) to user 10001 while home is open.
 * The test waits for the dialog carrying the pushed `msg` and taps open to reveal the `content`
 * amount. It then dismisses the dialog with `tv_i_know`. The manager's queued socket beans must be
 * empty afterwards.
 */
package com.melmeren.tk.common.view.redpacket

import app.user.RedPacketTaskManager
import com.melmeren.tk.common.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.TestServer
import testsupport.dialogTexts
import testsupport.idleUntil
import testsupport.openHome
import testsupport.tap

/** A red packet task the server pushes (socket code 1007) opens on home; opened, then put away. */
@RunWith(RobolectricTestRunner::class)
class TaskRedPacketDialogTest {
    @Test
    fun aPushedRedPacketOpensAndIsPutAway() {
        openHome("13800000001")
        // `msg` is the text shown before opening and `content` the amount revealed after;
        // `homeSite` is sent as 0.
        TestServer.backend.pushEvent("10001", 1007, mapOf("msg" to "完成任务领红包", "content" to "0.5元", "homeSite" to 0))
        idleUntil { dialogTexts().contains("完成任务领红包") }
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        tap(window.findViewById(R.id.iv_open))
        assertTrue(dialogTexts().contains("0.5元"))
        tap(window.findViewById(R.id.tv_i_know))
        // An empty queue shows the acknowledged packet was removed rather than left to open again.
        assertTrue(RedPacketTaskManager.instance.socketDataBeans.isEmpty())
    }
}
