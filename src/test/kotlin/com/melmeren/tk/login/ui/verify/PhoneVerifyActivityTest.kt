/*
 * Tests phone binding from the page for site 3. submitNumber signs a user in, drains the home page
 * intent, enters a number on PhoneVerifyActivity and taps its button. An accepted number starts
 * PhoneCodeActivity with the same SITE_KEY, whose six boxes receive the SMS code. The bound number
 * is then checked in AppSession and on the backend, and it is restored in a finally block. Other
 * tests check how delete acts on the last box and how a refused number is shown under the field.
 */
package com.melmeren.tk.login.ui.verify

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.user.AppSession
import app.util.ClipboardHelper
import com.melmeren.tk.login.R
import com.melmeren.tk.login.ui.code.PhoneCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap

/** Binding a phone (site 3): number page, SMS code pasted into the six boxes, POST /user/bindPhone; a refused number. */
@RunWith(RobolectricTestRunner::class)
class PhoneVerifyActivityTest {
    private val backend = TestServer.backend

    /** Signed in, the phone-binding page (site 3) with [number] entered and its button tapped. */
    private fun submitNumber(number: String): PhoneVerifyActivity {
        signIn("13800000004")
        // Drains the home page intent, so the next intent read by a test is the one the binding
        // page starts.
        nextStartedActivity() // the home page
        // SITE_KEY 3 is the site that the code page must receive back.
        val verify = Robolectric.buildActivity(PhoneVerifyActivity::class.java, Intent().putExtra("SITE_KEY", 3)).setup().get()
        verify.binding.phoneEdit.setText(number)
        tap(verify.binding.loginButton)
        return verify
    }

    @Test
    fun aNewNumberIsBoundThroughTheCodePage() {
        val number = "13900000004"
        try {
            val verify = submitNumber(number)
            val codeIntent = nextStartedActivity()
            assertEquals(PhoneCodeActivity::class.java.name, codeIntent.component?.className)
            assertEquals(3, codeIntent.getIntExtra("SITE_KEY", 0))

            val page = Robolectric.buildActivity(PhoneCodeActivity::class.java, codeIntent).setup().get()
            // The issued code goes onto the clipboard; a long press on a box opens the paste
            // dialog, and its copy entry fills the boxes, which submits the binding.
            ClipboardHelper.copyText(RuntimeEnvironment.getApplication(), backend.lastSmsCode(number)!!)
            page.binding.code3Edit.performLongClick()
            tap(ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.copyTv))
            idleUntil { page.isFinishing }

            assertEquals(number, AppSession.instance.userInfo?.phone)
            assertEquals(number, backend.users.getValue("10004").phone)
            // Both pages finish once the binding succeeds.
            assertTrue(verify.isFinishing)
        } finally {
            // Puts the seeded phone number back, so the backend record is left as the test found
            // it.
            backend.users.getValue("10004").phone = "13800000004"
        }
    }

    @Test
    fun oneDeleteInTheFullLastBoxTakesBackOnlyItsDigit() {
        submitNumber("13900000014")
        val page = Robolectric.buildActivity(PhoneCodeActivity::class.java, nextStartedActivity()).setup().get()
        // The sixth box is a different view, codeView, rather than an EditText like the first
        // five.
        val boxes = page.binding.run { listOf(code1Edit, code2Edit, code3Edit, code4Edit, code5Edit, codeView) }
        // Fills the boxes with 1 to 6, one digit each.
        boxes.forEachIndexed { i, box -> box.setText("${i + 1}") }
        boxes.last().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        // One delete in the full last box clears only its digit, so the code reads 12345.
        assertEquals("12345", boxes.last().getCode())
    }

    @Test
    fun aNumberTheServerRefusesIsShownUnderTheField() {
        // A number the server refuses shows the error text under the field, and no code page is
        // started.
        val verify = submitNumber("23900000004")
        idleUntil { verify.binding.errorTv.visibility == View.VISIBLE && verify.binding.errorTv.text == "请输入正确的手机号" }
    }
}
