/*
 * convertDate changes dateText in place and returns this, so calls chain, for example in a map.
 */
package com.melmeren.tk.common.net.entity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One coupon of the backpack. expireTime is in seconds; convertDate() writes it as the date text
 * the list shows.
 */
data class CouponBean(
    val id: Int = 0,
    val diamondText: String? = null,
    val expireTime: Long = 0,
    var dateText: String? = null,
) {
    fun convertDate(): CouponBean {
        if (expireTime > 0) {
            // Seconds × 1000 gives the milliseconds Date takes; the time is written in the
            // device's default time zone.
            dateText = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(expireTime * 1000))
        }
        return this
    }
}
