/*
 * Opens the home page and sends route strings to customer service, a web page or an ARouter path.
 * route checks the cases in order, so the exact customer-service command wins before the prefix
 * checks; "http" also matches https, and a string that matches no case is ignored.
 */
package app.user

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import router.RouteNavigator

/**
 * 首页入口，以及服务端/H5/IM 下发的路由串（页面路径、网页地址、tata:// 指令）
 */
object AppRouter {

    /** 打开首页，[tab] 见 HomeActivity.setHomeTab */
    fun openHomePage(tab: Int = 11) {
        // CLEAR_TOP together with SINGLE_TOP brings an existing home page to the front instead of
        // stacking a new one.
        ARouter.getInstance().build("/home/homePage")
            .withInt("HOME_PAGE_KEY", tab)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation()
    }

    fun route(route: String?, data: JsonObject? = null) {
        if (route.isNullOrEmpty()) return
        when {
            route == "tata://kefu" -> AppNavigator.openCustomerService("客服")
            route.startsWith("http") -> AppNavigator.openWebPage(route)
            // Each data entry becomes a string extra: primitives by their value, objects and
            // arrays as JSON text.
            route.startsWith("/") -> RouteNavigator.navigate(route) { postcard ->
                data?.entrySet()?.forEach { (key, value) ->
                    postcard.withString(key, if (value.isJsonPrimitive) value.asString else value.toString())
                }
            }
        }
    }

    /** 美颜预览页 */
    fun takePhoto() {
        RouteNavigator.navigate("/mine/effect")
    }
}
