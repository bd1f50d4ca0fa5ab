/*
 * Pays a recharge order directly through TopupRepository and the backend. It then checks that the
 * wallet page shows the backend's diamond and gold, and that the records page lists the newest
 * recharge. Finally it switches tabs through the title dialog, which hides the recharge and then
 * shows it again.
 */
package com.melmeren.tk.wallet.ui.wallet

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.repository.TopupRepository
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.TestServer
import testsupport.dialogTexts
import testsupport.rowShowing
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openMine
import testsupport.tap
import testsupport.texts

/** The wallet (/wallet/index) from the mine tab shows the balances; its records page (/wallet/record) the newest record, and each tab its kind. */
@RunWith(RobolectricTestRunner::class)
class WalletActivityTest {
    @Test
    fun theWalletShowsTheBalanceAndTheRecordsTheNewestRecharge() {
        val backend = TestServer.backend
        val mine = openMine("13800000005")
        // getPayInfo creates an order for goods 1 over alipay; marking its sn paid credits the
        // user before the wallet opens, so the recharge record already exists.
        backend.markOrderPaid(runBlocking { TopupRepository().getPayInfo(1, "alipay", "") }.data!!.sn!!)
        tap(mine.binding.itemWallet)
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, nextStartedActivity()).setup().get()
        val (diamond, gold) = backend.balanceOf("10005")
        idleUntil { wallet.binding.diamondAmount.text == "$diamond" && wallet.binding.goldAmount.text == "$gold" }

        tap(wallet.binding.titleBar.findViewById<View>(com.melmeren.tk.common.R.id.iv_right_more))
        val records = Robolectric.buildActivity(WalletRecordActivity::class.java, nextStartedActivity()).setup().visible().get()
        idleUntil { texts(records.binding.root).contains("充值6元") }

        // each tab lists the records of its kind
        fun list(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        // Opens the tab picker from the title bar, waits for its dialog, finds the dialog's list
        // with the depth-first list helper (the first RecyclerView under a view, or null), and
        // taps the row showing name.
        fun showTab(name: String) {
            tap(records.binding.tvTitleBar)
            idleUntil { dialogTexts().isNotEmpty() }
            tap(rowShowing(list(ShadowDialog.getLatestDialog().window!!.decorView)!!, name).itemView)
        }
        showTab("收益记录")
        idleUntil { !texts(records.binding.root).contains("充值6元") }
        showTab("充值记录")
        idleUntil { texts(records.binding.root).contains("充值6元") }
    }
}
