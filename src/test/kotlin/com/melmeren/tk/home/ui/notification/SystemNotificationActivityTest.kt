/*
 * Signs in, waits for the IM login, and has the backend deliver a custom message from account
 * 1001. It then opens the notification page, checks the message's title, content and button text,
 * and taps its detail area to open the web page.
 */
package com.melmeren.tk.home.ui.notification

import app.home.binding.SystemNotificationItemBinding
import com.melmeren.tk.common.activity.web.WebTranslucentActivity
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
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

/** The system notifications (/sys/notification), the IM messages of account 1001. */
@RunWith(RobolectricTestRunner::class)
class SystemNotificationActivityTest {

    @Test
    fun notificationsListTheSystemMessagesAndOpenTheirLink() {
        val backend = TestServer.backend
        signIn("13800000005")
        nextStartedActivity()
        idleUntil { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }
        // The custom data's router points at the backend's own base URL, so the opened link stays
        // on the test server.
        backend.deliverImMessage("1001", "10005", customData = """{"type":1,"title":"活动通知","content":"周末充值有礼","router":"${backend.baseUrl}/h5/","bottomName":"立即查看"}""")
        RouteNavigator.navigate("/sys/notification")
        val page = Robolectric.buildActivity(SystemNotificationActivity::class.java, nextStartedActivity()).setup().visible().get()
        idleUntil { texts(page.binding.recyclerView).containsAll(listOf("活动通知", "周末充值有礼", "立即查看")) }
        val rows = page.binding.recyclerView
        // The row is picked among the laid-out children by its title;
        // SystemNotificationItemBinding.bind then exposes its detailLayout.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).contains("活动通知") }
        tap(SystemNotificationItemBinding.bind(row).detailLayout)
        assertEquals(WebTranslucentActivity::class.java.name, nextStartedActivity().component?.className)
    }
}
