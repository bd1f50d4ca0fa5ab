/*
 * Visits three feed pages as user 30105, whose seeded moment carries a praise from 10002. The love
 * list must show a seeded moment. Hot topic 1's detail must take heat when `tvHot` is tapped. The
 * praise log must list the user who praised. Each page is built from the intent that
 * `RouteNavigator` just started.
 */
package com.melmeren.tk.feed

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
import testsupport.testFeed
import testsupport.testUser
import testsupport.texts

/** The love list (/life/love), a hot topic's detail (/life/hotDetail) that takes heat, and the praise log (/life/praiseLog). */
@RunWith(RobolectricTestRunner::class)
class LoveListActivityTest {

    @Test
    fun loveListHotDetailAndPraiseLog() {
        val backend = TestServer.backend
        // The praise is keyed by the praiser's uid 10002 and stamped with the current time, giving
        // the praise log one entry to show.
        testFeed("30105", "有人赞了我").praises["10002"] = System.currentTimeMillis()
        signIn(testUser("30105", "小陈"))
        nextStartedActivity()
        RouteNavigator.navigate("/life/love")
        val loves = Robolectric.buildActivity(LoveListActivity::class.java, nextStartedActivity()).setup().visible().get()
        idleUntil { texts(loves.binding.root).contains("从一张晚霞照片开始") }

        RouteNavigator.navigate("/life/hotDetail", 1)
        val hot = Robolectric.buildActivity(HotDetailActivity::class.java, nextStartedActivity()).setup().visible().get()
        idleUntil { hot.binding.titleTv.text == "你理想中的周末是什么样的？" }
        tap(hot.binding.tvHot)
        // Waits for both the server record and the selected state of `tvHot`, so the reply must
        // have reached the view, not merely the request.
        idleUntil { "30105" in backend.seed.hotCards.first().blessed && hot.binding.tvHot.isSelected }

        RouteNavigator.navigate("/life/praiseLog")
        val log = Robolectric.buildActivity(PraiseLogActivity::class.java, nextStartedActivity()).setup().visible().get()
        idleUntil { texts(log.binding.root).contains("小雨") }
    }
}
