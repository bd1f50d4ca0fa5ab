/*
 * Drives the invite-code dialog against the test server twice: first with a code that is refused,
 * then with one that is accepted. A refused code must leave the dialog open with the inline error
 * view showing. The accepted code must run the close callback, toast "绑定成功", hide the error and
 * set `invitedBy` on the signed-in user's backend record. Each confirm tap is followed by an
 * `idleUntil` wait because the server answers asynchronously.
 */
package com.melmeren.tk.common.dialog

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.melmeren.tk.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.signIn

/** The invite code dialog of the mine tab: a wrong code is shown inline, a right one binds the inviter. */
@RunWith(RobolectricTestRunner::class)
class InputInviteCodeDialogTest {
    @Test
    fun aWrongCodeIsShownInlineAndTheRightOneBindsTheInviter() {
        signIn("13800000003")
        // The dialog only needs an activity to attach to, so a bare `FragmentActivity` built by
        // Robolectric serves as its host.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // This flips only inside the callback passed to `show`, so waiting on it waits for a
        // successful bind.
        var closed = false
        InputInviteCodeDialog.show(host) { closed = true }
        val dialog = ShadowDialog.getLatestDialog()
        val input = dialog.window!!.decorView.findViewById<EditText>(R.id.et_input)
        val error = dialog.window!!.decorView.findViewById<View>(R.id.tv_error_tip)

        input.setText("0000")
        dialog.window!!.decorView.findViewById<View>(R.id.confirmTv).performClick()
        // Waits until the error view is shown; the dialog must still be showing after the refused
        // code.
        idleUntil { error.isShown }
        assertTrue(dialog.isShowing)

        input.setText("8810002")
        dialog.window!!.decorView.findViewById<View>(R.id.confirmTv).performClick()
        idleUntil { closed }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        assertFalse(error.isShown)
        // The signed-in uid is looked up from the token stored under `LOGIN_TOKEN`, so this relies
        // on `signIn` having saved it. `uidOfToken` returns a nullable value, hence `me!!`.
        val me = TestServer.backend.uidOfToken(app.util.MmkvStore.getString2("LOGIN_TOKEN", ""))
        assertEquals("10002", TestServer.backend.users.getValue(me!!).invitedBy)
    }
}
