/*
 * Signs in as the second seeded phone, opens the mine tab and waits for the profile name loaded
 * from the server. It then taps three entries in turn, each checked by the class of the activity
 * it starts.
 */
package com.melmeren.tk.home.ui.home.view

import com.melmeren.tk.feed.UserLifeActivity
import com.melmeren.tk.home.ui.relation.view.RelationActivity
import com.melmeren.tk.home.ui.seeme.WhoSeeMeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openHome
import testsupport.tap
import testsupport.texts

/** The mine tab (GET /user/getMyInfo) and the pages its entries open. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Test
    fun mineShowsMyInfoAndItsEntriesOpenTheirPages() {
        val home = openHome("13800000002")
        home.binding.bottomNav.performNavClick(4)
        lateinit var mine: MineFragment
        // Polls until the MineFragment is attached with a view, capturing it in mine.
        idleUntil { home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull()?.also { mine = it }?.view != null }
        idleUntil { texts(mine.binding.root).contains("小雨") }
        tap(mine.binding.tvLife)
        assertEquals(UserLifeActivity::class.java.name, nextStartedActivity().component?.className)
        tap(mine.binding.tvLookMe)
        assertEquals(WhoSeeMeActivity::class.java.name, nextStartedActivity().component?.className)
        tap(mine.binding.tvFans)
        val relation = nextStartedActivity()
        assertEquals(RelationActivity::class.java.name, relation.component?.className)
        // The relation page is opened with extra "2", the same argument the fans test routes with.
        assertEquals("2", relation.getStringExtra("INFO_KEY"))
    }
}
