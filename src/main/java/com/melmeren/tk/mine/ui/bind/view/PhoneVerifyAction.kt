/*
 * A shared no-argument callback that opens phone verification with SITE_KEY 3, used as the bind
 * dialog's confirm action.
 */
package com.melmeren.tk.mine.ui.bind.view

import router.RouteNavigator

internal class PhoneVerifyAction : () -> Unit {
    override fun invoke() {
        RouteNavigator.navigate("/login/phoneVerify") { it.withInt("SITE_KEY", 3) }
    }

    companion object {
        val instance = PhoneVerifyAction()
    }
}
