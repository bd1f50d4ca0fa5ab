/*
 * Starts a call to user 10002 after sign-in and builds the call page from the intent the app
 * starts. It then moves the main looper's clock to either side of the 60 s mark. At 59 s the call
 * must still be active. At 61 s the backend must record the call as ended for timeout, and the
 * page must be finishing.
 */
package videocall

import android.os.Looper
import app.user.ChatNotifier
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import com.melmeren.tk.im.view.VideoChatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.networkUp
import testsupport.nextStartedActivity
import testsupport.signIn
import java.time.Duration

/** The call session over ZEGO; a call nobody answers ends after 60 s. */
@RunWith(RobolectricTestRunner::class)
class VideoManagerTest {

    @Test
    fun anUnansweredCallTimesOutAfterSixtySeconds() {
        val backend = TestServer.backend
        networkUp()
        signIn("13800000001")
        // Takes sign-in's started activity off the queue, so the next intent read is the call
        // page's.
        nextStartedActivity()
        ChatNotifier.startVideoChat(AudioVideoCallBean(1, "10002", "", null, "小雨"))
        val call = Robolectric.buildActivity(VideoChatActivity::class.java, nextStartedActivity()).setup()
        idleUntil { VideoManager.isInRoom() }
        val roomId = VideoManager.roomId

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertTrue(VideoManager.isActiveCall())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The end reaches the backend asynchronously, so the check polls it under the backend's
        // lock.
        idleUntil { synchronized(backend.lock) { backend.calls.getValue(roomId).endReason == "timeout" } }
        assertTrue(call.get().isFinishing)
        call.destroy()
    }
}
