/*
 * Sends the app's entry point to the home page or to the login cover, depending on whether a user
 * is logged in.
 */
package com.melmeren.tk.common.base

import android.app.Activity
import android.os.Bundle
import app.user.AppRouter
import app.user.LoginManager
import router.RouteNavigator

/**
 * 启动页：已登录进入首页，否则进入登录封面
 */
class LaunchActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (LoginManager.isLoggedIn()) {
            AppRouter.openHomePage()
        } else {
            RouteNavigator.navigate("/login/loginCover")
        }
        // Finished at once, so pressing back does not return to this empty screen.
        finish()
    }
}
