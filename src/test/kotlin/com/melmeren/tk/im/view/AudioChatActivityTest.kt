/*
 * Signs in the caller, starts an audio call to 10002, and has a CallPeer answer it in the room
 * VideoManager joined. The screen then shows the timer and mutes the microphone. On a confirmed
 * hang-up the backend bills one minute and the activity finishes.
 */
package com.melmeren.tk.im.view

import android.os.Looper
import android.view.View
import com.melmeren.tk.im.R
import app.user.ChatNotifier
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.CallPeer
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.networkUp
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap
import testsupport.tapDialogText
import videocall.VideoManager
import java.time.Duration

/** The audio call screen of the caller, from ringing to the billed hang-up. */
@RunWith(RobolectricTestRunner::class)
class AudioChatActivityTest {

    @Test
    fun theAnsweredCallRunsTheTimerMutesAndIsBilledOnHangUp() {
        val backend = TestServer.backend
        networkUp()
        signIn("13800000001")
        nextStartedActivity()
        val before = backend.balanceOf("10001").first
        ChatNotifier.startAudioChat(AudioVideoCallBean(1, "10002", "", null, "小雨"))
        val call = Robolectric.buildActivity(AudioChatActivity::class.java, nextStartedActivity()).setup()
        val b = call.get().binding
        idleUntil { b.tvAudioPrice.text == "20钻石/分钟" }
        // Before an answer, the chronometer shows the waiting text in place of a time.
        assertEquals(call.get().getString(R.string.call_wait_other_answer), b.chronometer.text.toString())

        val peer = CallPeer("10002").apply { answer("10001", VideoManager.roomId) }
        idleUntil { VideoManager.isConnected && b.layoutCalling.visibility == View.VISIBLE }
        tap(b.tvMicrophone)
        assertEquals(call.get().getString(R.string.microphone_close), b.tvMicrophone.text.toString())
        assertEquals(true, VideoManager.isMicMuted())

        tap(b.tvHangUp)
        tapDialogText(call.get().getString(R.string.hand_up))
        // The balance drops by 20, one minute at the 20-a-minute price shown earlier.
        idleUntil { backend.balanceOf("10001").first == before - 20 }
        assertEquals(call.get().getString(R.string.end_of_call), b.tvCallStatus.text.toString())
        // Advancing the main looper two seconds lets the delayed finish after the end-of-call text
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(call.get().isFinishing)
        // The activity is destroyed and the peer leaves, so the call does not carry into later
        // tests.
        call.destroy()
        peer.leave()
    }
}
