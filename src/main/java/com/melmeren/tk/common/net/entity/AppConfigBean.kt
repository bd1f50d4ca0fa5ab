/*
 * Holds the parsed configuration. Every field has a default, so a key the server leaves out keeps
 * that value instead of failing; for example, imLimitCount stays 1000 and the windows stay 0. Only
 * imIsYiDun is renamed from its JSON key. getIMIsYiDun returns the same value under the key's own
 * capitalisation, next to the generated getImIsYiDun.
 */
package com.melmeren.tk.common.net.entity

import com.google.gson.annotations.SerializedName

/**
 * The app-wide configuration (/app/config). amode 2 is the audit mode; the switches are 0/1;
 * zegoTimeoutDuration is in seconds (0 keeps the default); rechargeWay type 1 with a url sends
 * top-ups to that web page.
 */
data class AppConfigBean(
    val amode: Int = 0,
    val assetLogTimeType: List<AssetLogTimeType>? = null,
    val consumeRankListSwitch: Int = 0,
    @SerializedName("IMIsYiDun") val imIsYiDun: Int = 0,
    val importantEventColorLevel: Int = 0,
    val isFemaleFastMatchShow: Boolean = false,
    val zegoTimeoutDuration: Int = 0,
    val rechargeWay: RechargeWay? = null,
    /** The most IM messages a report may carry. */
    val imLimitCount: Int = 1000,
    /** Message list windows in seconds (0 keeps the app's defaults): unread / delete, normal and fate. */
    val unreadMessagesSeconds: Long = 0,
    val deleteMessagesSeconds: Long = 0,
    val unreadFateMessagesSeconds: Long = 0,
    val deleteFateMessagesSeconds: Long = 0,
    /** 1 shows the entertainment tab on the home page. */
    val androidShowRecreation: Int = 0,
    /** The income rules shown from a chat's gold hint. */
    val imIncomeRuleList: List<String>? = null,
    /** 1 hides the peer's read receipts in chats. */
    val isHideReadReceipt: Int = 0,
) {
    /** Whether the IM messages carry the anti-fraud device token (1 = yes). */
    fun getIMIsYiDun(): Int = imIsYiDun

    /**
     * Both parts default, so an object with no type reads as 0 and never as type 1.
     */
    data class RechargeWay(
        val type: Int = 0,
        val url: String? = null
    )
}
