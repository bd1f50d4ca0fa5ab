/*
 * Holds a hot id, its status and a count kept as a string.
 */
package com.melmeren.tk.common.net.entity

data class HotBlessData(val hotId: Int, val status: Int, val hotCount: String)
