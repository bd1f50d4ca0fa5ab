/*
 * Signs in as the phone of account 10004, routes to the relations page on its fans tab, and taps
 * the follow-back button beside a fan; the backend must then list 10005 among 10004's follows.
 */
package com.melmeren.tk.home.ui.relation.view

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import router.RouteNavigator
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap
import testsupport.texts
import testsupport.viewWithText

/** The relations page (/contact/relation) on its fans tab, following a fan back. */
@RunWith(RobolectricTestRunner::class)
class RelationActivityTest {

    @Test
    fun fansTabListsFansAndFollowsOneBack() {
        val backend = TestServer.backend
        signIn("13800000004")
        nextStartedActivity()
        // as the mine tab's fans entry opens it
        RouteNavigator.navigate("/contact/relation", "2")
        val relation = Robolectric.buildActivity(RelationActivity::class.java, nextStartedActivity()).setup().visible().get()
        // Waits for both the fan's name and the follow-back label, so the button tapped next is on
        // screen.
        idleUntil { texts(relation.binding.root).containsAll(listOf("糖糖", "回关")) }
        tap(viewWithText(relation.binding.root, "回关")!!)
        idleUntil { "10005" in backend.users.getValue("10004").follows }
    }
}
