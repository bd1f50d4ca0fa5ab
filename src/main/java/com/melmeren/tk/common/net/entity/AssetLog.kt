package com.melmeren.tk.common.net.entity

/**
 * One wallet record of /money/assetLogList; id opens the record's detail page.
 */
data class AssetLog(val id: Int = 0)
