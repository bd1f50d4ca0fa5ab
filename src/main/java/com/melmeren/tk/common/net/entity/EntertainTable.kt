/*
 * list defaults to empty and each tab's fields have defaults, so a missing key gives no tabs
 * rather than null.
 */
package com.melmeren.tk.common.net.entity

/**
 * Reply of /entertainment/table and /feed/table: the tabs of a list page, each a list type and
 * its title.
 */
data class EntertainTable(
    val list: List<Tab> = emptyList(),
) {
    data class Tab(
        val type: Int = 0,
        val title: String = "",
        /** Life tabs: 1 shows recommended users while the tab is empty (TitleTab.needRecommend). */
        val needRecommend: Int = 0,
    )
}
