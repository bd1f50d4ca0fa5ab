/*
 * Tests the two list sub-tabs under the messages tab against the shared TestServer. The helpers
 * open a user's home, pick a sub-tab by its title, and lay rows out one at a time, because each
 * row fills the 320 by 400 list. Backend data such as spends, pinned pairs and call rooms is
 * written under backend.lock before the page loads and read back under the same lock.
 */
package com.melmeren.tk.home.ui.home.view

import android.Manifest
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import com.melmeren.tk.home.R
import com.melmeren.tk.im.view.VideoChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.CallRoom
import standin.Spend
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.networkUp
import testsupport.nextStartedActivity
import testsupport.openHome
import testsupport.tap
import testsupport.testUser
import testsupport.texts
import testsupport.viewWithText

/** The messages tab's close-friends (/user/closefriends) and call-records (/zego/calllog) sub-tabs. */
@RunWith(RobolectricTestRunner::class)
class CloseFriendCallRecordsTest {

    private val backend = TestServer.backend

    /** Opens [phone]'s messages tab, taps its sub-tab [title] and returns the list of that page (a [page] fragment). */
    private fun subTab(phone: String, title: String, page: Class<out Fragment>): RecyclerView {
        val home = openHome(phone)
        home.binding.bottomNav.performNavClick(3)
        lateinit var msg: MsgFragment
        // Polls until the MsgFragment is attached and its view exists, capturing it in msg through
        // also on the way.
        idleUntil { home.supportFragmentManager.fragments.filterIsInstance<MsgFragment>().firstOrNull()?.also { msg = it }?.view != null }
        tap(viewWithText(msg.binding.magicIndicator, title)!!)
        lateinit var list: RecyclerView
        // The page is matched by class with page.isInstance, because the child fragment manager
        // holds every sub-tab page; list is set only once that page's view exists.
        idleUntil { msg.childFragmentManager.fragments.firstOrNull { page.isInstance(it) }?.view?.also { list = it.findViewById(R.id.rvContact) } != null }
        return list
    }

    /** Row [i] of [list], scrolled to and laid out (the pager's page keeps a layout request pending; a row is as tall as the list). */
    private fun row(list: RecyclerView, i: Int): View {
        list.scrollToPosition(i)
        // Exact 320 by 400 specs force the layout pass that the pending request would otherwise
        // hold back; with a row as tall as the list, only the scrolled-to row is reliably a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 400)
        // Picks the child bound to adapter position i; first throws if that row was not laid out.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildAdapterPosition(it) == i }
    }

    /** The texts of each row of [list], in order. */
    private fun rows(list: RecyclerView): List<List<String>> = (0 until (list.adapter?.itemCount ?: 0)).map { texts(row(list, it)) }

    @Test
    fun closeFriendsComeByIntimacyAndPinningPutsOneOnTop() {
        val phone = testUser("30801", "h8阿明", sex = 1)
        testUser("30802", "h8小红")
        testUser("30803", "h8小蓝")
        // Two spends touch 30801, one outgoing of 300 and one incoming of 100, and the list is
        // expected to show both.
        synchronized(backend.lock) {
            backend.spends.add(Spend("30801", "30802", "gift", 300, System.currentTimeMillis()))
            backend.spends.add(Spend("30803", "30801", "call", 100, System.currentTimeMillis()))
        }
        val list = subTab(phone, "密友", CloseFriendFragment::class.java)
        idleUntil { rows(list).size == 2 }
        // Rows come in descending amount: 300 for the gift to 30802 before 100 for the call from
        // 30803.
        assertTrue(rows(list)[0].containsAll(listOf("h8小红", "300")))
        assertTrue(rows(list)[1].containsAll(listOf("h8小蓝", "100")))

        row(list, 1).performLongClick()
        tap(viewWithText(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "置顶")!!)
        idleUntil { rows(list).firstOrNull()?.contains("h8小蓝") == true }
        // The pin is stored on the server as the ordered pair of owner and pinned friend.
        assertTrue(synchronized(backend.lock) { ("30801" to "30803") in backend.closeTop })
    }

    @Test
    fun aCallRecordShowsHowItEndedAndItsIconCallsBackWithTheSameType() {
        networkUp()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val phone = testUser("30804", "h8阿强", sex = 1)
        testUser("30805", "h8小美")
        synchronized(backend.lock) {
            val now = System.currentTimeMillis()
            // A room from 30804 to 30805, answered 90 s ago and ended 25 s ago: 90 minus 25 is 65
            // s of talk, shown as 01:05.
            backend.calls["h8-call"] = CallRoom("h8-call", "30804", "30805", 2, 0, now - 120_000)
                .apply { answeredAt = now - 90_000; endedAt = now - 25_000 }
        }
        val list = subTab(phone, "通话记录", CallRecordsFragment::class.java)
        idleUntil { rows(list).any { it.containsAll(listOf("h8小美", "通话时长 01:05")) } }

        tap(row(list, 0).findViewById(R.id.ivCall))
        val call = nextStartedActivity()
        assertEquals(VideoChatActivity::class.java.name, call.component?.className)
        // The started call targets the peer of the record, not the signed-in caller.
        assertEquals("30805", call.getParcelableExtra<AudioVideoCallBean>("INFO_KEY")?.userId)
    }
}
