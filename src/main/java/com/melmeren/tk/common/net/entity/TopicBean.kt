package com.melmeren.tk.common.net.entity

/**
 * A topic offered above the chat input: the common word's id and the text shown.
 */
data class TopicBean(val id: Int, val content: String)
