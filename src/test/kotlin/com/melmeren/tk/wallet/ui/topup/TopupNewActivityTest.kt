/*
 * Robolectric tests of the top-up page reached from the mine tab, driven against
 * TestServer.backend. Balances are read from backend.balanceOf, whose first value is the diamond
 * count the page shows. The WeChat path needs a fixed order of steps: choose a coupon, create an
 * order until viewModel.sn is set, mark it paid on the backend, then deliver a response through
 * WXPayEntryActivity. The Alipay test makes the alipays scheme resolve to an activity so the
 * payment is attempted. The gold test seeds gold and checks both balances after the exchange.
 */
package com.melmeren.tk.wallet.ui.topup

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.RadioButton
import com.example.app.wxapi.WXPayEntryActivity
import com.melmeren.tk.mine.R
import com.melmeren.tk.wallet.ui.coupon.CouponActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openMine
import testsupport.tap
import testsupport.testUser

/** The top-up page from the mine tab; a coupon, a WeChat order the test pays, the poll, the new balance; an Alipay payment that fails; the gold exchange. */
@RunWith(RobolectricTestRunner::class)
class TopupNewActivityTest {
    /** WeChat counts as installed only for the test that pays through it. */
    @After
    fun uninstallWeChat() = UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, false)

    /**
     * Worked numbers: the first package gives 60 diamonds and the coupon adds 30, so a start of
     * 100 must end at 190.
     */
    @Test
    fun aPaidOrderWithACouponAddsItsDiamonds() {
        val backend = TestServer.backend
        val mine = openMine("13800000001")
        val before = backend.balanceOf("10001").first
        tap(mine.binding.tvTopup)
        val topup = Robolectric.buildActivity(TopupNewActivity::class.java, nextStartedActivity()).setup().get()
        // Waits for the four packages and for the page to show the backend's current balance.
        idleUntil { topup.binding.recyclerView.adapter!!.itemCount == 4 && topup.binding.diamondAmountTv.text == "$before" }

        tap(topup.binding.itemCoupon)
        val coupons = Robolectric.buildActivity(CouponActivity::class.java, nextStartedActivity()).setup()
        idleUntil { coupons.get().adapter != null }
        // Position 0 is the coupon the page then shows as +30钻石.
        coupons.get().adapter!!.selectedPosition = 0
        tap(coupons.get().binding.confirmTv)
        idleUntil { topup.binding.itemCoupon.getContent() == "+30钻石" }
        coupons.destroy()

        // Reset by uninstallWeChat after each test.
        UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, true)
        topup.binding.radioGroup.findViewById<RadioButton>(R.id.itemWechatPay).performClick()
        tap(topup.binding.payBtn)
        // sn is set once the order exists on the backend.
        idleUntil { topup.viewModel.sn != null }
        // Creating the order alone leaves the balance unchanged.
        assertEquals(before, backend.balanceOf("10001").first)
        backend.markOrderPaid(topup.viewModel.sn!!)
        // Delivers a response of type 5 to a freshly created WXPayEntryActivity; the page then
        // refreshes the balance.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(object : BaseResp() { override fun getType() = 5 })
        idleUntil { topup.binding.diamondAmountTv.text == "${before + 60 + 30}" }
    }

    @Test
    fun anAlipayPaymentThatFailsShowsAlipaysMessage() {
        val mine = openMine("13800000001")
        tap(mine.binding.tvTopup)
        val topup = Robolectric.buildActivity(TopupNewActivity::class.java, nextStartedActivity()).setup().get()
        idleUntil { topup.binding.radioGroup.findViewById<RadioButton>(R.id.itemAlipay) != null && topup.viewModel.goods != null }
        // Alipay is installed: its scheme opens an app
        val alipay = ComponentName("com.eg.android.AlipayGphone", "Alipay")
        // Without this activity and its filter, no app would resolve an alipays intent.
        shadowOf(topup.packageManager).addActivityIfNotPresent(alipay)
        shadowOf(topup.packageManager).addIntentFilterForActivity(alipay,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("alipays") })
        topup.binding.radioGroup.findViewById<RadioButton>(R.id.itemAlipay).performClick()
        tap(topup.binding.payBtn)
        // the Alipay stand-in answers "not paid" on PayHelper's worker thread
        idleUntil { ShadowToast.getTextOfLatestToast() == "支付宝支付不可用" }
    }

    @Test
    fun aUserWithGoldIsOfferedTheExchangeAndGetsTheDiamonds() {
        val backend = TestServer.backend
        val phone = testUser("32301", "有金币")
        // Gold is written while holding backend.lock.
        synchronized(backend.lock) { backend.users.getValue("32301").gold = 100 }
        tap(openMine(phone).binding.tvTopup)
        val topup = Robolectric.buildActivity(TopupNewActivity::class.java, nextStartedActivity()).setup().get()
        idleUntil { topup.binding.radioGroup.findViewById<RadioButton>(R.id.itemGoldPay) != null && topup.viewModel.goods != null }
        val before = backend.balanceOf("32301").first
        val gold = topup.binding.radioGroup.findViewById<RadioButton>(R.id.itemGoldPay)
        // The gold option's label starts with the line 金币.
        assertEquals("金币", gold.text.lines().first())
        gold.performClick()
        tap(topup.binding.payBtn) // the first package: 60 diamonds for 6 yuan, 60 gold
        // Worked numbers: 100 gold minus 60 leaves 40, and the diamonds rise by 60.
        idleUntil { topup.binding.diamondAmountTv.text == "${before + 60}" && topup.binding.goldAmountTv.text == "40" }
    }
}
