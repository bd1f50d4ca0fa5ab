/*
 * Signs in as two test accounts in turn and taps the audio-call button in a one-to-one chat. For
 * the first account the pre-call check fails and the top-up prompt appears. For the second, the
 * audio call screen starts with the peer's id in its call info. chatWith clears any pending
 * started activity before opening the chat, because the chat's launch is then read back as the
 * next started activity.
 */
package app.user

import android.Manifest
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import com.melmeren.tk.im.view.AudioChatActivity
import com.melmeren.tk.im.view.MessageFragment
import com.melmeren.tk.im.view.P2PMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.dialogTexts
import testsupport.idleUntil
import testsupport.networkUp
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap

/** Placing a call from the chat (GET /chat/checkBeforeCall, permissions, the call route). */
@RunWith(RobolectricTestRunner::class)
class CallManagerTest {

    private fun chatWith(peer: String): MessageFragment {
        // Waits for whatever sign-in launched and then discards it, so that nextStartedActivity
        // below returns the chat's intent and not an earlier screen's.
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        ChatNotifier.openP2pChat(peer, "", "")
        val chat = Robolectric.buildActivity(P2PMessageActivity::class.java, nextStartedActivity()).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<MessageFragment>().first()
        // The message input becoming enabled is the sign that the chat is ready to be tapped.
        idleUntil { chat.binding.etText.isEnabled }
        return chat
    }

    @Test
    fun aCallWithoutDiamondsOffersTopUpAndAPaidOneOpensTheAudioCall() {
        // The microphone grant applies to both accounts, so the second call can get past the
        // permission step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        networkUp()
        signIn("13800000004")
        tap(chatWith("10002").binding.ivAudioCall)
        idleUntil { dialogTexts().contains("余额不足，需要充值") }

        signIn("13800000001")
        tap(chatWith("10005").binding.ivAudioCall)
        // The call screen is never built; only the intent that would start it is checked.
        val call = nextStartedActivity()
        assertEquals(AudioChatActivity::class.java.name, call.component?.className)
        assertEquals("10005", call.getParcelableExtra<AudioVideoCallBean>("INFO_KEY")?.userId)
    }
}
