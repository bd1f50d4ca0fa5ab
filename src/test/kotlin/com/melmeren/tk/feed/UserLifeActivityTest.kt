/*
 * Robolectric tests of the signed-in user's own moments page, run against the shared TestServer
 * backend. Each test first seeds a user and a feed whose text is 我的第一条动态. openMyMoments then signs
 * in, routes to /life/user, builds UserLifeActivity from the intent that route started and returns
 * the holder of the seeded row. The tests tap that row's views and wait until both backend state
 * and the row's views change. openMyMoments sets page, so it must run before page is used.
 */
package com.melmeren.tk.feed

import app.feed.ui.LifeMomentAdapter2
import android.widget.EditText
import com.melmeren.tk.feed.fragment.UserLifeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import router.RouteNavigator
import testsupport.TestServer
import testsupport.dialogTexts
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.rowShowing
import testsupport.signIn
import testsupport.tap
import testsupport.tapDialogText
import testsupport.testFeed
import testsupport.testUser

/** My moments (/life/user): praise, comment, visibility (FEED_PRIVATE) and delete. */
@RunWith(RobolectricTestRunner::class)
class UserLifeActivityTest {

    /**
     * Set only by openMyMoments; being lateinit, reading it before that call throws.
     */
    private lateinit var page: ActivityController<UserLifeActivity>

    /**
     * Works only for a feed seeded before the call, because the list loads once and the row is
     * looked up by its text.
     */
    private fun openMyMoments(phone: String): LifeMomentAdapter2.LifeMomentViewHolder {
        signIn(phone)
        nextStartedActivity()
        RouteNavigator.navigate("/life/user")
        page = Robolectric.buildActivity(UserLifeActivity::class.java, nextStartedActivity()).setup().visible()
        // Fails with a cast error if no fragment is tagged UserLifeFragment.
        val rows = (page.get().supportFragmentManager.findFragmentByTag("UserLifeFragment") as UserLifeFragment).binding.list.content.recyclerView
        // Rows arrive asynchronously, so this waits for at least one item before searching them.
        idleUntil { rows.adapter!!.itemCount > 0 }
        return rowShowing(rows, "我的第一条动态") as LifeMomentAdapter2.LifeMomentViewHolder
    }

    @Test
    fun myMomentIsPraisedCommentedAndDeleted() {
        val feed = testFeed("30102", "我的第一条动态")
        val row = openMyMoments(testUser("30102", "小周"))
        // A praise is recorded on the backend feed under the praising user's id.
        tap(row.binding.ivStar)
        idleUntil { "30102" in feed.praises }
        // no comments yet: the comment box opens
        tap(row.binding.tvLifeComment)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_text).setText("记录一下")
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send))
        // Waits for both the stored comment and the row's counter, which goes from empty to 1.
        idleUntil { feed.comments.any { it.content == "记录一下" } && row.binding.tvLifeComment.text == "1" }
        // Delete takes two dialogs, a menu and then a confirmation, and both use the label 删除.
        row.binding.ivMore.performClick()
        idleUntil { dialogTexts().contains("删除") }
        tapDialogText("删除")
        idleUntil { dialogTexts().contains("删除该条动态？") }
        tapDialogText("删除")
        idleUntil { feed !in TestServer.backend.feeds }
    }

    @Test
    fun theVisibilityToggleHidesTheMomentAndMarksItsRow() {
        val feed = testFeed("30106", "我的第一条动态")
        val row = openMyMoments(testUser("30106", "小吴"))
        // A public moment starts with its private marker hidden.
        assertTrue(!row.binding.ivIsAllowOtherSee.isShown)
        row.binding.ivMore.performClick()
        idleUntil { dialogTexts().contains("仅自己可见") }
        tapDialogText("仅自己可见")
        // MomentService posts FEED_PRIVATE, which the list follows
        idleUntil { feed.visible == 0 && row.binding.ivIsAllowOtherSee.isShown }
    }

    @Test
    fun pausingThePageLeavesTheWindowsOtherPendingWorkInPlace() {
        testFeed("30108", "我的第一条动态")
        val row = openMyMoments(testUser("30108", "小郑"))
        var ran = false
        // The runnable is queued on the row's view before the pause; the test passes only if
        // pausing leaves it queued so it still runs.
        row.itemView.post { ran = true }
        page.pause()
        idleUntil { ran }
    }
}
