/*
 * Opens the VIP recharge web page and has its JavaScript bridge handle an action-5 message that
 * shows the VIP purchase sheet. The test then picks the third pay type and buys. It expects the
 * fourth pay type to be disabled, gold to drop by 690, and the session to become VIP. The user's
 * diamond count is set back to 0 at the end, because backend users are shared between tests.
 */
package com.melmeren.tk.common.dialog

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.WebUrls
import app.user.AppNavigator
import app.user.AppSession
import com.melmeren.tk.common.R
import com.melmeren.tk.common.activity.web.WebTranslucentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import renbetor.H5JsBridge
import standin.JS_BRIDGE
import testsupport.TestServer
import testsupport.dialogTexts
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap

/** The VIP sheet the VIP page opens; a gold exchange the server accepts makes the user VIP. */
@RunWith(RobolectricTestRunner::class)
class BuyVipDialogTest {
    @Test
    fun aGoldExchangeTheServerAcceptsGrantsVip() {
        val backend = TestServer.backend
        backend.users.getValue("10002").diamond = 100 // the 69 yuan plan is shown as 690 diamonds
        signIn("13800000002")
        nextStartedActivity()
        AppNavigator.openWebPage(WebUrls.getVipRechargeUrl())
        // The bridge is reached through the WebView's shadow and is given the message the page
        // would post.
        val web = Robolectric.buildActivity(WebTranslucentActivity::class.java, nextStartedActivity()).setup().get()
        (shadowOf(web.binding.webView.view as WebView).getJavascriptInterface(JS_BRIDGE) as H5JsBridge)
            .dealMessage("""{"action":5,"renewVip":true}""")
        // The sheet counts as shown once its plan labels and discount tag appear in a dialog.
        idleUntil { dialogTexts().containsAll(listOf("1个月", "3个月", "12个月", "限时7.3折")) }
        // The second item of balanceOf is the gold balance that the purchase must lower by 690.
        val gold = backend.balanceOf("10002").second
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val payTypes = dialog.findViewById<RecyclerView>(R.id.rvPayType)
        // Scrolling, then measuring and laying out, makes rows 2 and 3 exist;
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out.
        payTypes.scrollToPosition(2)
        payTypes.measure(0, 0)
        payTypes.layout(0, 0, 320, 400)
        assertFalse(payTypes.findViewHolderForAdapterPosition(3)!!.itemView.isEnabled)
        tap(payTypes.findViewHolderForAdapterPosition(2)!!.itemView)
        tap(dialog.findViewById<View>(R.id.tvBecomeMember))
        idleUntil { ShadowToast.getTextOfLatestToast() == "购买成功" }
        assertEquals(gold - 690, backend.balanceOf("10002").second)
        assertTrue(AppSession.instance.isVip)
        // Sets the diamond count back to 0 so that later tests see this user without diamonds.
        backend.users.getValue("10002").diamond = 0
    }
}
