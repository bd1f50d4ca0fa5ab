package com.melmeren.tk.common.net.entity

/**
 * One wallet record of /money/assetLogList; id opens the record's detail page. title names the
 * change, diamond and amount (gold) are the signed changes, time is the text to show.
 */
data class AssetLog(
    val id: Int = 0,
    val title: String? = null,
    val diamond: Long = 0,
    val amount: Long = 0,
    val time: String? = null,
)
