package com.melmeren.tk.common.net.entity

/**
 * Whether the fast match is on after switching it.
 */
data class MatchSwitchBean(val isMatching: Boolean = false)
