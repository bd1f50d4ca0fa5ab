/*
 * Opens a seeded moment's detail page, adds a comment through the input dialog, then deletes it
 * from its long-press menu. Each step waits on the backend's comment list and on the row count or
 * texts of the detail list together, so the page must reflect what the server holds.
 */
package com.melmeren.tk.feed

import android.widget.EditText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import router.RouteNavigator
import standin.Comment
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.rowShowing
import testsupport.signIn
import testsupport.tap
import testsupport.tapDialogText
import testsupport.testFeed
import testsupport.testUser
import testsupport.texts
import testsupport.viewWithText

/** A moment's detail (/life/detail) with its comments: comment, then delete one's own from its bubble. */
@RunWith(RobolectricTestRunner::class)
class MomentDetailActivityTest {

    @Test
    fun detailShowsCommentsTakesOneAndDeletesOnesOwn() {
        val feed = testFeed("30104", "详情测试动态")
        // A seeded comment by 10002 with a fresh id from `nextId()`, no reply target and time 0.
        feed.comments.add(Comment(TestServer.backend.nextId(), feed.id, "10002", "沙发", null, 0L))
        signIn(testUser("30104", "小孙"))
        nextStartedActivity()
        RouteNavigator.navigate("/life/detail", feed.id.toString())
        val detail = Robolectric.buildActivity(MomentDetailActivity::class.java, nextStartedActivity()).setup().visible().get()
        val rows = detail.binding.recyclerView
        // Two rows: the moment itself and its one seeded comment.
        idleUntil { texts(rows).contains("详情测试动态") && rows.adapter!!.itemCount == 2 }
        rowShowing(rows, "沙发")
        tap(detail.binding.tvComment)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_text).setText("我也来说两句")
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send))
        // The count becomes 3 once the new comment is added below the other two rows.
        idleUntil { feed.comments.any { it.content == "我也来说两句" } && rows.adapter!!.itemCount == 3 }
        // a long press on one's own comment offers 删除, which deletes it
        val row = rowShowing(rows, "我也来说两句")
        // The long press is performed on the comment's text view itself, which is where the menu
        // is offered for one's own comment.
        viewWithText(row.itemView, "我也来说两句")!!.performLongClick()
        tapDialogText("删除")
        // Deletion must leave both the server and the list.
        idleUntil { feed.comments.none { it.content == "我也来说两句" } && !texts(rows).contains("我也来说两句") }
    }
}
