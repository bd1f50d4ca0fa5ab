package com.melmeren.tk.feed

import com.melmeren.tk.common.net.entity.FeedTopic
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
import testsupport.testUser

/** Issue 11 job 6: a topic page's post button opens /life/post; publishing posts the moment under the topic. */
@RunWith(RobolectricTestRunner::class)
class LifePostActivityTest {

    @Test
    fun aMomentIsPostedUnderTheTopic() {
        signIn(testUser("30121", "小钱"))
        nextStartedActivity()
        RouteNavigator.navigate("/life/post", FeedTopic(2, "周末去哪儿"))
        val page = Robolectric.buildActivity(LifePostActivity::class.java, nextStartedActivity()).setup().visible().get()
        assertEquals("周末去哪儿", page.binding.tvTagName.text.toString())
        page.binding.etContent.setText("去爬山")
        assertEquals("3", page.binding.tvNumber.text.toString())
        tap(page.binding.titleBar.tvRightMoreBar!!)
        idleUntil { page.isFinishing }
        val feed = TestServer.backend.feeds.first { it.uid == "30121" }
        assertEquals("去爬山" to 2, feed.content to feed.topicId)
    }
}
