package com.melmeren.tk.common.net.entity

/**
 * The result of blessing a love story: its new heat and whether the user has blessed it.
 */
data class LoveBlessData(val loveId: Int, val loveHotNum: Int, val status: Int)
