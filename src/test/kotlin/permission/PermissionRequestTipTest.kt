/*
 * Starts the app from its launch screen, accepts the cover dialog, signs in and opens the
 * help-center page in the web activity. The page's JS bridge is called with a kefu route, which
 * must open customer service for the signed-in uid. A camera permission request through Unicorn
 * must first show the app's explanation dialog. Only tapping confirm hands the permission list to
 * the callback.
 */
package permission

import android.Manifest
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.bootstrap.WebUrls
import app.user.AppNavigator
import com.melmeren.tk.common.R
import com.melmeren.tk.common.activity.web.WebTranslucentActivity
import com.melmeren.tk.common.base.LaunchActivity
import com.melmeren.tk.login.ui.cover.LoginCoverActivity
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.event.EventCallback
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import renbetor.H5JsBridge
import standin.JS_BRIDGE
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.routeFromThisTest
import testsupport.signIn
import testsupport.tap

/** Customer service (Qiyu) opened from an H5 page, and the tip the app shows before Qiyu asks for a permission. */
@RunWith(RobolectricTestRunner::class)
class PermissionRequestTipTest {
    @Test
    fun customerServiceOpensForTheUserAndExplainsAPermissionFirst() {
        // Reads the backend so it is initialised before the app starts.
        TestServer.backend
        routeFromThisTest()
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        Robolectric.buildActivity(LoginCoverActivity::class.java, nextStartedActivity()).create().start().resume()
        tap(ShadowDialog.getLatestDialog().window!!.decorView.findViewById(com.melmeren.tk.login.R.id.confirmBtn))
        signIn()
        nextStartedActivity()
        AppNavigator.openWebPage(WebUrls.getHelpCenterUrl())
        // After this page opens, the object registered under JS_BRIDGE on its shadow WebView is
        // called with dealMessage, as the page script would.
        val web = Robolectric.buildActivity(WebTranslucentActivity::class.java, nextStartedActivity()).setup().get()
        (shadowOf(web.binding.webView.view as WebView).getJavascriptInterface(JS_BRIDGE) as H5JsBridge)
            .dealMessage("""{"action":0,"route":"tata://kefu"}""")
        idleUntil { Unicorn.getOpenedSource() != null }
        assertEquals("客服" to "10001", Unicorn.getOpenedSource().sourceTitle to Unicorn.getUserInfo().userId)

        var granted: RequestPermissionEventEntry? = null
        // requestPermission must return true, yet the callback stays empty until the tip is
        // confirmed.
        assertTrue(Unicorn.requestPermission(web, 7, listOf(Manifest.permission.CAMERA), object : EventCallback<RequestPermissionEventEntry> {
            override fun onProcessEventSuccess(result: RequestPermissionEventEntry) { granted = result }
            override fun onInterceptEvent() {}
        }))
        // The tip dialog is posted to the main looper, so the looper is idled before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val tip = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals("为保证您拍照功能的正常使用，需要使用您的：相机权限，拒绝或取消不影响使用其他服务", tip.findViewById<TextView>(R.id.contentTv).text.toString())
        tap(tip.findViewById<View>(R.id.confirmTv))
        assertEquals(listOf(Manifest.permission.CAMERA), granted?.permissionList)
    }
}
