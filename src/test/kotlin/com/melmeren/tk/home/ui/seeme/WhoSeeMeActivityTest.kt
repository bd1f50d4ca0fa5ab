/*
 * Seeds a visit by 10005 on user 10003, a non-member, then opens the visitor page. It checks that
 * the row hides its content, the membership banner shows, and tapping the row starts a page whose
 * extra mentions vip.
 */
package com.melmeren.tk.home.ui.seeme

import android.view.View
import app.mine.binding.ItemWhoSeeMeListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** Who saw me (/see/me, GET /visitor); a non-member gets blurred rows leading to membership. */
@RunWith(RobolectricTestRunner::class)
class WhoSeeMeActivityTest {

    @Test
    fun aNonMemberSeesBlurredVisitorsThatLeadToMembership() {
        val backend = TestServer.backend
        // The visit is written under the backend lock before sign-in, so the first GET /visitor
        // returns it.
        synchronized(backend.lock) { backend.users.getValue("10003").visitors["10005"] = System.currentTimeMillis() }
        signIn("13800000003")
        nextStartedActivity()
        RouteNavigator.navigate("/see/me")
        val page = Robolectric.buildActivity(WhoSeeMeActivity::class.java, nextStartedActivity()).setup().visible().get()
        idleUntil { page.binding.recyclerView.childCount > 0 }
        val row = ItemWhoSeeMeListBinding.bind(page.binding.recyclerView.getChildAt(0))
        // GONE content is how the row is blurred for a non-member.
        assertEquals(View.GONE, row.llContent.visibility)
        assertTrue(page.binding.becomeMemberLayout.isShown)
        tap(row.root)
        assertTrue(nextStartedActivity().getStringExtra("INFO_KEY")!!.contains("vip", ignoreCase = true))
    }
}
