/*
 * Copies a bitmap with chosen corners rounded, drawing the source through a shader onto a new,
 * transparent ARGB_8888 bitmap.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

/**
 * 图片圆角
 */
object RoundedCornerUtils {
    /**
     * Each corner owns one bit, so adding the flags never collides; for example, 3 is top-left
     * plus top-right.
     */
    const val TOP_LEFT = 1
    const val TOP_RIGHT = 2
    const val BOTTOM_LEFT = 4
    const val BOTTOM_RIGHT = 8

    /**
     * Rounds the corners named in [corners] (a sum of the flags above; 15 = all four) by [radius] px.
     */
    fun roundCorners(bitmap: Bitmap?, radius: Int, corners: Int): Bitmap? {
        bitmap ?: return null
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()
        val r = radius.toFloat()
        // All four corners are rounded first. The shader maps the original pixels, so drawing a
        // corner square again restores them exactly.
        canvas.drawRoundRect(RectF(0f, 0f, w, h), r, r, paint)
        // Corners left out of [corners] are painted square again.
        if (corners and TOP_LEFT == 0) canvas.drawRect(0f, 0f, r, r, paint)
        if (corners and TOP_RIGHT == 0) canvas.drawRect(w - r, 0f, w, r, paint)
        // With corners = 3, only this square and the next are drawn, so just the top corners stay
        // rounded.
        if (corners and BOTTOM_LEFT == 0) canvas.drawRect(0f, h - r, r, h, paint)
        if (corners and BOTTOM_RIGHT == 0) canvas.drawRect(w - r, h - r, w, h, paint)
        return out
    }
}
