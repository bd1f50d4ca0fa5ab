/*
 * Opens the messages tab of a signed-in home and drives IM conversations into it through the
 * backend: a fresh message, one aged three days, and one sent before sign-in. The rows helper lays
 * the list out before reading it, because the pager leaves a layout pending. messagesTab also
 * stores the home in a field, so tests can reach its bottom nav.
 */
package com.melmeren.tk.home.ui.home.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melmeren.tk.common.net.entity.ImBean
import com.melmeren.tk.im.view.P2PMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openHome
import testsupport.tap
import testsupport.texts
import testsupport.tapRow
import testsupport.testUser

/** The messages tab's IM conversations and the unreplied chats behind its "1800" row. */
@RunWith(RobolectricTestRunner::class)
class MessagesTabTest {

    private lateinit var home: HomeActivity

    /** Opens the messages tab of [phone]'s home (the IM listeners the home registers then bring new messages in). */
    private fun messagesTab(phone: String): RecyclerView {
        home = openHome(phone)
        home.binding.bottomNav.performNavClick(3)
        lateinit var list: RecyclerView
        // Waits until MsgFragment and its child RecentContactFragment both have views, then takes
        // rvContact from the latter.
        idleUntil {
            val msg = home.supportFragmentManager.fragments.filterIsInstance<MsgFragment>().firstOrNull()
            msg?.childFragmentManager?.fragments?.filterIsInstance<RecentContactFragment>()?.firstOrNull()?.view
                ?.also { list = it.findViewById(com.melmeren.tk.home.R.id.rvContact) } != null
        }
        return list
    }

    /** The list's texts after laying it out (the pager's page keeps a layout request pending while its tab is switched). */
    private fun rows(list: RecyclerView): List<String> {
        // Unspecified measure specs followed by a fixed 320 by 400 layout, so rows bound since the
        // last pass become children.
        list.measure(0, 0)
        list.layout(0, 0, 320, 400)
        return texts(list)
    }

    @Test
    fun conversationsFromImShowTheirUnreadCountAndOpenTheChat() {
        val list = messagesTab("13800000002")
        // Delivered after the tab is open, so the row comes from the IM listeners the home
        // registered.
        TestServer.backend.deliverImMessage("10004", "10002", "消息页见")
        idleUntil { rows(list).containsAll(listOf("大伟", "消息页见")) }
        // the unread total (IM_UNREAD_COUNT) on the tab's badge
        idleUntil { home.binding.bottomNav.findViewById<View>(com.melmeren.tk.home.R.id.tvMsgCount).visibility == View.VISIBLE }

        tapRow(list, "大伟")
        val chat = nextStartedActivity()
        assertEquals(P2PMessageActivity::class.java.name, chat.component?.className)
        assertEquals("10004", chat.getParcelableExtra<ImBean>("INFO_KEY")?.userId)
    }

    @Test
    fun aChatUnrepliedForDaysIsListedUnderItsRowAndReadAllMarksItRead() {
        val backend = TestServer.backend
        val list = messagesTab("13800000003")
        // secondsAgo of 3 * 24 * 3600 = 259200 dates the message three days back, which places it
        // under the unreplied row.
        backend.im.deliver("10004", "10003", "好久不见", secondsAgo = 3 * 24 * 3600L)
        idleUntil { rows(list).contains("未回复的消息") }
        tapRow(list, "未回复的消息")

        val page = Robolectric.buildActivity(MsgNoReplyActivity::class.java, nextStartedActivity()).setup().visible().get()
        idleUntil { texts(page.binding.rvContact).containsAll(listOf("大伟", "好久不见")) }
        // The title bar's right action marks the unreplied chats read; the check is that every
        // message in the history between 10003 and 10004 has isRead true.
        tap(page.binding.titleBar.findViewById(com.melmeren.tk.common.R.id.tv_right))
        idleUntil { backend.im.history("10003", "10004").all { it.get("isRead").asBoolean } }
    }

    /** The conversations the IM already holds at sign-in (the home's first sync) show with no IM change. */
    @Test
    fun aConversationFromBeforeSignInShowsWhenTheTabFirstOpens() {
        val phone = testUser("30921", "h9小林", sex = 2)
        // Delivered before the account signs in, so only the home's first sync can bring it.
        TestServer.backend.deliverImMessage("10004", "30921", "登录前的消息")
        val list = messagesTab(phone)
        idleUntil { rows(list).containsAll(listOf("大伟", "登录前的消息")) }
    }
}
