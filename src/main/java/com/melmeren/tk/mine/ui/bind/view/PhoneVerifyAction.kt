package com.melmeren.tk.mine.ui.bind.view

import app.router.RouteNavigator

/**
 * Opens phone verification with type 3, the same route and type as the phone item click.
 */
internal class PhoneVerifyAction : () -> Unit {
    override fun invoke() {
        RouteNavigator.navigateWithType("/login/phoneVerify", 3)
    }

    companion object {
        val instance = PhoneVerifyAction()
    }
}
