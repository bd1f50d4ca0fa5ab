package com.melmeren.tk.common.net.entity

/**
 * A time range the wallet records can be filtered by: type is sent, name is shown.
 */
data class AssetLogTimeType(val type: Int = 0, val name: String = "")
