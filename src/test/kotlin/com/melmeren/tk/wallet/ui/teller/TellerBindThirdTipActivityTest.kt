/*
 * Verifies the ID through the API first, so that the bind page can show the masked real name, then
 * opens the bank form with bind type 4. A too-short card number is rejected at its own field. A
 * valid number starts the phone-code page with SITE_KEY 13 and leaves the account unbound. The
 * code is delivered by copying the backend's last SMS code to the clipboard and using the code
 * view's paste dialog. The backend then stores the card by its last four digits.
 */
package com.melmeren.tk.wallet.ui.teller

import android.view.View
import app.base.BaseRepo
import app.net.ApiClient
import app.util.ClipboardHelper
import com.melmeren.tk.common.net.entity.IdCardRequest
import com.melmeren.tk.login.ui.code.PhoneCodeActivity
import com.melmeren.tk.wallet.ui.teller.fragment.TellerBindBankFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import router.RouteNavigator
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap
import testsupport.texts

/**
 * Binding a bank card for payouts (/wallet/teller/bind, bank form): the server checks it and the code page opens;
 * a bad card is shown at its field, and the card is bound when the code is confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class TellerBindThirdTipActivityTest {
    @Test
    fun aBadCardIsShownAtItsFieldAndAGoodOneIsBoundWhenItsCodeIsConfirmed() {
        val backend = TestServer.backend
        signIn("13800000005")
        nextStartedActivity()
        // Calls the user API directly inside runBlocking, with no UI, so the backend holds a
        // verified ID before the page loads.
        runBlocking { BaseRepo().request { ApiClient.userApi2.verifyIdCard(IdCardRequest("唐糖", "11010519491231002X", 1)) } }
        RouteNavigator.navigate("/wallet/teller/bind") { it.withInt("teller_bind_type", 4) }
        val page = Robolectric.buildActivity(TellerBindThirdTipActivity::class.java, nextStartedActivity()).setup().get()
        val form = page.supportFragmentManager.fragments.filterIsInstance<TellerBindBankFragment>().first().binding
        idleUntil { texts(form.root).any { it.contains("*糖") } }
        form.etPhoneNumber.setText("13900000005")
        form.etBankCardNumber.setText("622202")
        form.etName.setText("唐糖")
        form.cbAgreement.isChecked = true
        tap(form.btnOk)
        idleUntil { form.tvBankTip.visibility == View.VISIBLE && form.tvBankTip.text == "银行卡号有误" }

        form.etBankCardNumber.setText("6222021234567890")
        tap(form.btnOk)
        val code = nextStartedActivity()
        assertEquals(PhoneCodeActivity::class.java.name, code.component?.className)
        assertEquals(13, code.getIntExtra("SITE_KEY", 0))
        assertNull("bound only when the code is confirmed", backend.users.getValue("10005").settings.get("bind:bankpay"))

        val codePage = Robolectric.buildActivity(PhoneCodeActivity::class.java, code).setup().get()
        ClipboardHelper.copyText(RuntimeEnvironment.getApplication(), backend.lastSmsCode("13900000005")!!)
        // A long click on the code field opens a dialog whose copy action takes the clipboard
        // text, so all digits are filled at once.
        codePage.binding.code3Edit.performLongClick()
        tap(ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(com.melmeren.tk.login.R.id.copyTv))
        // For card 6222021234567890, the stored value is the tail marker followed by 7890, its
        // last four digits.
        idleUntil { backend.users.getValue("10005").settings.get("bind:bankpay")?.asString == "尾号7890" }
    }
}
