/*
 * Converts between dp, sp and px and reads screen and status bar sizes. The conversions without a
 * context argument use the Application stored by init; pxToDp, pxToSp, spToPx and
 * getStatusBarHeightDp need init to have run first, because reading the lateinit field earlier
 * throws. Each conversion adds 0.5 before truncating, which rounds positive values to the nearest
 * whole unit.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

class ScreenUtils {

    companion object {

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Application


        @JvmStatic
        fun init(context: Application) {
            this.context = context
        }


        /**
         * dp转px
         */
        @JvmStatic
        @JvmOverloads
        fun dpToPx(dpValue: Float, context: Context? = this.context): Int {
            // A null context gives density 0 and so a result of 0; otherwise, for example, 10 dp
            // at density 2.75 gives 27.5 + 0.5 = 28 px.
            return (dpValue * (context?.resources?.displayMetrics?.density ?: 0f) + 0.5f).toInt()
        }


        /**
         * px转dp
         */
        @JvmStatic
        @JvmOverloads
        fun pxToDp(pxValue: Float): Int {
            return (pxValue / context.resources.displayMetrics.density + 0.5f).toInt()
        }

        /**px转sp*/
        fun pxToSp(pxValue: Float): Int {
            return (pxValue / context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
        }

        /**sp转px*/
        fun spToPx(spValue: Float): Int {
            return (spValue * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
        }

        /**屏幕高度*/
        @JvmStatic
        fun getScreenHeight(context: Context): Int {
            val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(outMetrics)
            return outMetrics.heightPixels
        }

        /**屏幕宽度*/
        @JvmStatic
        fun getScreenWidth(context: Context): Int {
            val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(outMetrics)
            return outMetrics.widthPixels
        }

        /**状态栏高度(px)*/
        fun getStatusBarHeight(context: Context): Int {
            val resources = context.resources
            // Reads the platform's status_bar_height dimen from the android package and returns it
            // in whole pixels.
            return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
        }

        /**状态栏高度(dp)*/
        fun getStatusBarHeightDp(): Int {
            // Uses the stored Application rather than a passed context, so the result follows the
            // application's display density.
            return pxToDp(getStatusBarHeight(context).toFloat())
        }

    }
}
