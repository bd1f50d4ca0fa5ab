/*
 * Shrinks a bitmap to JPEG bytes for share thumbnails.
 */
package app.util

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * 分享缩略图
 */
object ImageHelper {

    /** 压成 JPEG，质量逐步降低直到不超过 [maxBytes]（微博缩略图限 32KB） */
    fun compress(bitmap: Bitmap, maxBytes: Int = 32 * 1024): ByteArray {
        val out = ByteArrayOutputStream()
        var quality = 90
        do {
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            quality -= 10
        } while (out.size() > maxBytes && quality > 0)
        return out.toByteArray()
    }
}
