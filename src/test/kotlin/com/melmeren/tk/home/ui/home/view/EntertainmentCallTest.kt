/*
 * Turns on the entertainment tab through the server config, opens a man's home, finds a card on
 * the entertainment list and follows its call button through the price dialog into the video call.
 * restoreConfig undoes the config change after each test and drops the app's cached copy, so the
 * flag does not outlive the test.
 */
package com.melmeren.tk.home.ui.home.view

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.user.CommonConfigManager
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import com.melmeren.tk.common.view.RefreshEmptyRecyclerView
import com.melmeren.tk.home.R
import com.melmeren.tk.im.view.VideoChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.TestServer
import testsupport.dialogTexts
import testsupport.idleUntil
import testsupport.networkUp
import testsupport.nextStartedActivity
import testsupport.openHome
import testsupport.tap
import testsupport.testUser
import testsupport.texts

/** The entertainment tab (config androidShowRecreation 1), a card's call button, FriendCallDialog's price and call. */
@RunWith(RobolectricTestRunner::class)
class EntertainmentCallTest {

    private val backend = TestServer.backend

    /** The server config goes back to no entertainment tab, and the app's cached copy is dropped. */
    @After
    fun restoreConfig() {
        synchronized(backend.lock) { backend.seed.config.remove("androidShowRecreation") }
        CommonConfigManager.appConfig = null
    }

    @Test
    fun aCardsCallButtonShowsThePriceAndItsCallStartsTheVideoCall() {
        networkUp()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val phone = testUser("30806", "h8阿伟", sex = 1)
        synchronized(backend.lock) {
            backend.users.getValue("30806").diamond = 100
            backend.seed.config.addProperty("androidShowRecreation", 1)
        }
        // Cleared after the server change, so the home does not start from a cached copy that
        // lacks the flag.
        CommonConfigManager.appConfig = null
        val home = openHome(phone)
        // The tab at index 2 is clicked only once the entertainment entry is visible, which shows
        // the new config arrived.
        idleUntil { home.binding.bottomNav.findViewById<View>(R.id.cl_entertainment).visibility == View.VISIBLE }
        home.binding.bottomNav.performNavClick(2)
        lateinit var list: RecyclerView
        // The list sits two fragments deep, EntertainmentFragment then its child
        // EntertainmentListFragment. That child's root is a RefreshEmptyRecyclerView wrapping the
        // RecyclerView.
        idleUntil {
            home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<EntertainmentListFragment>()?.firstOrNull()?.view
                ?.also { list = (it as RefreshEmptyRecyclerView).content.recyclerView } != null
        }
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        // measure(0, 0) passes unspecified specs, and the 4000 px tall layout gives room for many
        // cards, so the card searched for next is a child.
        list.measure(0, 0)
        list.layout(0, 0, 320, 4000)
        // The card is picked by the name it shows; first throws if it is not among the laid-out
        // children.
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("糖糖") }
        tap(card.findViewById(R.id.iv_call))
        // The price text, 30 diamonds a minute, confirms the dialog opened before its call area is
        // tapped.
        idleUntil { dialogTexts().contains("30钻石/分钟") }
        tap(ShadowDialog.getLatestDialog().window!!.decorView.findViewById(R.id.layout_call))
        val call = nextStartedActivity()
        assertEquals(VideoChatActivity::class.java.name, call.component?.className)
        // The video call targets 10005, the account behind the tapped card.
        assertEquals("10005", call.getParcelableExtra<AudioVideoCallBean>("INFO_KEY")?.userId)
    }
}
