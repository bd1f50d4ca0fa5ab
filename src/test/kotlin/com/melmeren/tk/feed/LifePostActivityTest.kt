/*
 * Covers two ways into `LifePostActivity`. The first routes `/life/post` with topic 2, clears it
 * and picks another from the topics dialog, types text and publishes. The backend must then hold
 * the text under topic 3. The second starts from the life tab's submit button, feeds a picked
 * album photo back through `PictureSelector`'s result intent and publishes. The uploaded COS
 * object must match the original PNG bytes. In both flows `page.isFinishing` marks the end of a
 * successful publish.
 */
package com.melmeren.tk.feed

import adapter.FeedbackMediaAdapter
import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.melmeren.tk.common.net.entity.FeedTopic
import com.melmeren.tk.feed.fragment.LifeHomeFragment
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import router.RouteNavigator
import standin.png
import testsupport.TestServer
import testsupport.dialogTexts
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openHome
import testsupport.signIn
import testsupport.tap
import testsupport.viewWithText
import testsupport.testUser

/** A topic page's post button opens /life/post; publishing posts the moment under the topic, or one picked with the add-topic button. */
@RunWith(RobolectricTestRunner::class)
class LifePostActivityTest {

    @Test
    fun aMomentIsPostedUnderTheTopicOrAPickedOne() {
        signIn(testUser("30121", "小钱"))
        nextStartedActivity()
        RouteNavigator.navigate("/life/post", FeedTopic(2, "周末去哪儿"))
        // `visible()` attaches the window so taps and layout behave as on a device.
        val page = Robolectric.buildActivity(LifePostActivity::class.java, nextStartedActivity()).setup().visible().get()
        assertEquals("周末去哪儿", page.binding.tvTagName.text.toString())
        // the topic can be cleared and another one picked from /feed/topics
        tap(page.binding.ivCloseTag)
        tap(page.binding.btnAddTag)
        idleUntil { "#美食分享" in dialogTexts() }
        // The dialog row shows the topic with a leading '#'. The matched text view's parent is the
        // row that takes the click.
        tap(viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, "#美食分享")!!.parent as View)
        // The tag on the page shows the topic name without the '#' that the dialog list prefixes.
        assertEquals("美食分享", page.binding.tvTagName.text.toString())
        page.binding.etContent.setText("去爬山")
        // `tvNumber` counts typed characters: "去爬山" is three characters, giving "3".
        assertEquals("3", page.binding.tvNumber.text.toString())
        tap(page.binding.titleBar.tvRightMoreBar!!)
        idleUntil { page.isFinishing }
        val feed = TestServer.backend.feeds.first { it.uid == "30121" }
        // The post carries `topicId` 3, the picked topic, not the 2 the page was opened with.
        assertEquals("去爬山" to 3, feed.content to feed.topicId)
    }

    /** The life tab's post button: a picture from the album goes to COS and the moment is posted with its URL. */
    @Test
    fun aMomentWithAPictureIsPostedWithItsUploadedUrl() {
        val home = openHome(testUser("30122", "小孙"))
        home.binding.bottomNav.performNavClick(1)
        lateinit var life: LifeHomeFragment
        // The life fragment is created after the nav click; this captures it into `life` once its
        // view exists.
        idleUntil { home.supportFragmentManager.fragments.filterIsInstance<LifeHomeFragment>().firstOrNull()?.also { life = it }?.view != null }
        tap(life.binding.submitButton)
        val page = Robolectric.buildActivity(LifePostActivity::class.java, nextStartedActivity()).setup().visible().get()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Measured and laid out by hand so the `RecyclerView` creates its first child, the cell
        // `getChildAt(0)` reads. Without layout it has no children.
        page.binding.rvPhoto.measure(0, 0)
        page.binding.rvPhoto.layout(0, 0, 1080, 400)
        // PictureSelector ignores a gallery opened within 800 ms (wall clock) of the last one
        Thread.sleep(800)
        tap((page.binding.rvPhoto.getChildViewHolder(page.binding.rvPhoto.getChildAt(0)) as FeedbackMediaAdapter.ViewHolder).binding.imageIv)
        tap(ShadowDialog.getLatestDialog().window!!.decorView.findViewById<TextView>(com.melmeren.tk.common.R.id.tv_album))
        // The gallery was started for a result; its intent is reused to deliver the picked media
        // back to the page.
        val gallery = shadowOf(page).nextStartedActivityForResult
        val photo = File(app.cacheDir, "sunset.png").apply { writeBytes(png("sunset")) }
        // Every path field points at the same file and `isCompressed` is true, so whichever path
        // the page reads yields these PNG bytes.
        val picked = LocalMedia().apply { path = photo.path; realPath = photo.path; compressPath = photo.path; fileName = photo.name; isCompressed = true }
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(picked)))
        // Lets the delivered result reach the photo adapter before the text is typed.
        shadowOf(Looper.getMainLooper()).idle()
        page.binding.etContent.setText("晚霞")
        tap(page.binding.titleBar.tvRightMoreBar!!)
        // A longer wait than the default, since the picture upload precedes the post.
        idleUntil(10_000) { page.isFinishing }
        val feed = TestServer.backend.feeds.first { it.uid == "30122" }
        assertEquals("晚霞", feed.content)
        // The picture URL holds the COS key after "key="; `bytesOf` returns what was stored under
        // that key.
        assertArrayEquals(png("sunset"), TestServer.backend.cos.bytesOf(feed.pics.single().substringAfter("key=")))
    }
}
