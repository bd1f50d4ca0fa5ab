/*
 * Signs in a male test user, turns his speed-match switch on through the backend, and follows the
 * offer dialogs the server pushes. Closing the first offer must bring up a new dialog while the
 * backend still marks the user as matching. Taking that second offer through its video option must
 * start a video call to the user whose nickname was shown. shownMatch finds the name view of the
 * last dialog still showing, and its root view tells one offer dialog from the next.
 */
package app.user

import android.Manifest
import android.view.View
import android.widget.TextView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import com.melmeren.tk.im.view.VideoChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.CallPeer
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.networkUp
import testsupport.nextStartedActivity
import testsupport.openHome
import testsupport.tap

/** The speed-match offer pushed to a man (socket 1008), closed (restartManSwitch) and taken as a video call. */
@RunWith(RobolectricTestRunner::class)
class MatchCallManager2Test {

    /**
     * Returns null while no showing dialog has a nameTv, so the same call serves as both a wait
     * condition and a lookup.
     */
    private fun shownMatch(): View? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView?.findViewById(R.id.nameTv)

    @Test
    fun aClosedOfferComesAgainAndTakingItCallsTheMatchedUser() {
        val backend = TestServer.backend
        networkUp()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        openHome("13800000001")
        idleUntil { backend.online("10001") }
        // The match switch is on the web page; the server then pushes an offer.
        CallPeer("10001").request("/fastMatch/manSwitch", """{"manState":"1","fastMatchType":1}""")
        idleUntil { shownMatch() != null }
        // Kept only for an identity comparison: the next offer counts as new only when a different
        // root view is showing.
        val first = shownMatch()!!.rootView
        val name = (shownMatch() as TextView).text.toString()

        tap(first.findViewById(R.id.cancelIv))
        // let runs on the nullable root view, so both null (no dialog yet) and the same first
        // dialog keep the wait going.
        idleUntil { shownMatch()?.rootView.let { it != null && it !== first } }
        assertTrue(synchronized(backend.lock) { backend.users.getValue("10001").matching })

        tap(shownMatch()!!.rootView.findViewById(R.id.videoLayout))
        val call = nextStartedActivity()
        assertEquals(VideoChatActivity::class.java.name, call.component?.className)
        // The nickname was read from the first offer, so this passes only when the second offer
        // names the same user; single also requires that nickname to be unique among backend
        // users.
        val matched = synchronized(backend.lock) { backend.users.values.single { it.nickname == name }.uid }
        assertEquals(matched, call.getParcelableExtra<AudioVideoCallBean>("INFO_KEY")?.userId)
    }
}
