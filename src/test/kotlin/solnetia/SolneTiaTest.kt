/*
 * Tests CameraController's timeline without a device. Each test builds a controller on a dummy
 * SurfaceTexture at 64 by 64, and every clip is a single blank 32-pixel PNG in a temporary folder.
 * Export is called once on an empty timeline and once after a clip is set. It must report two
 * error codes in that order and write no output. Preview plays a 300 ms clip while the test
 * advances the shadow clock. It must produce strictly rising progress from 0 up to at most 1,
 * followed by completion.
 */
package solnetia

import android.graphics.SurfaceTexture
import app.player.CameraController
import app.player.Clip
import app.player.ExportCallback
import app.player.ExportConfig
import app.player.ProgressCallback
import app.player.TransitionType
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class SolneTiaTest {
    @get:Rule val dir = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var composer: CameraController

    @Before fun setUp() {
        composer = CameraController(context)
        composer.setSurfaceTexture(SurfaceTexture(0))
        composer.setSize(64, 64)
    }

    @After fun tearDown() = composer.release()

    private fun clip(duration: Long): Clip {
        val file = File(dir.root, "clip.png")
        // The image is all transparent pixels, written as PNG under the same name on every call,
        // so a later clip overwrites an earlier one.
        ImageIO.write(BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB), "png", file)
        return Clip(file.path, duration, TransitionType.FADE, 0)
    }

    @Test fun exportIsRefusedByTheLicenceGateOnceThereIsSomethingToExport() {
        val errors = mutableListOf<Int>()
        val callback = object : ExportCallback {
            override fun onSuccess(path: String) = Unit
            override fun onError(errorCode: Int) { errors += errorCode }
            override fun onProgress(progress: Float) = Unit
            override fun onCanceled() = Unit
        }
        val output = File(dir.root, "out.mp4")
        val config = ExportConfig(context).apply { setPreferredSize(64, 64) }

        composer.export(output.path, config, callback)
        composer.setListener(clip(1000))
        // The first export runs with no clip, the second after setListener has given the
        // controller one, so each export stops at a different check.
        composer.export(output.path, config, callback)

        assertEquals("empty timeline first, then the unlicensed feature", listOf(2, 8), errors)
        assertFalse(output.exists())
    }

    @Test fun previewPlaysTheTimelineThroughAndReportsTheEnd() {
        val progress = mutableListOf<Float>()
        val completed = CountDownLatch(1)
        composer.setListener(clip(300))
        composer.setProgressCallback(object : ProgressCallback {
            override fun onProgress(value: Float) { synchronized(progress) { progress += value } }
            override fun onCompleted() = completed.countDown()
        })
        composer.play()
        // Frame ticks are delayed messages; they run as the test clock moves on.
        var steps = 0
        // Each loop waits 5 ms for completion and otherwise moves the clock 40 ms; the 500-step
        // cap allows 20 s of test time, far more than the 300 ms clip.
        while (!completed.await(5, TimeUnit.MILLISECONDS) && steps++ < 500) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(40))
        }
        assertEquals(0, completed.count)
        synchronized(progress) {
            assertEquals(0f, progress.first())
            // zipWithNext compares each value with the next, so progress must rise strictly; the
            // whole list is printed if the check fails.
            assertTrue(progress.toString(), progress.zipWithNext().all { (a, b) -> b > a } && progress.last() <= 1f)
        }
    }
}
