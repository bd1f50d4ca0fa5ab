/*
 * Static helpers that read colors, drawables, dimensions, strings, theme attributes, animations
 * and resource ids through an Application held in a companion field. setAppContext must run first,
 * because the getters that use the stored field dereference it with !! and throw a
 * NullPointerException while it is null. The name-based getters look a resource up by its name and
 * type within the application's own package.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.annotation.AnimRes
import androidx.annotation.ArrayRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class ResUtils {

 companion object {

     @SuppressLint("StaticFieldLeak")
     private var appContext: Application? = null

     @JvmStatic
     fun setAppContext(application: Application?) {
         // Passing null clears the stored Application, after which the getters that rely on it
         // throw.
         appContext = application
     }

     /*******************************************根据ID获取资源***************************************************/
     /**
      * 获取颜色int
      */
     @JvmStatic
     fun getColor(@ColorRes resId: Int): Int {
         return getColor(resId, appContext)
     }

     /**
      * 获取指定Context下的颜色
      */
     @JvmStatic
     fun getColor(@ColorRes resId: Int, context: Context?): Int {
         // Context.getColor exists from API 23 and resolves through the context's theme; older
         // releases fall back to the deprecated Resources.getColor.
         return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //Android M以上写法,检测当前设备版本，或者使用app库的ContextCompat中使用
             context!!.getColor(resId)
         } else {
             context!!.resources.getColor(resId)
         }
     }

     /**
      * 获取资源图片
      */
     @Suppress("DEPRECATION")
     @JvmStatic
     fun getDrawable(@DrawableRes resId: Int): Drawable? {
         val drawable: Drawable?
         drawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             // The themed overload exists from API 21; afterwards the bounds are set to the
             // drawable's minimum size, so it can be drawn without the caller setting bounds.
             appContext!!.resources.getDrawable(resId, appContext!!.theme)
         } else {
             appContext!!.resources.getDrawable(resId)
         }
         if (drawable != null) {
             drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
         }
         return drawable
     }

     /**
      * 获取dimen值对应的像素值
      */
     @JvmStatic
     fun getDimension(@DimenRes resId: Int): Float {
         return getDimension(resId, appContext)
     }

     @JvmStatic
     fun getDimension(@DimenRes resId: Int, context: Context?): Float {
         // getDimensionPixelSize rounds to a whole pixel before the float conversion, so any
         // fractional part of the dimension is lost.
         return context!!.resources.getDimensionPixelSize(resId).toFloat()
     }

     /**
      * 获取dimem值中的sp值
      */
     @JvmStatic
     fun getSpDimension(@DimenRes resId: Int): Float {
         return getSpDimension(resId, appContext)
     }

     @JvmStatic
     fun getSpDimension(@DimenRes resId: Int, context: Context?): Float {
         // Dividing the pixel size by scaledDensity gives the value in sp; for example a 36 px
         // dimension with scaledDensity 3 yields 12.
         val scaledDensity = context!!.resources.displayMetrics.scaledDensity
         return getDimension(resId, context) / scaledDensity
     }

     val resources: Resources
         get() = appContext!!.resources

     @JvmStatic
     fun getString(@StringRes resId: Int): String {
         return appContext!!.getString(resId)
     }

     @JvmStatic
     fun getThemeAttrId(@AttrRes resId: Int): Int {
         val value = TypedValue()
         // resolveRefs is true, so references are followed to the final resource; resourceId stays
         // 0 when the attribute resolves to a literal value or is absent from the theme.
         appContext!!.theme.resolveAttribute(resId, value, true)
         return value.resourceId
     }

     @JvmStatic
     fun getStringArray(@ArrayRes resId: Int): Array<String> {
         return appContext!!.resources.getStringArray(resId)
     }

     /**
      * 载入一个动画
      */
     @JvmStatic
     fun loadAnimation(@AnimRes resId: Int): Animation {
         return AnimationUtils.loadAnimation(appContext, resId)
     }

     /**********************************************根据名字获取资源***************************************************/
     @JvmStatic
     fun getLayoutId(paramString: String?): Int {
         // getIdentifier returns 0 when no resource of that name and type exists, so an unknown
         // name yields 0 rather than an exception; the same holds for each name-based getter
         // below.
         return appContext!!.resources.getIdentifier(paramString, "layout", appContext!!.packageName)
     }

     @JvmStatic
     fun getStringId(paramString: String?): Int {
         return appContext!!.resources.getIdentifier(paramString, "string", appContext!!.packageName)
     }

     @JvmStatic
     fun getDrawableId(paramString: String?): Int {
         return appContext!!.resources.getIdentifier(paramString, "drawable", appContext!!.packageName)
     }

     @JvmStatic
     fun getMipmapId(paramString: String?): Int {
         return appContext!!.resources.getIdentifier(paramString, "mipmap", appContext!!.packageName)
     }

     @JvmStatic
     fun getStyleId(paramString: String?): Int {
         return appContext!!.resources.getIdentifier(paramString, "style", appContext!!.packageName)
     }

     @JvmStatic
     fun getViewId(paramString: String?): Int {
         return appContext!!.resources.getIdentifier(paramString, "id", appContext!!.packageName)
     }

     @JvmStatic
     fun getArrayId(paramString: String?): Int {
         return appContext!!.resources.getIdentifier(paramString, "array", appContext!!.packageName)
     }

     @JvmStatic
     fun getColorId(paramString: String?): Int {
         return appContext!!.resources.getIdentifier(paramString, "color", appContext!!.packageName)
     }
 }
}
