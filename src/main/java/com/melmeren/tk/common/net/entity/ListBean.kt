package com.melmeren.tk.common.net.entity

/**
 * A plain list reply.
 */
data class ListBean<T>(val list: List<T> = emptyList())
