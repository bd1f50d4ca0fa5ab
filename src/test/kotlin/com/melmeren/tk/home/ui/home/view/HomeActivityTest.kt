/*
 * Runs the signed-in home from app start through openHome and checks what it shows on its own: the
 * slide-user selector, tab switching, the exit guide, the daily sign-in dialog, the register
 * reward and a pushed toast. Backend state such as an IM message is set before openHome, so it is
 * present at start.
 */
package com.melmeren.tk.home.ui.home.view

import androidx.lifecycle.ViewModelProvider
import com.melmeren.tk.feed.fragment.LifeHomeFragment
import com.melmeren.tk.home.ui.commend.HomeCommendFragment
import org.junit.Assert.assertTrue
import home.RecentContactViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.TestServer
import testsupport.dialogTexts
import testsupport.idleUntil
import testsupport.openHome
import testsupport.tapDialogText
import testsupport.testUser
import testsupport.texts

/** The home shell, its start-up, the daily sign-in and the server push, from the app's start (signed in); the reward dialogs. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * Gathers the texts of all dialogs still showing, not only the latest, and skips dismissed
     * ones.
     */
    private fun shownTexts() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    @Test
    fun startOffersTheSlideUsersAndSwitchesTabs() {
        val home = openHome()
        idleUntil { home.supportFragmentManager.fragments.any { it is HomeCommendFragment } }
        // /home/slideUserList: the women recommended to a man and not greeted yet, in the like selector
        idleUntil { shownTexts().containsAll(listOf("小雨", "糖糖")) }
        home.binding.bottomNav.performNavClick(1)
        idleUntil { home.supportFragmentManager.fragments.any { it is LifeHomeFragment } }
        home.binding.bottomNav.performNavClick(4)
        idleUntil { home.supportFragmentManager.fragments.any { it is MineFragment } }
    }

    @Test
    fun backWithAnUnreadChatShowsTheExitGuideForItsSender() {
        // Delivered before the home opens, so the message is already waiting when the home starts.
        TestServer.backend.deliverImMessage("10005", "10004", "在吗")
        val home = openHome("13800000004")
        // ViewModelProvider on the home returns the activity's own RecentContactViewModel, so
        // recentList is the list the home fills.
        val conversations = ViewModelProvider(home)[RecentContactViewModel::class.java].recentList
        idleUntil { conversations.any { it.userId == "10005" && it.unreadCount > 0 } }
        // Back with an unread conversation shows the exit guide, which is checked by the sender's
        // name in the dialog.
        home.onBackPressed()
        idleUntil { dialogTexts().contains("糖糖") }
    }

    @Test
    fun signingInFromTheStartDialogCreditsTheDayAndShowsTheReward() {
        val backend = TestServer.backend
        openHome("13800000003")
        idleUntil { dialogTexts().contains("立即签到") }
        // The first value of the balance pair is compared before and after the sign-in.
        val before = backend.balanceOf("10003").first
        tapDialogText("立即签到")
        idleUntil { dialogTexts().contains("签到成功") }
        assertTrue(backend.balanceOf("10003").first > before)
    }

    @Test
    fun aNewManIsShownTheRegisterRewardTheServerCredited() {
        val backend = TestServer.backend
        // testUser returns the new account's phone, which openHome signs in with.
        openHome(testUser("32201", "新来的", sex = 1))
        idleUntil { shownTexts().contains("注册奖励") }
        assertTrue(backend.balanceOf("32201").first > 0)
    }

    @Test
    fun aPushedMessageIsShownAsAToast() {
        val backend = TestServer.backend
        openHome("13800000005")
        // the Socket.IO client connects at home start, to the same server as the REST calls
        idleUntil { backend.online("10005") }
        // The push goes over the socket to 10005 and carries a content field that the toast must
        // show word for word.
        backend.pushEvent("10005", 1005, mapOf("content" to "欢迎回来"))
        idleUntil { ShadowToast.getTextOfLatestToast() == "欢迎回来" }
    }
}
