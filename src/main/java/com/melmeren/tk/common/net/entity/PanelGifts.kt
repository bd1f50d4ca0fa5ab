package com.melmeren.tk.common.net.entity

/**
 * One tab of the gift panel: its gifts and the counts offered for combo gifts.
 */
data class PanelGifts(
    val gifts: List<Gift> = emptyList(),
    val numOptions: List<Int> = emptyList(),
)
