/*
 * Drives the H5JsBridge object that the in-app web page exposes, calling dealMessage with the JSON
 * the page would send and idling the main looper after each call. One test walks several action
 * codes, checks the intent or JavaScript each one produces, and checks that onBack finishes the
 * page. Another sends a VIP charge and shows that an unpaid vip order is recorded and no VIP is
 * granted. The last seeds a contact, an IM message and a bag item, then opens the store share page
 * through action 10 and sends the item.
 */
package renbetor

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.bootstrap.WebUrls
import app.user.AppNavigator
import app.user.AppSession
import com.melmeren.tk.home.ui.storeshare.view.StoreRecentContactFragment
import com.melmeren.tk.home.ui.storeshare.view.StoreShareActivity
import com.ishumei.smantifraud.SmAntiFraud
import com.melmeren.tk.common.R
import com.melmeren.tk.common.activity.report.ReportActivity
import com.melmeren.tk.common.activity.web.WebTranslucentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.JS_BRIDGE
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.dialogTexts
import testsupport.nextStartedActivity
import testsupport.openHome
import testsupport.signIn
import testsupport.tap
import testsupport.tapRow
import testsupport.testUser

/** The H5 page's calls into the app (window.H5JsBridge) on the in-app web page. */
@RunWith(RobolectricTestRunner::class)
class H5JsBridgeTest {
    /**
     * Set by openWebPage; every helper that reads page needs it set first.
     */
    private lateinit var web: WebTranslucentActivity
    /**
     * A getter, so it always reflects the WebView of the current web activity.
     */
    private val page get() = shadowOf(web.binding.webView.view as WebView)

    /** The task page, as the mine tab opens it. */
    private fun openPage() {
        signIn()
        nextStartedActivity()
        openWebPage()
    }

    private fun openWebPage() {
        AppNavigator.openWebPage(WebUrls.getTaskUrl())
        web = Robolectric.buildActivity(WebTranslucentActivity::class.java, nextStartedActivity()).setup().get()
    }

    /** What the page's script does: window.H5JsBridge.dealMessage(json). */
    private fun send(json: String) {
        (page.getJavascriptInterface(JS_BRIDGE) as H5JsBridge).dealMessage(json)
        // Runs posted main-thread work, so activities started or scripts evaluated by the bridge
        // are visible to the next check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachActionDoesWhatItsBranchSays() {
        openPage()
        send("""{"action":15,"data":{"targetUid":"10002","originId":"7","reason":"诈骗","content":"骗钱"}}""")
        nextStartedActivity().let {
            assertEquals(ReportActivity::class.java.name, it.component?.className)
            // The report intent carries the target uid under INFO_KEY, plus originId and reason;
            // content is not checked.
            assertEquals(listOf("10002", "7", "诈骗"), listOf("INFO_KEY", "originId", "reason").map(it::getStringExtra))
        }
        send("""{"action":3,"url":"${WebUrls.getInviteUrl()}","isImmersive":false}""")
        nextStartedActivity().let {
            assertEquals(WebUrls.getInviteUrl(), it.getStringExtra("INFO_KEY"))
            assertFalse(it.getBooleanExtra("isImmersive", true))
        }
        send("""{"action":14,"url":"example.com/help"}""")
        nextStartedActivity().let { assertEquals(Intent.ACTION_VIEW to "http://example.com/help", it.action to it.dataString) }
        send("""{"action":12}""")
        // Action 12 answers by evaluating returnYiDunToken with the device id from SmAntiFraud.
        assertEquals("javascript:returnYiDunToken('${SmAntiFraud.getDeviceId()}')", page.lastEvaluatedJavascript)
        (page.getJavascriptInterface(JS_BRIDGE) as H5JsBridge).onBack()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(web.isFinishing)
    }

    /** A VIP charge from the page orders on the server; nothing pays it here, so no VIP is granted. */
    @Test
    fun vipChargeOrdersOnTheServerAndGrantsNoVipUnpaid() {
        openPage()
        send("""{"action":5,"payMethod":"alipay","goodsId":1,"renewVip":false}""")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alipay_install_tips), ShadowToast.getTextOfLatestToast())
        // The newest order is taken as the one this charge created; its kind is vip and it stays
        // unpaid.
        val order = TestServer.backend.orders.values.last()
        assertEquals("vip" to false, order.kind to order.paid)
        assertFalse(AppSession.instance.isVip)
    }

    /** The store's "send to a friend" (action 10) opens /store/share; a recent contact is picked and the item sent from the bag. */
    @Test
    fun storeShareSendsTheItemToTheRecentContactPicked() {
        val backend = TestServer.backend
        // the page lists the contacts whose uid is longer than the seed's five digits
        testUser("322041", "小店主")
        synchronized(backend.lock) {
            // Calls profileChanged for the new user and gives 10004 one of item 2, both under the
            // lock.
            backend.profileChanged(backend.users.getValue("322041"))
            backend.backpack.getOrPut("10004") { HashMap() }[2] = 1
        }
        // The IM message makes the new user a recent conversation of 10004, and the share page
        // lists recent conversations as contacts.
        backend.deliverImMessage("322041", "10004", "收到了吗")
        openHome("13800000004")
        idleUntil { AppSession.instance.imConversation.any { it.userId == "322041" } }
        openWebPage()
        send("""{"action":10,"data":{"id":"2","name":"爱心","num":1}}""")
        val share = Robolectric.buildActivity(StoreShareActivity::class.java, nextStartedActivity()).setup().visible().get()
        lateinit var contacts: StoreRecentContactFragment
        // Captures the fragment as soon as it exists, then waits for its view, because its rows
        // can't be tapped before then.
        idleUntil { share.supportFragmentManager.fragments.filterIsInstance<StoreRecentContactFragment>().firstOrNull()?.also { contacts = it }?.view != null }
        tapRow(contacts.binding.rvContact, "小店主")
        idleUntil { dialogTexts().containsAll(listOf("小店主", "[爱心] × ")) }
        tap(ShadowDialog.getLatestDialog().window!!.decorView.findViewById(R.id.tvConfirm))
        idleUntil { ShadowToast.getTextOfLatestToast() == "已赠送" && share.isFinishing }
        // Sending the single item leaves a count of 0 in the bag.
        assertEquals(0, backend.backpack.getValue("10004")[2])
    }
}
