package com.melmeren.tk.feed.dialog

import app.feed.ui.LifeMomentAdapter2
import com.melmeren.tk.feed.R
import com.melmeren.tk.feed.UserLifeActivity
import com.melmeren.tk.feed.fragment.UserLifeFragment
import org.junit.Test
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

/** Issue 11 job 3: a tapped picture opens the moment's viewer (FeedImagePopup), which praises. */
@RunWith(RobolectricTestRunner::class)
class FeedImagePopupTest {

    @Test
    fun aTappedPictureOpensTheViewerWhichPraises() {
        testUser("30113", "阿美")
        val feed = testFeed("30113", "海边的日落", pics = 1)
        signIn(testUser("30103", "小郑", sex = 1))
        nextStartedActivity()
        RouteNavigator.navigate("/life/user", "30113")
        val page = Robolectric.buildActivity(UserLifeActivity::class.java, nextStartedActivity()).setup().visible().get()
        val rows = (page.supportFragmentManager.findFragmentByTag("UserLifeFragment") as UserLifeFragment).binding.list.content.recyclerView
        idleUntil { rows.adapter!!.itemCount > 0 }
        val row = rowShowing(rows, "海边的日落") as LifeMomentAdapter2.LifeMomentViewHolder
        row.binding.ivSingleView.performClick()
        idleUntil { dialogTexts().containsAll(listOf("阿美", "海边的日落")) }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_star))
        idleUntil { "30103" in feed.praises }
        ShadowDialog.getLatestDialog().dismiss()
    }
}
