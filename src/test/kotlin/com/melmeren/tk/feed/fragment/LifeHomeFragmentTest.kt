package com.melmeren.tk.feed.fragment

import androidx.test.platform.app.InstrumentationRegistry
import app.feed.ui.LifeFeedAdapter
import com.melmeren.tk.common.net.entity.TitleTab
import com.melmeren.tk.common.view.RefreshEmptyRecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.openHome
import testsupport.rowShowing
import testsupport.tap
import testsupport.testUser
import testsupport.texts

/** The life tab (/life/home) with its feed tabs (/life/fragment/list). */
@RunWith(RobolectricTestRunner::class)
class LifeHomeFragmentTest {

    @Test
    fun lifeTabShowsTopicsAndRowsGreetsAndRecommendsUsersOnAnEmptyFollowTab() {
        val backend = TestServer.backend
        val home = openHome(testUser("30101", "小林"))
        home.binding.bottomNav.performNavClick(1)
        lateinit var life: LifeHomeFragment
        idleUntil { home.supportFragmentManager.fragments.filterIsInstance<LifeHomeFragment>().firstOrNull()?.also { life = it }?.view != null }
        fun list(type: Int) = life.childFragmentManager.fragments.filterIsInstance<LifeListFragment>()
            .firstOrNull { it.arguments?.getParcelable<TitleTab>("table")?.type == type }?.view as RefreshEmptyRecyclerView?
        // the recommend tab: the topic banner, then moments, the love card and the hot topic
        idleUntil { list(1)?.let { texts(it).contains("晒晒日常") } == true }
        val rows = list(1)!!.content.recyclerView
        rowShowing(rows, "从一张晚霞照片开始")
        rowShowing(rows, "你理想中的周末是什么样的？")
        // 心动 on a man's moment greets him
        val row = rowShowing(rows, "大伟") as LifeFeedAdapter.MomentViewHolder
        tap(row.binding.tvHeartbeat)
        idleUntil { ("30101" to "10004") in backend.greets }
        // the follow tab, with nobody followed, recommends users
        life.binding.pager.currentItem = 1
        idleUntil { list(3)?.let { texts(it).contains("阿杰") } == true }
        // leaving the app pauses the list, and the window's other pending work still runs
        var ran = false
        list(3)!!.post { ran = true }
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home)
        idleUntil { ran }
    }
}
