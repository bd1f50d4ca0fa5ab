/*
 * Covers the gates on the withdraw page. The first test starts with an unverified user. Paying
 * asks for real-name verification, and the certification form leads on to the agreement page. Once
 * the resumed page's view model reports the ID as verified, a gold-pay withdrawal opens the bind
 * page with bind type 4. The second test seeds, under the backend lock, a verified user with 1000
 * gold and a bound Alipay account. It withdraws the third product and expects the audit dialog,
 * with gold already at 0.
 */
package com.melmeren.tk.wallet.ui.teller

import androidx.lifecycle.ViewModelProvider
import app.shop.ProductAdapter
import com.melmeren.tk.mine.R
import com.melmeren.tk.mine.ui.avatarcertificate.view.AuthorizationAgreeActivity
import com.melmeren.tk.mine.ui.certification.view.CertificationActivity
import com.melmeren.tk.wallet.ui.wallet.WalletActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.TestServer
import testsupport.dialogTexts
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openMine
import testsupport.tap
import testsupport.tapDialogText
import testsupport.testUser
import viewmodel.TellerViewModel

/** The withdraw page from the wallet; its gates: real name, then a bound account; the audit. */
@RunWith(RobolectricTestRunner::class)
class TellerActivityTest {
    @Test
    fun aWithdrawalAsksForTheRealNameThenForABankCard() {
        val backend = TestServer.backend
        tap(openMine("13800000003").binding.itemWallet)
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, nextStartedActivity()).setup().get()
        tap(wallet.binding.topupGold)
        val controller = Robolectric.buildActivity(TellerActivity::class.java, nextStartedActivity()).setup().visible()
        val teller = controller.get()
        // The shown balance is the second of the backend pair, gold, and three products must be
        // laid out before position 0 can be clicked.
        idleUntil { teller.binding.diamondAmountTv.text == "${backend.balanceOf("10003").second}" && teller.binding.recyclerView.childCount == 3 }
        val product = teller.binding.recyclerView.findViewHolderForAdapterPosition(0) as ProductAdapter.ProductViewHolder
        product.d.bgCheck.performClick()
        tap(teller.binding.payBtn)
        idleUntil { dialogTexts().contains(teller.getString(R.string.teller_real_name_tip)) }

        tapDialogText(teller.getString(R.string.certification))
        val realName = Robolectric.buildActivity(CertificationActivity::class.java, nextStartedActivity()).setup().get()
        realName.binding.etName.setText("王晴")
        realName.binding.etIdNum.setText("11010519491231002X")
        tap(realName.binding.ctvComplete)
        assertEquals(AuthorizationAgreeActivity::class.java.name, nextStartedActivity().component?.className)

        // Pause then resume runs the activity's resume path again; the test then waits until the
        // view model's draw page reports idcardVerify 1.
        controller.pause().resume()
        idleUntil { ViewModelProvider(teller)[TellerViewModel::class.java].getDrawPage()?.idcardVerify == 1 }
        teller.binding.rgTeller.check(R.id.itemGoldPay)
        tap(teller.binding.payBtn)
        val bind = nextStartedActivity()
        assertEquals(TellerBindThirdTipActivity::class.java.name, bind.component?.className)
        // The bind page learns which account to bind from the teller_bind_type extra; the default
        // is 0 when the extra is missing, so reading 4 proves it was set.
        assertEquals(4, bind.getIntExtra("teller_bind_type", 0))
    }

    @Test
    fun aWithdrawalAboveTheLimitIsAppliedForAndWaitsForTheAudit() {
        val backend = TestServer.backend
        val phone = testUser("32302", "提现的人")
        // Seeding under backend.lock keeps the user changes atomic with respect to server threads
        // reading the same user.
        synchronized(backend.lock) {
            backend.users.getValue("32302").apply { gold = 1000; realName = "王提"; idNumber = "11010519491231002X"; settings.addProperty("bind:alipay", "w***@example.com") }
        }
        tap(openMine(phone).binding.itemWallet)
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, nextStartedActivity()).setup().get()
        tap(wallet.binding.topupGold)
        val teller = Robolectric.buildActivity(TellerActivity::class.java, nextStartedActivity()).setup().visible().get()
        idleUntil { teller.binding.recyclerView.childCount == 3 && teller.binding.rgTeller.childCount == 3 }
        (teller.binding.recyclerView.findViewHolderForAdapterPosition(2) as ProductAdapter.ProductViewHolder).d.bgCheck.performClick()
        teller.binding.rgTeller.check(R.id.itemAlipay)
        tap(teller.binding.payBtn) // 100 yuan, above the stand-in's audit limit
        idleUntil { dialogTexts().containsAll(listOf("申请提现成功", "提现申请已提交，审核通过后到账")) }
        // The second of the pair is gold: the whole 1000 leaves the account when the application
        // is made, before any audit.
        assertEquals(0L, backend.balanceOf("32302").second)
    }
}
