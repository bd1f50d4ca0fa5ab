package com.melmeren.tk.common.net.entity

/**
 * Temporary COS credentials (/tecent/uploadtoken): the bucket and region to upload to, and the
 * key, valid from startTime to expiredTime (seconds).
 */
data class UploadTokenResponse(
    val bucket: String = "",
    val region: String = "",
    val tmpSecretId: String = "",
    val tmpSecretKey: String = "",
    val sessionToken: String = "",
    val startTime: Long = 0,
    val expiredTime: Long = 0,
)
