/*
 * Plays two fresh accounts through the paper-tape flow: the writer signs in and sends a tape from
 * the edit page, then the reader signs in, is handed that tape on opening the page, and records a
 * voice reply in the dialog. The recorder writes nothing under Robolectric, so the test writes the
 * audio file itself before confirming. Finally it reads the reply off the backend's stored tape.
 */
package com.melmeren.tk.home.ui.tips

import android.Manifest
import android.view.View
import app.audio.AudioController
import com.melmeren.tk.common.R
import com.melmeren.tk.mine.ui.edit.detail.view.RecordButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import router.RouteNavigator
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap
import testsupport.testUser
import java.io.File

/** Paper tapes (/tips/tips, /tips/edit): one user writes a tape, another is handed it, reads it and replies by voice. */
@RunWith(RobolectricTestRunner::class)
class TipsActivityTest {

    /** Opens the tape page as the home menu entry does. */
    private fun openTips(): TipsActivity {
        RouteNavigator.navigate("/tips/tips")
        return Robolectric.buildActivity(TipsActivity::class.java, nextStartedActivity()).setup().visible().get()
    }

    @Test
    fun aWrittenTapeIsHandedToAnotherUserWhoRepliesByVoice() {
        val backend = TestServer.backend
        val app = RuntimeEnvironment.getApplication()
        val writer = testUser("71001", "写纸条的")
        val reader = testUser("71002", "拆纸条的", sex = 1)

        signIn(writer)
        nextStartedActivity()
        tap(openTips().binding.editLayout)
        val edit = Robolectric.buildActivity(TipsEditActivity::class.java, nextStartedActivity()).setup().visible().get()
        edit.binding.contentEdit.setText("今晚的月亮很圆")
        tap(edit.binding.sendTv)
        // The edit page finishing marks the send as done.
        idleUntil { edit.isFinishing }

        signIn(reader)
        nextStartedActivity()
        val tips = openTips()
        idleUntil { tips.binding.contentTv.text.toString() == "今晚的月亮很圆" && tips.binding.countTv.text.toString() == "2" }
        assertEquals("写纸条的", tips.binding.titleTv.text.toString())

        // Audio permission is granted just before the reply, the first step that records.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        tap(tips.binding.replyLayout)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // Robolectric runs the one-minute progress arc at once, so the take reaches the limit; its recorder writes no bytes.
        tap(dialog.findViewById<RecordButton>(R.id.recordButton))
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.record_limit_tips) }
        // The file at the recorder's path gets 2048 bytes, with its folder made first, so done has
        // something to upload.
        File(AudioController.instance.getFilePath()!!).apply { parentFile?.mkdirs() }.writeBytes(ByteArray(2048) { it.toByte() })
        tap(dialog.findViewById<View>(R.id.doneIv))

        // single fails unless the writer has exactly one tape.
        val tape = synchronized(backend.lock) { backend.paperTapes.single { it.uid == "71001" } }
        idleUntil { synchronized(backend.lock) { tape.replies.isNotEmpty() } }
        assertEquals("71002", tape.replies.single().uid)
        // The reply's audio value must contain "audio", the text the uploaded file's address is
        // checked for.
        assertEquals(true, tape.replies.single().audio?.contains("audio"))
    }
}
