/*
 * Records a voice for a common word and checks that the upload returns to the topic page. The test
 * grants `RECORD_AUDIO`, signs in and routes to `/redact/topic` with a new entry (state -1,
 * position 1). It then opens the voice dialog from `tvVoice` and records until the limit toast
 * appears. Because Robolectric's recorder writes nothing, the test fills the recorder's file
 * itself before tapping done. The finished voice must come back as a duration text ending in two
 * apostrophes and not starting with 0.
 */
package com.melmeren.tk.common.dialog

import android.Manifest
import android.view.View
import app.audio.AudioController
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.TopicP2PFemaleBean
import com.melmeren.tk.im.view.EditTopicActivity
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
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap
import java.io.File

/** A voice recorded in the voice dialog (a common word's voice), ended at the limit, uploaded and handed back through EDIT_INFO_KEY. */
@RunWith(RobolectricTestRunner::class)
class VoiceSignDialogTest {
    @Test
    fun aTakeEndedAtTheOneMinuteLimitIsUploadedToTheCommonWord() {
        // Granted before the record tap, so recording proceeds without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        signIn("13800000003")
        nextStartedActivity()
        RouteNavigator.navigate("/redact/topic", TopicP2PFemaleBean(state = -1, position = 1))
        val topic = Robolectric.buildActivity(EditTopicActivity::class.java, nextStartedActivity()).setup().get()
        tap(topic.binding.tvVoice)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val record = dialog.findViewById<RecordButton>(R.id.recordButton)
        // Robolectric runs the one-minute progress arc at once, so the take reaches the limit.
        tap(record)
        idleUntil { ShadowToast.getTextOfLatestToast() == RuntimeEnvironment.getApplication().getString(R.string.record_limit_tips) }
        // The microphone's bytes (Robolectric's recorder writes none).
        File(AudioController.instance.getFilePath()!!).apply { parentFile?.mkdirs() }.writeBytes(ByteArray(2048) { it.toByte() })
        tap(dialog.findViewById<View>(R.id.doneIv))
        // The duration label ends with '' (seconds); a leading 0 would mean a take of zero length,
        // which the next line rules out.
        idleUntil { topic.binding.tvVoice.text.endsWith("''") }
        assertEquals(false, topic.binding.tvVoice.text.startsWith("0"))
    }
}
