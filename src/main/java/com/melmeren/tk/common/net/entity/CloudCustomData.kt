/*
 * Carries one private field that only setYidun_token writes; it stays null until that is called.
 */
package com.melmeren.tk.common.net.entity

/**
 * The cloudCustomData the app attaches to an outgoing IM message.
 */
class CloudCustomData {
    private var yidun_token: String? = null

    fun setYidun_token(token: String?) {
        yidun_token = token
    }
}
