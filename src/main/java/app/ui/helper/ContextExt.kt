package app.ui.helper

import android.content.Context
import androidx.core.content.ContextCompat
import app.util.ScreenUtils

/**
 * 从context中获取颜色
 */
fun Context.getContextColor(resId: Int) = ContextCompat.getColor(this, resId)

/**
 * 从context中获取尺寸
 */
fun Context.getContextDimension(resId: Int) = this.resources.getDimension(resId)

/**
 * dp 转为 px
 */
fun Context.dpToPx(dp: Float) = ScreenUtils.dpToPx(dp, this)

/**
 * dp 转为 px
 */
fun Number.numberToPx() = ScreenUtils.dpToPx(toFloat())

/**
 * 获得屏幕的宽度
 */
fun Context.getScreenWidth(): Int{
    return ScreenUtils.getScreenWidth(this)
}
/**
 * 获得屏幕的高度
 */
fun Context.getScreenHeight(): Int{
    return ScreenUtils.getScreenHeight(this)
}

/**
 * 获得状态栏高度
 */
fun Context.getStatusBarHeight(): Int{
    return ScreenUtils.getStatusBarHeight(this)
}

/**
 * sp 转为 px
 */
fun Number.numberToDimen() = ScreenUtils.spToPx(toFloat())

/**
 * 从 context 中获得 string 字符串
 */
fun Context.getContextString(resId: Int): String {
    // Throws Resources.NotFoundException when resId names no string resource.
    val string = this.resources.getString(resId)

    return string
}
