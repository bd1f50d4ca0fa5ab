package com.melmeren.tk.common.net.entity

/**
 * A province with its cities ("cites" is the server's key).
 */
data class ProvinceBean(
    val id: Int = 0,
    val name: String = "",
    val cites: List<CityBean> = emptyList()
)
