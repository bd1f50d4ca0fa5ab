package com.melmeren.tk.home.ui.commend

import android.view.inputmethod.EditorInfo
import com.melmeren.tk.home.ui.detail.UserDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openHome
import testsupport.tap
import testsupport.texts
import testsupport.viewWithText

/** Issue 8 job 2: the home tab's recommend list (/home/userList), greeting from a row, and search. */
@RunWith(RobolectricTestRunner::class)
class HomeCommendTest {

    @Test
    fun aRowGreetsItsUserAndSearchOpensAProfile() {
        val backend = TestServer.backend
        val home = openHome()
        lateinit var list: CommendListFragment
        idleUntil {
            home.supportFragmentManager.fragments.filterIsInstance<HomeCommendFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<CommendListFragment>()?.firstOrNull { it.isResumed }
                ?.also { list = it }?.viewModel?.items?.any { it.nickname == "晴天" } == true
        }
        val rows = list.getBinding().recyclerView.content.recyclerView
        // rows are tall (pictures): scroll to hers
        rows.scrollToPosition(list.viewModel.items.indexOfFirst { it.nickname == "晴天" })
        idleUntil { texts(rows).contains("晴天") }
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).contains("晴天") }
        tap(viewWithText(row, "心动")!!)
        idleUntil { ("10001" to "10003") in backend.greets }
        idleUntil { (0 until rows.childCount).any { texts(rows.getChildAt(it)).containsAll(listOf("晴天", "私信")) } }

        val commend = home.supportFragmentManager.fragments.filterIsInstance<HomeCommendFragment>().first()
        commend.binding.etSearch.setText("10005")
        commend.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val intent = nextStartedActivity()
        assertEquals(UserDetailActivity::class.java.name, intent.component?.className)
        assertEquals("10005", intent.getStringExtra("INFO_KEY"))
    }
}
