package com.melmeren.tk.common.net.entity

/**
 * Reply of /paperTape/getFreePaperTapeNum: the free reads left today.
 */
data class TipsCountBean(val num: Int = 0)
