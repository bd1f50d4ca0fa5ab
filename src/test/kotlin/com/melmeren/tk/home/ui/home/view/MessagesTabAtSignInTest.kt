package com.melmeren.tk.home.ui.home.view

import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.openHome
import testsupport.texts

/** Issue 9: the messages tab lists the conversations the IM already holds at sign-in (the home's first conversation sync), with no IM change. */
@RunWith(RobolectricTestRunner::class)
class MessagesTabAtSignInTest {

    @Test
    fun aConversationFromBeforeSignInShowsWhenTheTabFirstOpens() {
        TestServer.backend.deliverImMessage("10004", "10003", "登录前的消息")
        val home = openHome("13800000003")
        home.binding.bottomNav.performNavClick(3)
        lateinit var list: RecyclerView
        idleUntil {
            val msg = home.supportFragmentManager.fragments.filterIsInstance<MsgFragment>().firstOrNull()
            msg?.childFragmentManager?.fragments?.filterIsInstance<RecentContactFragment>()?.firstOrNull()?.view
                ?.also { list = it.findViewById(com.melmeren.tk.home.R.id.rvContact) } != null
        }
        idleUntil {
            list.measure(0, 0)
            list.layout(0, 0, 320, 400)
            texts(list).containsAll(listOf("大伟", "登录前的消息"))
        }
    }
}
