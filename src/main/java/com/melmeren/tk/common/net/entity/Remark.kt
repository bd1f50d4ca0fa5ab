/*
 * Remark text for targetUid; isCancelRemark is transient, so Gson skips it by default.
 */
package com.melmeren.tk.common.net.entity

data class Remark(
    val targetUid: String,
    var remark: String,
	@Transient
    var isCancelRemark: Boolean = false
)
