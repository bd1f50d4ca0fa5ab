/*
 * Opens the more menu of a feed item on a bare FragmentActivity, taps its report entry, and checks
 * both the success toast and the request the test backend recorded. The menu's list is measured
 * and laid out by hand so that findViewsWithText can see its rows. The backend's report log is
 * searched for the newest easyReport entry, so requests from earlier tests do not interfere.
 */
package app.user

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.LifeMoment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.signIn
import testsupport.tap
import java.time.Duration

/** The one-tap report of a feed (its more menu): POST /app/easyReport with the feed id and type 2. */
@RunWith(RobolectricTestRunner::class)
class ReportManagerTest {
    @Test
    fun reportingAFeedFromItsMenuReachesTheServer() {
        signIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DialogManager.showFeedMomentMenu(host, LifeMoment(id = 4321, uid = "10002"))
        // Gives the dialog 100 ms of main-looper time to appear before it is read as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val menu = ShadowDialog.getLatestDialog().window!!.decorView
        // measure(0, 0) passes unspecified specs; the fixed 320 by 400 layout then gives the list
        // room to create its rows.
        menu.findViewById<View>(R.id.rv_top_up).apply { measure(0, 0); layout(0, 0, 320, 400) }
        tap(ArrayList<View>().also { menu.findViewsWithText(it, "举报", View.FIND_VIEWS_WITH_TEXT) }.single())
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.report_success), ShadowToast.getTextOfLatestToast())
        val sent = TestServer.backend.reports().last { it["kind"].asString == "/app/easyReport" }["body"].asJsonObject
        // Fields are compared as strings, so the id 4321 and the type 2 must both arrive under
        // these keys.
        assertEquals(listOf("4321", "2"), listOf("targetId", "type").map { sent[it].asString })
    }
}
