package com.melmeren.tk.wallet.ui.teller

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.net.entity.IdCardRequest
import com.melmeren.tk.login.ui.code.PhoneCodeActivity
import com.melmeren.tk.wallet.ui.teller.fragment.TellerBindBankFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import testsupport.texts

/** Issue 13 job 6: binding a bank card for payouts (/wallet/teller/bind, bank form): the server checks it and the code page opens. */
@RunWith(RobolectricTestRunner::class)
class TellerBindThirdTipActivityTest {
    @Test
    fun aBankCardTheServerAcceptsOpensTheCodePage() {
        val backend = TestServer.backend
        signIn("13800000005")
        nextStartedActivity()
        runBlocking { BaseRepo().request { ApiClient.userApi2.verifyIdCard(IdCardRequest("唐糖", "11010519491231002X", 1)) } }
        RouteNavigator.navigate("/wallet/teller/bind") { it.withInt("teller_bind_type", 4) }
        val page = Robolectric.buildActivity(TellerBindThirdTipActivity::class.java, nextStartedActivity()).setup().get()
        val form = page.supportFragmentManager.fragments.filterIsInstance<TellerBindBankFragment>().first().binding
        idleUntil { texts(form.root).any { it.contains("*糖") } }
        form.etPhoneNumber.setText("13900000005")
        form.etBankCardNumber.setText("6222021234567890")
        form.etName.setText("唐糖")
        form.cbAgreement.isChecked = true
        tap(form.btnOk)
        val code = nextStartedActivity()
        assertEquals(PhoneCodeActivity::class.java.name, code.component?.className)
        assertEquals(13, code.getIntExtra("SITE_KEY", 0))
        assertNotNull(backend.lastSmsCode("13900000005"))
    }
}
