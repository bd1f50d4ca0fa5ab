/*
 * Opens the report-records web page from the settings screen and checks what the activity does
 * with its WebView: the URL it loads, the JavaScript bridge it registers, what it runs when a page
 * finishes, and how it reloads page data on resume. No page actually loads, so the WebView's
 * client callbacks are invoked directly through its shadow. openReportRecords signs in and
 * consumes the activity that sign-in starts, so the next started activity is the one the settings
 * item launches.
 */
package com.melmeren.tk.common.activity.web

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.bootstrap.WebUrls
import com.melmeren.tk.mine.ui.setting.view.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import renbetor.H5JsBridge
import standin.JS_BRIDGE
import testsupport.TestServer
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap

/** The in-app web page (/common/webTranslucent) over the stand-in backend's H5 page. */
@RunWith(RobolectricTestRunner::class)
class WebTranslucentActivityTest {
    private fun openReportRecords(): ActivityController<WebTranslucentActivity> {
        signIn()
        nextStartedActivity()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tap(settings.binding.itemReportList)
        return Robolectric.buildActivity(WebTranslucentActivity::class.java, nextStartedActivity()).setup()
    }

    /**
     * The binding's webView wraps the platform WebView; this extension unwraps it for the shadow
     * calls.
     */
    private val WebTranslucentActivity.page get() = binding.webView.view as WebView

    @Test
    fun settingsOpensTheBackendH5PageWithTheBridgeAttached() {
        val web = openReportRecords().get()
        val page = shadowOf(web.page)
        assertEquals(WebUrls.getReportRecordUrl(), page.lastLoadedUrl)
        // The loaded URL must sit on the test backend's H5 route, not on a fixed host.
        assertTrue(page.lastLoadedUrl.startsWith(TestServer.backend.baseUrl + "/h5/#/nav/"))
        assertTrue(page.getJavascriptInterface(JS_BRIDGE) is H5JsBridge)

        // Calling onPageFinished by hand triggers the activity's page-loaded handling, and idling
        // the main looper then runs whatever that handling posts.
        page.webViewClient.onPageFinished(web.page, page.lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, web.binding.progressBar.visibility)
        assertEquals("javascript:webViewDidFinishLoad()", page.lastEvaluatedJavascript)
    }

    /** Coming back from the page's file chooser keeps the page; any later return reloads its data. */
    @Test
    fun returningFromTheFileChooserSkipsTheReloadOnce() {
        val controller = openReportRecords()
        val web = controller.get()
        val page = shadowOf(web.page)
        // Only the mode and accept types carry values: one file, of any image type.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = null
        }
        // A true return means the activity kept the callback and opened a chooser, which makes the
        // next resume count as coming back from it.
        assertTrue(page.webChromeClient.onShowFileChooser(web.page, ValueCallback<Array<Uri>> { }, params))
        // First pause and resume: the return from the chooser, which must not reload the page.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals("javascript:doReloadData()", page.lastEvaluatedJavascript)
        // Second pause and resume: an ordinary return, so the page's reload function runs.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:doReloadData()", page.lastEvaluatedJavascript)
    }
}
