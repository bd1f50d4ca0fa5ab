package com.melmeren.tk.common.net.entity

/**
 * A profile photo: photoBig is its URL, imagePath a local file still to upload; isWarning and
 * isChecking are the review state.
 */
data class LivePhotoBean(
    val photoBig: String = "",
    val imagePath: String? = null,
    val isWarning: Boolean = false,
    val isChecking: Boolean = false,
)
