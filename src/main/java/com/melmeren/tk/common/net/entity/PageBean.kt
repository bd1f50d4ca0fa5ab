package com.melmeren.tk.common.net.entity

/**
 * One page of a list; lastId is the cursor to ask for the next page with (null or 0 at the end).
 */
open class PageBean<T>(
    val list: List<T> = emptyList(),
    val lastId: Int? = null,
)
