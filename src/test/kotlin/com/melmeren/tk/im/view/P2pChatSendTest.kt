/*
 * Opens a one-to-one chat as the app does and sends what is not plain text: two gallery pictures,
 * a held voice recording, and three texts the server refuses for different reasons. Each send is
 * checked in the backend's IM history of the peer or in the fragment's messages, whose status the
 * refusal test reads as 3 for failed. Peers act through CallPeer requests, so blacklist and price
 * changes happen on the server between sends.
 */
package com.melmeren.tk.im.view

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioController
import app.user.ChatNotifier
import com.luck.picture.lib.PictureSelector
import com.melmeren.tk.common.dialog.BuyDiamondListDialog
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import testsupport.CallPeer
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap
import testsupport.tapDialogText
import java.io.File
import java.time.Duration

/** What the one-to-one chat sends besides text: pictures, voice, and the server's refusals of a send. */
@RunWith(RobolectricTestRunner::class)
class P2pChatSendTest {

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Signs [phone] in, waits for the IM login, and opens the chat with [peer] as the app opens it. */
    private fun openChat(phone: String, peer: String, name: String): Pair<P2PMessageActivity, MessageFragment> {
        signIn(phone)
        // Waits for the IM login before opening the chat, so nothing is sent before the client is
        // logged in.
        idleUntil { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }
        ChatNotifier.openP2pChat(peer, "", name)
        val activity = Robolectric.buildActivity(P2PMessageActivity::class.java, nextStartedActivity()).setup().get()
        // The chat UI lives in the activity's first MessageFragment.
        val chat = activity.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().first()
        // The text box turns enabled once the chat is ready; the tests send only after that.
        idleUntil { chat.binding.etText.isEnabled }
        return activity to chat
    }

    private fun send(chat: MessageFragment, text: String) {
        chat.binding.etText.setText(text)
        tap(chat.binding.tvSend)
    }

    private fun touch(view: View, action: Int) {
        // Down and up use the current uptime as both down and event time, and each dispatch is
        // followed by idling the main looper so the handlers run.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun picturesPickedInTheGalleryGoOutAsImImageMessages() {
        val backend = TestServer.backend
        val (activity, chat) = openChat("13800000001", "10002", "小雨")
        tap(chat.binding.ivSendPic)
        // Storage permission is granted after the picture button and before the album option is
        // chosen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Collects every RecyclerView in a view tree, depth first.
        fun lists(v: View): List<RecyclerView> = listOfNotNull(v as? RecyclerView) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        // The dialog's lists are measured and laid out so their option rows exist as children for
        // tapDialogText.
        lists(ShadowDialog.getLatestDialog().window!!.decorView).forEach { it.measure(0, 0); it.layout(0, 0, 320, 400) }
        // PictureSelector ignores a gallery opened within 800 ms (wall clock) of the last one, which may be another test's.
        Thread.sleep(800)
        tapDialogText(app.getString(com.melmeren.tk.im.R.string.album_select_up))
        val gallery = nextStartedActivity()
        // The gallery was configured for up to 9 pictures.
        assertEquals(9, PictureSelectionConfig.getInstance().maxSelectNum)

        // Two files of 64 and 128 bytes, so the sizes the peer receives tell the pictures apart
        // and show their order.
        val pictures = (1..2).map { n -> File(app.cacheDir, "pick$n.png").apply { writeBytes(ByteArray(64 * n) { it.toByte() }) } }
        val picked = pictures.map { LocalMedia().apply { path = it.path; compressPath = it.path; fileName = it.name; mimeType = "image/png" } }
        // The gallery's result is handed straight to the chat activity as an OK result built by
        // PictureSelector.putIntentResult.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(ArrayList(picked)))
        // Each picture is uploaded with its image message and reaches the peer's history, in the picked order.
        idleUntil { backend.im.history("10002", "10001").count { it.has("image") } == 2 }
        val images = backend.im.history("10002", "10001").filter { it.has("image") }.map { it.getAsJsonObject("image") }
        assertEquals(listOf(64, 128), images.map { it.get("size").asInt })
        // Locally, both image messages must reach status 2.
        idleUntil { chat.messages.count { it.timMessage?.imageElem != null && it.status == 2 } == 2 }
    }

    @Test
    fun aVoiceRecordingGoesOutWithItsLengthInSeconds() {
        val backend = TestServer.backend
        val (_, chat) = openChat("13800000001", "10003", "晴天")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The shadowed MediaRecorder writes no file: the test writes the recording, which MediaPlayer reads as 3 s long.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_000, 0) }

        touch(chat.binding.tvAudio, MotionEvent.ACTION_DOWN)
        // Written after the down touch, once the controller has a file path for this take.
        File(AudioController.instance.getFilePath()!!).writeBytes(ByteArray(256) { it.toByte() })
        // Held for 3 s, then released on the button: the recording is kept and sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        touch(chat.binding.tvAudio, MotionEvent.ACTION_UP)

        idleUntil { backend.im.history("10003", "10001").any { it.has("sound") } }
        val sound = backend.im.history("10003", "10001").single { it.has("sound") }.getAsJsonObject("sound")
        // The 3000 ms media info yields a duration of 3, and the 256 written bytes are the sound's
        // size.
        assertEquals(3, sound.get("duration").asInt)
        assertEquals(256, sound.get("size").asInt)
    }

    @Test
    fun aSendTheServerRefusesShowsWhyAndMarksTheMessageFailed() {
        val (_, chat) = openChat("13800000001", "10005", "糖糖")

        // The peer blocks this user from her app (120002).
        CallPeer("10005").request("/user/blacklistAdd", """{"targetUid":"10001"}""")
        send(chat, "在吗")
        idleUntil { chat.messages.any { it.extra == "在吗" && it.status == 3 } }
        // The toast text tells the sender the peer has blocked him.
        assertEquals(app.getString(com.melmeren.tk.im.R.string.other_block_me_send_msg_hint), ShadowToast.getTextOfLatestToast())

        // She unblocks him, and he has blocked her from his other device (120001).
        CallPeer("10005").request("/user/blacklistRemove", """{"targetUid":"10001"}""")
        // His own block goes to the server as a request from his account.
        CallPeer("10001").request("/user/blacklistAdd", """{"targetUid":"10005"}""")
        send(chat, "还在吗")
        idleUntil { chat.messages.any { it.extra == "还在吗" && it.status == 3 } }
        assertEquals(app.getString(com.melmeren.tk.im.R.string.block_other_send_msg_hint), ShadowToast.getTextOfLatestToast())

        // Unblocked, but her message price is more than his 500 diamonds (120004): the diamond sheet opens.
        CallPeer("10001").request("/user/blacklistRemove", """{"targetUid":"10005"}""")
        // 600 exceeds the sender's 500 diamonds, so the send is refused for the balance.
        synchronized(TestServer.backend.lock) { TestServer.backend.users.getValue("10005").messagePrice = 600 }
        send(chat, "理理我")
        idleUntil { chat.messages.any { it.extra == "理理我" && it.status == 3 } }
        // BuyDiamondListDialog.instance is a weak reference; the test waits for the dialog it
        // holds to report shown.
        idleUntil { BuyDiamondListDialog.instance?.get()?.isShow == true }
    }
}
