/*
 * Checks two recorders built on a default export config. Without the permission check enabling the
 * encoder, starting a section fails, and the listener sees ready and then error 8. A second test
 * shows that a draft written as JSON gives a recorder back its sections. The listener records
 * every callback into a shared list, so the expected sequence holds only if init is the first call
 * made on each recorder.
 */
package app.player

import android.opengl.GLSurfaceView
import app.media.pool.RecordDraft
import java.io.File
import java.util.Stack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import record.Section

@RunWith(RobolectricTestRunner::class)
class RecordControllerTest {
    @get:Rule val dir = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Holds callbacks as strings in arrival order, so an assertion compares the whole sequence at
     * once; JUnit makes a new test instance per test, so each test starts with an empty list.
     */
    private val events = mutableListOf<String>()
    private val listener = object : RecordListener {
        override fun onStart() { events += "start" }
        override fun onStop() { events += "stop" }
        override fun onError(error: Int) { events += "error $error" }
        override fun onReady() { events += "ready" }
    }

    /**
     * Every test builds its recorder here, on a real GLSurfaceView with default camera and
     * microphone settings, so the listener above always receives the init-time events.
     */
    private fun initRecorder(config: ExportConfig) = RecordController().apply {
        init(GLSurfaceView(context), CameraSetting(), MicrophoneSetting(), config, listener, null, PermissionChecker())
    }

    @Test fun recordingIsRefusedWithoutALicence() {
        val config = ExportConfig(context)
        val recorder = initRecorder(config)
        assertFalse("the permission check did not enable the encoder", config.isEnabled)
        assertFalse(recorder.startSection(File(dir.root, "s1.mp4").path))
        assertFalse(recorder.isRecording)
        assertEquals(listOf("ready", "error 8"), events)

        // The audio controller is given the same config, which was never enabled, so it must also
        // refuse to start and report a duration of 0.
        val audio = AudioRecordController()
        audio.init(context, RecordConfig(), MicrophoneSetting(), config, listener, PermissionChecker())
        assertFalse(audio.isEnabled)
        assertFalse(audio.startSection())
        assertEquals(0, audio.duration)
    }

    @Test fun aSavedDraftGivesTheRecorderBackItsSections() {
        val sections = Stack<Section>()
        // The expected duration of 1500 and the output path b.mp4 both come from these two
        // sections, and b.mp4 is the section pushed last.
        sections.push(Section("a.mp4", 0, 1, 0, 1000, 43, 30))
        sections.push(Section("b.mp4", 0, 1, 1000, 500, 21, 15))
        val draft = RecordDraft("tag").apply { setSections(sections) }
        val file = File(dir.root, "draft.json").apply { writeText(draft.toJson().toString()) }

        val recorder = initRecorder(ExportConfig(context))
        assertTrue(recorder.loadDraft(file.path))
        assertEquals(1500, recorder.duration)
        assertEquals("b.mp4", recorder.outputPath)
        // A path with no file behind it makes loadDraft return false rather than throw.
        assertFalse(recorder.loadDraft(File(dir.root, "missing.json").path))
    }
}
