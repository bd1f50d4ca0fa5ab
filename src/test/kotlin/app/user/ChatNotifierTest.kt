/*
 * Signs in on the home screen and has the test backend deliver an IM message to that user. It then
 * searches the windows added to the window manager for a view showing the message text. That
 * banner must also show the sender's nickname, and tapping its drag view must start the one-to-one
 * chat.
 */
package app.user

import android.view.WindowManager
import com.melmeren.tk.common.R
import com.melmeren.tk.im.view.P2PMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openHome
import testsupport.tap
import testsupport.texts

/** A message that arrives while the app is open shows the in-app banner (NewMessageUtil). */
@RunWith(RobolectricTestRunner::class)
class ChatNotifierTest {

    @Test
    fun anIncomingMessageShowsTheBannerWhichOpensTheChat() {
        val home = openHome("13800000005")
        // The messages tab mutes banners while it is shown; a tab left open by an earlier test must not.
        ChatNotifier.muted = false
        // The message is delivered only after the unmute above, so its banner is not suppressed.
        TestServer.backend.deliverImMessage("10002", "10005", "晚上一起吃饭吗")

        val windows = Shadow.extract<ShadowWindowManagerImpl>(home.getSystemService(WindowManager::class.java))
        // A lambda rather than a value, so each call scans the current window list again; the
        // banner is added some time after delivery.
        val banner = { windows.views.firstOrNull { texts(it).contains("晚上一起吃饭吗") } }
        idleUntil { banner() != null }
        assertEquals(true, texts(banner()!!).contains("小雨"))
        tap(banner()!!.findViewById(R.id.drag_view))
        val chat = nextStartedActivity()
        assertEquals(P2PMessageActivity::class.java.name, chat.component?.className)
    }
}
