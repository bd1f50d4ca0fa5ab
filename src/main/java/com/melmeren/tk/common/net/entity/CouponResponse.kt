/*
 * The backpack's coupon list; list is null when the key is missing.
 */
package com.melmeren.tk.common.net.entity

data class CouponResponse(val list: List<CouponBean>? = null)
