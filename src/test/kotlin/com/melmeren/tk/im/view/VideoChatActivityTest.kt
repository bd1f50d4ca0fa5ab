/*
 * Walks one video call from a male caller's side, from ringing to the billed hang-up. The call
 * starts through ChatNotifier, and the screen is built from the intent it recorded. Once
 * VideoManager has a room response, a CallPeer answers into VideoManager.roomId and the connected
 * layout appears. The camera button is toggled twice, and the hang-up goes through a confirm
 * dialog before the balance is checked.
 */
package com.melmeren.tk.im.view

import androidx.core.view.isVisible
import app.user.ChatNotifier
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import com.melmeren.tk.im.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.CallPeer
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.networkUp
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap
import testsupport.tapDialogText
import videocall.VideoManager

/** The video call screen of a male caller, from ringing to the billed hang-up. */
@RunWith(RobolectricTestRunner::class)
class VideoChatActivityTest {

    @Test
    fun theAnsweredCallConnectsTurnsTheCameraOffAndOnAndIsBilledOnHangUp() {
        val backend = TestServer.backend
        networkUp()
        signIn("13800000001")
        // Drains the home page intent that sign-in started, so the next intent read is the call
        // screen.
        nextStartedActivity()
        val before = backend.balanceOf("10001").first
        ChatNotifier.startVideoChat(AudioVideoCallBean(1, "10005", "", null, "糖糖"))
        val call = Robolectric.buildActivity(VideoChatActivity::class.java, nextStartedActivity()).setup()
        val b = call.get().binding
        // The peer can only answer into a room once VideoManager has one, so the test waits for
        // the room response first.
        idleUntil { VideoManager.roomResponse != null }
        assertTrue(b.clMaleCalling.isVisible)

        val peer = CallPeer("10005").apply { answer("10001", VideoManager.roomId) }
        idleUntil { b.clMaleConnect.isVisible && b.tvTime.isVisible }
        tap(b.ctvMaleConnectCamera)
        // The first tap turns the front camera off and relabels the button with the open-camera
        // string; the second tap turns it back on.
        assertFalse(VideoManager.frontCamera)
        assertEquals(call.get().getString(R.string.open_camera), b.ctvMaleConnectCamera.text.toString())
        tap(b.ctvMaleConnectCamera)
        assertTrue(VideoManager.frontCamera)

        tap(b.ivTopClose)
        tapDialogText(call.get().getString(R.string.hand_up))
        // After the hang-up the caller's balance must fall by exactly 30.
        idleUntil { backend.balanceOf("10001").first == before - 30 }
        assertTrue(call.get().isFinishing)
        call.destroy()
        // The activity is destroyed and the peer leaves the room, so the call does not outlive the
        // test.
        peer.leave()
    }
}
