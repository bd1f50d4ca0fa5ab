/*
 * Uses a separate peer to make the test backend send an incoming video call to a user sitting on
 * the home screen, then checks the floating banner that appears there. The first test answers from
 * the banner and builds the video call activity from the resulting intent. It waits until the
 * joined room matches the one the backend recorded, then has the caller hang up so the call screen
 * finishes. The second test checks that the ringtone plays while the banner shows and stops when
 * the banner's hang-up button is tapped. Both tests wait for the IM login first, because the call
 * signal arrives through it.
 */
package app.user

import android.Manifest
import android.widget.TextView
import app.audio.AudioController
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import com.melmeren.tk.im.view.VideoChatActivity
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import testsupport.CallPeer
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.networkUp
import testsupport.nextStartedActivity
import testsupport.openHome
import testsupport.tap
import videocall.VideoManager

/** An incoming video call's banner on the home page (from the IM call signal), answered. */
@RunWith(RobolectricTestRunner::class)
class CallNotificationManagerTest {

    @Test
    fun theRingingCallsBannerAnswersIntoTheRoomAndClosesWhenTheCallerHangsUp() {
        val backend = TestServer.backend
        networkUp()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        openHome("13800000002")
        idleUntil { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }
        val caller = CallPeer("10001")
        caller.request("/zego/createRoom", """{"targetUid":"10002","type":2}""")
        // Reads the backend's call map under its lock; last picks the newest call between these
        // two users, so older entries in the map do not matter.
        val roomId = synchronized(backend.lock) { backend.calls.values.last { it.caller == "10001" && it.callee == "10002" }.roomId }

        // homeWindows is shared state. The test expects exactly one banner, so single fails if a
        // banner from another call is still shown.
        idleUntil { CallNotificationManager.homeWindows.isNotEmpty() }
        val banner = CallNotificationManager.homeWindows.values.single()
        assertEquals("阿杰", banner.findViewById<TextView>(R.id.tvName).text.toString())
        tap(banner.findViewById(R.id.ivAnswer))
        val intent = nextStartedActivity()
        // The room was created with type 2, while the call info on the answer intent carries type
        // 3; the test pins both values.
        assertEquals(3, intent.getParcelableExtra<AudioVideoCallBean>("INFO_KEY")?.type)
        val call = Robolectric.buildActivity(VideoChatActivity::class.java, intent).setup()
        idleUntil { VideoManager.isInRoom() && VideoManager.roomId == roomId }
        // Answering removes the banner, so the map is empty by the time the room is joined.
        assertEquals(true, CallNotificationManager.homeWindows.isEmpty())

        caller.request("/zego/answerOrHangup", """{"roomId":"$roomId","type":2}""")
        idleUntil { call.get().isFinishing }
        // destroy completes the finished activity's lifecycle.
        call.destroy()
    }

    @Test
    fun hangingUpOnTheBannerStopsTheRing() {
        // Every media source reports a 3000 ms length, so the ringtone can be prepared and played
        // by the emulated player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_000, 0) }
        networkUp()
        openHome("13800000002")
        idleUntil { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }
        CallPeer("10001").request("/zego/createRoom", """{"targetUid":"10002","type":2}""")
        idleUntil { CallNotificationManager.homeWindows.isNotEmpty() }
        assertTrue(AudioController.instance.isPlaying())
        tap(CallNotificationManager.homeWindows.values.single().findViewById(R.id.ivHandUp))
        assertFalse(AudioController.instance.isPlaying())
    }
}
