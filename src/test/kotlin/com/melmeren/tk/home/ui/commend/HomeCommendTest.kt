/*
 * Robolectric tests of the home tab's recommend list, the rank popup and search. Each test opens
 * HomeActivity, then waits until HomeCommendFragment and its CommendListFragment child exist,
 * since both are created asynchronously. Backend effects are read from TestServer.backend, such as
 * greets stored as (sender id, receiver id) pairs. Paging is checked by dragging the refresh
 * layout until the view model's item count changes. Rank popup state is checked by saving the
 * activity and building a new one from the Bundle.
 */
package com.melmeren.tk.home.ui.commend

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.test.platform.app.InstrumentationRegistry
import com.melmeren.tk.home.ui.detail.UserDetailActivity
import com.melmeren.tk.home.ui.home.view.HomeActivity
import com.melmeren.tk.home.ui.home.view.HomeUserTopRankFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.TestServer
import testsupport.drag
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openHome
import testsupport.tap
import testsupport.tapDialogText
import testsupport.testUser
import testsupport.texts
import testsupport.viewWithText

/** The home tab's recommend list (/home/userList), greeting from a row, and search. */
@RunWith(RobolectricTestRunner::class)
class HomeCommendTest {

    @Test
    fun aRowGreetsItsUserAndSearchOpensAProfile() {
        // Shared backend; greets are read from it as pairs.
        val backend = TestServer.backend
        // Opened with no phone, so the greeting below is recorded as sent by user 10001.
        val home = openHome()
        lateinit var list: CommendListFragment
        // Walks home fragment, then the resumed CommendListFragment, then its view model; list is
        // assigned as a side effect, so it is safe to read only after this wait returns.
        idleUntil {
            home.supportFragmentManager.fragments.filterIsInstance<HomeCommendFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<CommendListFragment>()?.firstOrNull { it.isResumed }
                ?.also { list = it }?.viewModel?.items?.any { it.nickname == "晴天" } == true
        }
        val rows = list.getBinding().recyclerView.content.recyclerView
        // rows are tall (pictures): scroll to hers
        rows.scrollToPosition(list.viewModel.items.indexOfFirst { it.nickname == "晴天" })
        idleUntil { texts(rows).contains("晴天") }
        // Child index is not adapter position, so the row is found by its text among the attached
        // children.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).contains("晴天") }
        tap(viewWithText(row, "心动")!!)
        idleUntil { ("10001" to "10003") in backend.greets }
        // After a greet her row shows 私信 beside her name, possibly in a rebound view.
        idleUntil { (0 until rows.childCount).any { texts(rows.getChildAt(it)).containsAll(listOf("晴天", "私信")) } }

        val commend = home.supportFragmentManager.fragments.filterIsInstance<HomeCommendFragment>().first()
        commend.binding.etSearch.setText("10005")
        // Firing IME_ACTION_SEARCH with the typed id starts UserDetailActivity with that id under
        // INFO_KEY.
        commend.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val intent = nextStartedActivity()
        assertEquals(UserDetailActivity::class.java.name, intent.component?.className)
        assertEquals("10005", intent.getStringExtra("INFO_KEY"))
    }

    @Test
    fun aDragPastTheEndLoadsTheSecondPageAndAPullReloadsTheFirst() {
        // 24 more women: 27 in all, a page of 20 and one of 7
        (1..24).forEach { testUser("${20000 + it}", "女孩$it") }
        val home = openHome()
        lateinit var commend: HomeCommendFragment
        idleUntil { home.supportFragmentManager.fragments.filterIsInstance<HomeCommendFragment>().firstOrNull()?.also { commend = it }?.view != null }
        tap(viewWithText(commend.binding.magicIndicator, "推荐")!!)
        lateinit var list: CommendListFragment
        idleUntil {
            // Of the resumed lists, picks the one whose pageBean is 0, and waits for its first
            // page of 20.
            commend.childFragmentManager.fragments.filterIsInstance<CommendListFragment>().firstOrNull { it.isResumed && it.pageBean == 0 }
                ?.also { list = it }?.viewModel?.items?.size == 20
        }
        val refresh = list.getBinding().recyclerView.content.refreshLayout
        val rows = list.getBinding().recyclerView.content.recyclerView
        // Index 19 is the last row of the first page.
        rows.scrollToPosition(19)
        // rows grow as their pictures arrive: the finger drags on to the end and past it
        idleUntil(10000) { drag(refresh, -refresh.height / 2); list.viewModel.items.size == 27 }

        rows.scrollToPosition(0)
        // A downward pull reloads page one, replacing items rather than appending, so the count
        // drops back from 27 to 20.
        idleUntil(10000) { drag(refresh, refresh.height / 2); list.viewModel.items.size == 20 }
    }

    @Test
    fun theRankPopupsListsAreRebuiltWhenTheHomeScreenIsRestored() {
        val home = openHome()
        lateinit var commend: HomeCommendFragment
        idleUntil { home.supportFragmentManager.fragments.filterIsInstance<HomeCommendFragment>().firstOrNull()?.also { commend = it }?.view != null }
        tap(commend.binding.tvRankTop)
        idleUntil { commend.childFragmentManager.fragments.any { it is HomeUserTopRankFragment } }
        tapDialogText("女神榜")
        // 女神榜 sets the rank fragment's tabIndex to 1.
        idleUntil { commend.childFragmentManager.fragments.any { it is HomeUserTopRankFragment && it.tabIndex == 1 } }
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(home, it) }
        // setup(saved) creates the new activity from the saved Bundle, so its fragments are
        // restored rather than created fresh.
        val restored = Robolectric.buildActivity(HomeActivity::class.java, home.intent).setup(saved).get()
        val ranks = restored.supportFragmentManager.fragments.filterIsInstance<HomeCommendFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeUserTopRankFragment>()
        // Passes only if a restored rank fragment kept tabIndex 1.
        assertTrue(ranks.any { it.tabIndex == 1 })
    }
}
