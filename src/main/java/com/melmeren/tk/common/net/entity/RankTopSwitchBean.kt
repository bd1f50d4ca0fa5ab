/*
 * Pairs nullable switch and type integers; equality compares both fields.
 */
package com.melmeren.tk.common.net.entity

data class RankTopSwitchBean(val switch: Int?,val type: Int?)
