/*
 * Checks RecordDraft's JSON round trip. readBack writes a draft with toJson, reparses the text and
 * rebuilds it with fromJson, so every assertion sees only what survived serialization. The tests
 * cover sections in stack order and settings, defaults for empty setting objects, the required
 * draft tag, and a watermark given only by a resource id.
 */
package app.media.pool

import app.player.CameraSetting
import app.player.DisplayMode
import app.player.ExportConfig
import app.player.RecordSetting
import app.player.WatermarkSetting
import java.util.Stack
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import record.Section

@RunWith(RobolectricTestRunner::class)
class RecordDraftTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Going through the string form rather than reusing the JSONObject catches values that do not
     * survive text serialization; the !! fails the test if fromJson returns null.
     */
    private fun readBack(draft: RecordDraft) = RecordDraft.fromJson(context, JSONObject(draft.toJson().toString()))!!

    @Test fun draftComesBackWithItsSectionsInOrderAndItsSettings() {
        val sections = Stack<Section>()
        sections.push(Section("a.mp4", 0, 1, 0, 1000, 43, 30))
        sections.push(Section("b.mp4", 0, 1, 1000, 500, 21, 15))
        val draft = RecordDraft("tag")
        draft.setSections(sections)
        // The draft must not see this later push, as the first assertion below checks.
        sections.push(Section("c.mp4", 0, 1, 1500, 200, 9, 6))
        draft.setCameraSetting(CameraSetting().apply { facing = CameraSetting.Facing.CAMERA_FACING_FRONT })
        draft.setVideoEncodeSetting(ExportConfig(context).apply { setPreferredSize(720, 1280); fps = 25 })
        draft.setRecordSetting(RecordSetting().apply { maxRecordDuration = 15000; displayMode = DisplayMode.FIT })

        val back = readBack(draft)
        // The sections come back as a Stack, so peek gives the last pushed section, b.mp4, which
        // starts at 1000.
        val backSections = back.copySections()
        assertEquals("the caller's later push stays out", listOf("a.mp4", "b.mp4"), backSections.map { it.fileName })
        assertEquals("b.mp4", backSections.peek().fileName)
        assertEquals(1000L, backSections.peek().startTimeMs)
        assertEquals(CameraSetting.Facing.CAMERA_FACING_FRONT, back.cameraSetting.facing)
        assertEquals(1280, back.videoEncodeSetting.preferredHeight)
        assertEquals(25, back.videoEncodeSetting.fps)
        assertEquals(15000L, back.recordSetting.maxRecordDuration)
        assertEquals(DisplayMode.FIT, back.recordSetting.displayMode)
        assertNull("a setting never set stays out", back.microphoneSetting)
    }

    @Test fun missingTagGivesNoDraftAndMissingFieldsTakeTheirDefaults() {
        // Without draftTag, fromJson returns null even when other keys are present.
        assertNull(RecordDraft.fromJson(context, JSONObject("{\"sections\":[]}")))
        // Empty setting objects must come back with their defaults, such as a 44100 sample rate
        // and FULL display mode.
        val draft = RecordDraft.fromJson(context, JSONObject("{\"draftTag\":\"t\",\"PLMicrophoneSetting\":{},\"PLRecordSetting\":{}}"))!!
        assertEquals(44100, draft.microphoneSetting.sampleRate)
        assertEquals(DisplayMode.FULL, draft.recordSetting.displayMode)
        // A missing sections key yields an empty stack rather than null.
        assertEquals(0, draft.copySections().size)
    }

    @Test fun watermarkFromAResourceWithNoFileIsKept() {
        val draft = RecordDraft("tag")
        // Only a resource id and alpha are set, with no file path, and both must survive the round
        // trip.
        draft.setWatermarkSetting(WatermarkSetting().apply { resourceId = 42; alpha = 128 })
        val back = readBack(draft)
        assertEquals(42, back.watermarkSetting.resourceId)
        assertEquals(128, back.watermarkSetting.alpha)
    }
}
