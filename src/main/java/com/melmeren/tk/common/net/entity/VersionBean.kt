package com.melmeren.tk.common.net.entity

/**
 * The latest app version (/app/version): isUpdate when it is newer than this build, isForce when
 * the update may not be skipped; url is the APK.
 */
data class VersionBean(
    val version: String? = null,
    val title: String? = null,
    val info: String? = null,
    val url: String? = null,
    val isUpdate: Boolean = false,
    val isForce: Boolean = false,
)
