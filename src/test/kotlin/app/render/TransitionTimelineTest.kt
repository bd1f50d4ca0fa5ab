/*
 * Drives a TransitionTimeline with PNG clips written to a temporary folder. The tests check how
 * clip and transition lengths set the timeline's duration and which frame it gives for a time.
 * Before each test the timeline is created at 64 by 64, and release runs after, so every test
 * starts on an empty timeline. A frame value of 0 means no frame, and positive values are only
 * compared for equality, so the tests assert that two times give different frames.
 */
package app.render

import app.player.Clip
import app.player.TransitionType
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class TransitionTimelineTest {
    @get:Rule val dir = TemporaryFolder()
    private lateinit var timeline: TransitionTimeline

    @Before fun setUp() {
        timeline = TransitionTimeline()
        timeline.setSize(64, 64)
    }

    @After fun tearDown() = timeline.release()

    /**
     * Names each file by the folder's current entry count, so successive calls write clip0.png,
     * clip1.png and so on, and never overwrite an earlier clip.
     */
    private fun image(): String {
        val file = File(dir.root, "clip${dir.root.list()!!.size}.png")
        ImageIO.write(BufferedImage(32, 16, BufferedImage.TYPE_INT_ARGB), "png", file)
        return file.path
    }

    /**
     * With the defaults a clip has a fade of length 0, which is a plain cut to the next clip.
     */
    private fun clip(duration: Long, type: TransitionType = TransitionType.FADE, transition: Long = 0) =
        Clip(image(), duration, type, transition)

    @Test fun clipsAreLaidEndToEndAndFramesComeFromTheClipAtEachTime() {
        timeline.addClip(clip(1000))
        timeline.addClip(clip(2000))
        assertEquals(3000, timeline.getDuration())
        val first = timeline.getFrame(500)
        val second = timeline.getFrame(2000)
        assertTrue(first > 0 && second > 0)
        assertNotEquals(first, second)
        assertEquals("past the end there is no frame", 0, timeline.getFrame(3100))
    }

    @Test fun parallelTransitionOverlapsTheClipsAndLinearOneSitsOnTheCut() {
        val fade = clip(4000, TransitionType.FADE, 1000)
        val next = clip(3000)
        timeline.addClip(fade)
        timeline.addClip(next)
        // Worked example: 4000 + 3000 minus the 1000 overlap gives 6000.
        assertEquals("the next clip starts 1000 early", 6000, timeline.getDuration())
        assertNotEquals("inside the transition the frame is the effect's", timeline.getFrame(2000), timeline.getFrame(3600))

        // Removing both clips leaves the timeline empty again for the second layout.
        timeline.removeClip(fade)
        timeline.removeClip(next)
        timeline.addClip(clip(3000, TransitionType.FADE_COLOR_BLACK, 1000))
        timeline.addClip(clip(3000))
        assertEquals("no overlap", 6000, timeline.getDuration())
        // 2500..3500 is centred on the cut, so just after it the next clip is drawn through the effect
        assertNotEquals(timeline.getFrame(3300), timeline.getFrame(4500))
    }

    /**
     * A 2000 transition between clips of 1000 and 500 is cut to (1000 + 500) / 2 = 750. With that
     * overlap the duration is 1000 + 500 - 750 = 750, which is what both assertions expect.
     */
    @Test fun transitionLongerThanTheClipsIsCappedAtTheirAverageLength() {
        val first = clip(1000, TransitionType.FADE, 2000)
        timeline.addClip(first)
        timeline.addClip(clip(500))
        assertEquals(750, first.getTransitionDuration())
        assertEquals(750, timeline.getDuration())
    }

    /**
     * An empty timeline reports 0 for both frame and duration, the same frame value as a time past
     * the end.
     */
    @Test fun noClipsGiveNoFrame() {
        assertEquals(0, timeline.getFrame(0))
        assertEquals(0, timeline.getDuration())
    }
}
