package com.melmeren.tk.common.net.entity

/**
 * Body of /commonWords/edit: one common word (text, picture or voice); id is null for a new one.
 */
data class EditCommonWordsRequest(
    val text: String?,
    val image: String?,
    val audio: String?,
    val size: String?,
    val duration: Int?,
    val id: Int?,
)
