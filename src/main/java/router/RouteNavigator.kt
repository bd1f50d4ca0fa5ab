/*
 * Opens screens through ARouter by path. The navigate overloads can put one value in the postcard
 * under INFO_KEY, choosing the extra's type from the value's runtime type, and then let the caller
 * add more before navigation starts. open skips the value and hands the postcard to a receiver
 * block instead.
 */
package router

import android.content.Context
import android.os.Parcelable
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

/**
 * 页面路由：按路径打开页面，参数放在 INFO_KEY 下
 */
object RouteNavigator {
    const val INFO_KEY = "INFO_KEY"

    fun navigate(path: String, value: Any? = null, config: (Postcard) -> Unit = {}) {
        build(path, value, config).navigation()
    }

    fun navigate(context: Context, path: String, enterAnim: Int, exitAnim: Int, config: (Postcard) -> Unit = {}) {
        // The transition is set after config runs, so it replaces any transition set there. This
        // overload never carries a value.
        build(path, null, config).withTransition(enterAnim, exitAnim).navigation(context)
    }

    /** 以 Postcard 为接收者配置参数后打开 */
    fun open(path: String, block: Postcard.() -> Unit = {}) {
        ARouter.getInstance().build(path).apply(block).navigation()
    }

    private fun build(path: String, value: Any?, config: (Postcard) -> Unit): Postcard =
        ARouter.getInstance().build(path).apply {
            // Parcelable is tested before Serializable, so a class that implements both goes as
            // Parcelable. Any other type goes as its string form, e.g. the Double 1.5 becomes
            // "1.5". A null value adds no extra.
            when (value) {
                null -> {}
                is String -> withString(INFO_KEY, value)
                is Int -> withInt(INFO_KEY, value)
                is Long -> withLong(INFO_KEY, value)
                is Boolean -> withBoolean(INFO_KEY, value)
                is Parcelable -> withParcelable(INFO_KEY, value)
                is Serializable -> withSerializable(INFO_KEY, value)
                else -> withString(INFO_KEY, value.toString())
            }
            // config runs after the value is set, so it can overwrite INFO_KEY or add more extras.
            config(this)
        }
}
