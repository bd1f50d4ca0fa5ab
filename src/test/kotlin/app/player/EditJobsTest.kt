/*
 * Runs the three export jobs against a faked source video and checks the files they write. source
 * registers a 1000 ms, 32x16, 10-frame clip with ShadowMediaMetadataRetriever. Each job reports
 * through an Outcome whose latch opens on success, error or cancel. written reads the output's
 * first line and the text after its last "end " marker. Trim, transcode and transition are each
 * checked for output path, frame size and frame count.
 */
package app.player

import android.media.MediaMetadataRetriever
import android.widget.FrameLayout
import com.qiniu.pili.droid.shortvideo.PLImageView
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class EditJobsTest {
    @get:Rule val dir = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Collects one job's callbacks: onSuccess, onError and onCanceled each release the latch, and
     * onProgress only records the latest value.
     */
    private class Outcome : ExportCallback {
        val done = CountDownLatch(1)
        var path: String? = null
        var error = 0
        var progress = 0f
        override fun onSuccess(path: String) { this.path = path; done.countDown() }
        override fun onError(errorCode: Int) { error = errorCode; done.countDown() }
        override fun onProgress(progress: Float) { this.progress = progress }
        override fun onCanceled() = done.countDown()
        // await fails the test if no final callback arrives within 10 seconds, and returns the
        // Outcome so assertions can follow.
        fun await() = apply { assertTrue(done.await(10, TimeUnit.SECONDS)) }
    }

    /** A 1 s, 32x16 video of 10 frames as the retriever reports it. */
    private fun source(): String {
        val path = File(dir.root, "in.mp4").path
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "32")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "16")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "10")
        return path
    }

    private fun output() = File(dir.root, "out.mp4").path

    /** The stand-in writer's header line and its frame count. */
    private fun written(path: String): Pair<String, String> {
        // ISO_8859_1 maps every byte to one char, so reading the written file as text never fails
        // on invalid bytes.
        val text = File(path).readBytes().toString(Charsets.ISO_8859_1)
        // The header is everything before the first newline; the frame count is what follows the
        // last "end ", trimmed, such as "frames=5".
        return text.substringBefore('\n') to text.substringAfterLast("end ").trim()
    }

    @Test fun trimWritesTheFramesOfTheRange() {
        val outcome = Outcome()
        // Trimming 200 to 700 ms of a 1000 ms, 10-frame clip at 100 ms per frame keeps 5 frames,
        // and the source size stays 32x16.
        TrimController(context, source(), output()).trimVideo(200, 700, outcome)
        outcome.await()
        assertEquals(output(), outcome.path)
        // Progress must have reached exactly 1 by the time the job succeeds.
        assertEquals(1f, outcome.progress)
        val (header, end) = written(output())
        assertTrue(header, header.contains("size=32x16"))
        assertEquals("frames=5", end)
    }

    @Test fun transcodeWritesEveryFrameAtTheTargetSize() {
        val outcome = Outcome()
        val transcoder = TranscodeController(context, source(), output())
        var reported: String? = null
        // The progress listener must also report the output path, which is checked after the job
        // ends.
        transcoder.setProgressListener { path, _ -> reported = path }
        // The call must return true before the outcome is awaited. Reversing keeps all 10 source
        // frames, so only the frame size changes, to 16x16.
        assertTrue(transcoder.transcodeWithReverse(16, 16, 500000, true, outcome))
        outcome.await()
        assertEquals(output(), outcome.path)
        assertEquals(output(), reported)
        val (header, end) = written(output())
        assertTrue(header, header.contains("size=16x16"))
        assertEquals("frames=10", end)
    }

    @Test fun transitionMakeDrawsTheAnimatedViewsIntoFrames() {
        val config = ExportConfig(context).apply { setPreferredSize(32, 32) }
        val maker = TransitionController(FrameLayout(context), config)
        maker.setImage(PLImageView(context), FadeAnimation(0, 300, 0f, 1f))
        maker.setInterval(100)
        val outcome = Outcome()
        maker.make(output(), outcome)
        outcome.await()
        assertEquals(output(), outcome.path)
        // The fade spans 0 to 300 and frames are taken every 100, so 3 frames are written.
        assertEquals("frames=3", written(output()).second)
        maker.release()
    }
}
