/*
 * Any value but 1, including the 0 of a missing field, reads as unusable.
 */
package com.melmeren.tk.common.net.entity

/**
 * Whether the picked coupon may be used (valid == 1).
 */
data class CheckCouponResponse(val valid: Int = 0) {
    fun isValid(): Boolean = valid == 1
}
