/*
 * Returns the display metrics held by the context's resources, which give the screen size and
 * density.
 */
package screen

import android.content.Context
import android.util.DisplayMetrics

/**
 * 屏幕尺寸
 */
object DisplayHelper {
    fun metricsOf(context: Context): DisplayMetrics = context.resources.displayMetrics
}
