/*
 * Tests the share sheet that an H5 page opens through the JavaScript bridge. It loads the invite
 * page in `WebTranslucentActivity` and takes the `H5JsBridge` object registered on its `WebView`.
 * It then sends an action 1 message carrying a Base64 PNG. The copy item must place the link on
 * the clipboard, and the WeChat item must send a `UMImage` through `ShareAction`. The installed
 * flag for `SHARE_MEDIA.WEIXIN` is set before the flow and cleared in `finally`, so it never stays
 * set for later tests.
 */
package com.melmeren.tk.common.dialog

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.webkit.WebView
import app.bootstrap.WebUrls
import app.user.AppNavigator
import com.melmeren.tk.common.R
import com.melmeren.tk.common.activity.web.WebTranslucentActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import renbetor.H5JsBridge
import standin.JS_BRIDGE
import standin.png
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap
import java.util.Base64

/** The share sheet an H5 page opens through the bridge (action 1: a picture with a link). */
@RunWith(RobolectricTestRunner::class)
class ShareDialogTest {
    /**
     * A getter rather than a stored value, so each read returns the application of the test
     * currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun thePagePictureGoesToWeChatAndItsLinkToTheClipboard() {
        // WeChat is marked installed before the page opens; the `finally` block resets the flag
        // even if an assertion throws.
        UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, true)
        try {
            signIn()
        nextStartedActivity()
            AppNavigator.openWebPage(WebUrls.getInviteUrl())
            val web = Robolectric.buildActivity(WebTranslucentActivity::class.java, nextStartedActivity()).setup().get()
            // The bridge object is fetched from Robolectric's shadow `WebView` by its registration
            // name, so the test can call `dealMessage` exactly as page script would.
            val bridge = shadowOf(web.binding.webView.view as WebView).getJavascriptInterface(JS_BRIDGE) as H5JsBridge
            // Both `url` and `copy` carry the invite URL, and `imageBase64` holds a PNG encoded
            // with `java.util.Base64`, which is why `imageIv` must be visible.
            val share = """{"action":1,"title":"邀请好友","url":"${WebUrls.getInviteUrl()}","copy":"${WebUrls.getInviteUrl()}",
                "imageBase64":"${Base64.getEncoder().encodeToString(png("invite"))}"}"""
            // Each call re-sends the share message and idles the main looper, so every tap lands
            // on a freshly opened sheet. It returns the parent of the one view whose text matches
            // the label, which is the item row that takes the click. `single()` fails if the label
            // matches no view or several.
            fun item(label: Int): View {
                bridge.dealMessage(share)
                shadowOf(Looper.getMainLooper()).idle()
                val sheet = ShadowDialog.getLatestDialog().window!!.decorView
                assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.imageIv).visibility)
                return ArrayList<View>().also { sheet.findViewsWithText(it, app.getString(label), View.FIND_VIEWS_WITH_TEXT) }.single().parent as View
            }

            tap(item(R.string.copy_url))
            val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals(WebUrls.getInviteUrl(), clipboard.primaryClip!!.getItemAt(0).text)
            tap(item(R.string.share_wx))
            // `ShareAction.sent` records each share made during the test; `last()` is the one this
            // tap just produced.
            val sent = ShareAction.sent.last()
            assertEquals(SHARE_MEDIA.WEIXIN, sent.platform)
            assertTrue(sent.media is UMImage)
        } finally {
            // Restores the default, so WeChat counts as not installed for whatever runs next.
            UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, false)
        }
    }
}
