/*
 * Signs in as the phone whose account is 10003, routes to user 10004's profile, and builds the
 * activity from the intent the router started. It then waits for the profile's name, opens the
 * title bar's more menu and taps its follow entry; the test passes once the backend lists 10004
 * among 10003's follows.
 */
package com.melmeren.tk.home.ui.detail

import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import router.RouteNavigator
import testsupport.TestServer
import testsupport.dialogTexts
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap
import testsupport.viewWithText
import testsupport.texts

/** A user's profile (/home/userDetail, GET /home/userInfo) and its menu's follow. */
@RunWith(RobolectricTestRunner::class)
class UserDetailTest {

    @Test
    fun profileShowsTheUserAndItsMenuFollows() {
        val backend = TestServer.backend
        signIn("13800000003")
        // Takes the start that signing in queued, so the next call returns the profile the route
        // opens.
        nextStartedActivity()
        RouteNavigator.navigate("/home/userDetail", "10004")
        val detail = Robolectric.buildActivity(UserDetailActivity::class.java, nextStartedActivity()).setup().visible().get()
        idleUntil { texts(detail.binding.root).contains("大伟") }
        tap(detail.binding.titleBar.ivRightMoreBar!!)
        idleUntil { dialogTexts().contains("关注") }
        // the menu row (its label's parent) takes the tap
        tap(viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, "关注")!!.parent as View)
        idleUntil { "10004" in backend.users.getValue("10003").follows }
    }
}
