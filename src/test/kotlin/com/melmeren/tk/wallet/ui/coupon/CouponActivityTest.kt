/*
 * Signs a user in, routes to the coupon list by path, and checks the list the server fills once
 * the activity's adapter is set.
 */
package com.melmeren.tk.wallet.ui.coupon

import adapters.CouponAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import router.RouteNavigator
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.signIn

/** The coupon list (/wallet/coupon) shows the coupons the server holds for the user. */
@RunWith(RobolectricTestRunner::class)
class CouponActivityTest {
    @Test
    fun theUserSeesTheirWelcomeCoupon() {
        signIn("13800000004")
        // Consumes the activity that sign-in started, so the next nextStartedActivity call yields
        // the page the route opens.
        nextStartedActivity()
        RouteNavigator.navigate("/wallet/coupon")
        val coupons = Robolectric.buildActivity(CouponActivity::class.java, nextStartedActivity()).setup().get()
        // Waits until the activity has an adapter before its list's data is read; the one expected
        // entry is the account's 30-diamond coupon.
        idleUntil { coupons.adapter != null }
        val list = coupons.binding.tataList.content.recyclerView.adapter as CouponAdapter
        assertEquals(listOf("+30钻石"), list.data.map { it.diamondText })
    }
}
