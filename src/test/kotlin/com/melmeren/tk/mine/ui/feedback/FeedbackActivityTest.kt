/*
 * Opens help from settings, which loads in a translucent web activity. It then gives the page's
 * JavaScript bridge the message that routes to feedback. The feedback page must show its support
 * address and keep send disabled until text is entered. It must then finish, leaving the text
 * among the backend's reports.
 */
package com.melmeren.tk.mine.ui.feedback

import android.view.View
import android.webkit.WebView
import com.melmeren.tk.common.activity.web.WebTranslucentActivity
import com.melmeren.tk.mine.ui.setting.view.SettingActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import renbetor.H5JsBridge
import standin.JS_BRIDGE
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openMine
import testsupport.tap

/** Feedback, opened from the help page (settings -> help, the page's route action), reaches the server. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @Test
    fun aWrittenFeedbackIsSubmitted() {
        tap(openMine("13800000001").binding.tvSetting)
        val setting = Robolectric.buildActivity(SettingActivity::class.java, nextStartedActivity()).setup().get()
        tap(setting.binding.itemHelp)
        val help = Robolectric.buildActivity(WebTranslucentActivity::class.java, nextStartedActivity()).setup().get()
        (shadowOf(help.binding.webView.view as WebView).getJavascriptInterface(JS_BRIDGE) as H5JsBridge)
            .dealMessage("""{"action":0,"route":"/user/feedback"}""")
        // The bridge message with action 0 and this route started the page taken here.
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, nextStartedActivity()).setup().get()
        // The subtitle is filled in later with the contact address.
        idleUntil { feedback.binding.subtitleTv.text.contains("support@standin.local") }
        // an untouched page can't send
        val send = feedback.binding.titleBar.findViewById<View>(com.melmeren.tk.common.R.id.title_right)
        assertFalse(send.isEnabled)
        feedback.binding.contentEdit.setText("聊天页偶尔卡顿")
        tap(send)
        // The page finishing is the sign that the submission went through.
        idleUntil { feedback.isFinishing }
        assertTrue(TestServer.backend.reports().any { it.toString().contains("聊天页偶尔卡顿") })
    }
}
