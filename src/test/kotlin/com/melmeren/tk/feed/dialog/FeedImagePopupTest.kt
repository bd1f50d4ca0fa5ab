/*
 * Opens another user's moments and taps a single picture to open the viewer dialog. The viewer
 * must show the author's name and text. Its star must praise the moment on the server. Tapping the
 * loaded picture must toggle the viewer's own views, checked through `iv_close` hiding and then
 * showing again. The dialog is dismissed at the end so it does not outlive the test.
 */
package com.melmeren.tk.feed.dialog

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import app.feed.ui.LifeMomentAdapter2
import com.melmeren.tk.feed.R
import com.melmeren.tk.feed.UserLifeActivity
import com.melmeren.tk.feed.fragment.UserLifeFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import router.RouteNavigator
import testsupport.dialogTexts
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.rowShowing
import testsupport.signIn
import testsupport.tap
import testsupport.testFeed
import testsupport.testUser

/** A tapped picture opens the moment's viewer (FeedImagePopup), which praises;
 * its own views show over the loaded picture until a tap on it hides them. */
@RunWith(RobolectricTestRunner::class)
class FeedImagePopupTest {

    @Test
    fun aTappedPictureOpensTheViewerWhichPraises() {
        // The author's account is created first so the viewer has a name to show.
        testUser("30113", "阿美")
        val feed = testFeed("30113", "海边的日落", pics = 1)
        // The signed-in viewer is a different user from the author, so the praise checked later is
        // the viewer's.
        signIn(testUser("30103", "小郑", sex = 1))
        nextStartedActivity()
        // Passing a uid opens that user's moments rather than one's own.
        RouteNavigator.navigate("/life/user", "30113")
        val page = Robolectric.buildActivity(UserLifeActivity::class.java, nextStartedActivity()).setup().visible().get()
        val rows = (page.supportFragmentManager.findFragmentByTag("UserLifeFragment") as UserLifeFragment).binding.list.content.recyclerView
        idleUntil { rows.adapter!!.itemCount > 0 }
        val row = rowShowing(rows, "海边的日落") as LifeMomentAdapter2.LifeMomentViewHolder
        row.binding.ivSingleView.performClick()
        idleUntil { dialogTexts().containsAll(listOf("阿美", "海边的日落")) }
        // Advances the main looper's clock by a second so delayed posts in the viewer run before
        // the picture is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Picks the first `ImageView` whose grandparent is a `RecyclerView`, which is the picture
        // cell's image rather than the viewer's icons.
        val picture = ShadowDialog.getLatestDialog().window!!.decorView.allViews.first { it is ImageView && it.parent.parent is RecyclerView } as ImageView
        // The drawable appears only once the picture has loaded; the tap toggle is tested on the
        // loaded picture.
        idleUntil { picture.drawable != null }
        val star = ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_star)
        assertTrue(star.isShown)
        tap(star)
        idleUntil { "30103" in feed.praises }
        // A tap on the picture hides the viewer's own views, and a second shows them again.
        val close = ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_close)
        tap(picture)
        assertFalse(close.isShown)
        tap(picture)
        assertTrue(close.isShown)
        ShadowDialog.getLatestDialog().dismiss()
    }
}
