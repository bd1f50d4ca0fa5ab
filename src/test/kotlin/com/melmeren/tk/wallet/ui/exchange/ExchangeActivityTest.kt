/*
 * Goes from the withdraw page to the exchange page and waits until it shows the backend's gold
 * balance and four packages. It then picks the first package and exchanges. The backend is the
 * reference: the page balance must drop by 60, and the stored pair must turn 60 gold into 60
 * diamonds.
 */
package com.melmeren.tk.wallet.ui.exchange

import app.shop.GoodsAdapter
import com.melmeren.tk.wallet.ui.teller.TellerActivity
import org.junit.Assert.assertEquals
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

/** Exchange page: from the withdraw page, gold buys a diamond package; the server moves the balances. */
@RunWith(RobolectricTestRunner::class)
class ExchangeActivityTest {
    @Test
    fun goldBuysTheChosenDiamondPackage() {
        val backend = TestServer.backend
        signIn("13800000002")
        nextStartedActivity()
        RouteNavigator.navigate("/wallet/teller")
        val teller = Robolectric.buildActivity(TellerActivity::class.java, nextStartedActivity()).setup().get()
        tap(teller.binding.exchangeTv)
        val page = Robolectric.buildActivity(ExchangeActivity::class.java, nextStartedActivity()).setup().visible().get()
        // balanceOf gives a (diamond, gold) pair, read before the exchange so the later checks are
        // relative; for example, gold G becomes G - 60.
        val (diamond, gold) = backend.balanceOf("10002")
        idleUntil { page.binding.balanceTv.text == "$gold" && page.binding.recyclerView.childCount == 4 }
        (page.binding.recyclerView.findViewHolderForAdapterPosition(0) as GoodsAdapter.GoodsViewHolder).itemView.performClick()
        tap(page.binding.exchangeTv)
        idleUntil { page.binding.balanceTv.text == "${gold - 60}" }
        assertEquals(diamond + 60 to gold - 60, backend.balanceOf("10002"))
    }
}
