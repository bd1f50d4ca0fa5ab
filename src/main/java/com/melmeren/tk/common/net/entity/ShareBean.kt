/*
 * Carries a share's title, subtitle, picture and URL, plus optional image data, copy text and an
 * Int type that defaults to 0.
 */
package com.melmeren.tk.common.net.entity

data class ShareBean(
    val shareTitle: String,
    val sharedSubtitle: String,
    val sharePic: String,
    val shareUrl: String,
    val imageBase64: String? = null,
    val copy: String? = null,
    val type: Int = 0,
) {
    companion object {
        /**
         * Copies only the four share fields from a UserDetailBean; imageBase64 and copy stay null
         * and type stays 0.
         */
        fun get(bean: UserDetailBean): ShareBean {
            return ShareBean(
                bean.shareTitle,
                bean.sharedSubtitle,
                bean.sharePic,
                bean.shareUrl
            )
        }
    }
}
