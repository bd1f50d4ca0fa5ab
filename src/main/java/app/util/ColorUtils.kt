/*
 * Helpers that turn color strings and resource ids into values, falling back instead of failing,
 * plus a reader that gathers stored beauty settings into one array. Resource lookups go through
 * the application instance's resources.
 */
package app.util

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.luck.picture.lib.tools.SPUtils
import com.melmeren.tk.common.base.BaseApplication
import im.zego.sensetime.SensetimeManager

object ColorUtils {

    /**
     * An unparseable string logs the stack trace and returns white.
     */
    fun parseColor(colorStr: String): Int {
        try {
            return Color.parseColor(colorStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Color.WHITE
    }

    /**
     * An empty string skips parsing; both it and a parse failure resolve errorColor as a color
     * resource.
     */
    @ColorInt
    fun parseColorOr(colorStr: String, @ColorRes errorColor: Int): Int {
        if (colorStr.isEmpty()) {
            return getColorRes(errorColor)
        }
        return try {
            Color.parseColor(colorStr)
        } catch (e: Exception) {
            e.printStackTrace()
            getColorRes(errorColor)
        }
    }

    /**
     * Each default parameter P is read from the key "BS_" plus P, defaulting to 0; if no value is
     * above zero the result is null, so missing keys and stored zeros both give null.
     */
    fun getBeautyParams(): FloatArray? {
        val param = SensetimeManager.STEffectParameters.DEFAULT_BEAUTY_PARAMS
        val arrayValue = FloatArray(param.size)
        param.forEachIndexed { index, e ->
            arrayValue[index] =
                SPUtils.getInstance().getFloat("BS_${param[index]}", 0.0f)
        }
        var isAllZero = true
        arrayValue.forEachIndexed { index, f ->
            if (f > 0.0f) {
                isAllZero = false
            }
        }
        return if (isAllZero) null else arrayValue
    }

    /**
     * A lookup that throws, such as one for an unknown id, falls back to white.
     */
    @ColorInt
    fun getColorRes(@ColorRes cId: Int): Int {
        return try {
            ContextCompat.getColor(BaseApplication.instance, cId)
        } catch (e: Exception) {
            e.printStackTrace()
            Color.WHITE
        }
    }

    fun getStringRes(@StringRes rId: Int): String {
        // No fallback here: an unknown id throws.
        return BaseApplication.instance.resources.getString(rId)
    }
}
