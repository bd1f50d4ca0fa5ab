package com.melmeren.tk.wallet.ui.topup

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
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openMine
import testsupport.tap

/** Issue 13 job 1: the top-up page from the mine tab; a coupon, a WeChat order the test pays, the poll, the new balance. */
@RunWith(RobolectricTestRunner::class)
class TopupNewActivityTest {
    /** WeChat counts as installed only for the test that pays through it. */
    @After
    fun uninstallWeChat() = UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, false)

    @Test
    fun aPaidOrderWithACouponAddsItsDiamonds() {
        val backend = TestServer.backend
        val mine = openMine("13800000001")
        val before = backend.balanceOf("10001").first
        tap(mine.binding.tvTopup)
        val topup = Robolectric.buildActivity(TopupNewActivity::class.java, nextStartedActivity()).setup().get()
        idleUntil { topup.binding.recyclerView.adapter!!.itemCount == 4 && topup.binding.diamondAmountTv.text == "$before" }

        tap(topup.binding.itemCoupon)
        val coupons = Robolectric.buildActivity(CouponActivity::class.java, nextStartedActivity()).setup()
        idleUntil { coupons.get().adapter != null }
        coupons.get().adapter!!.selectedPosition = 0
        tap(coupons.get().binding.confirmTv)
        idleUntil { topup.binding.itemCoupon.getContent() == "+30钻石" }
        coupons.destroy()

        UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, true)
        topup.binding.radioGroup.findViewById<RadioButton>(R.id.itemWechatPay).performClick()
        tap(topup.binding.payBtn)
        idleUntil { topup.viewModel.sn != null }
        assertEquals(before, backend.balanceOf("10001").first)
        backend.markOrderPaid(topup.viewModel.sn!!)
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(object : BaseResp() { override fun getType() = 5 })
        idleUntil { topup.binding.diamondAmountTv.text == "${before + 60 + 30}" }
    }
}
