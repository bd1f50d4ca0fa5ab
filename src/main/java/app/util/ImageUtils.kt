/*
 * Reads an image file's dimensions.
 */
package app.util

import android.graphics.BitmapFactory

/**
 * 图片文件信息
 */
object ImageUtils {

    /** 只读图片尺寸（outWidth / outHeight），不解码像素 */
    fun getOptions(path: String): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // The decoded bitmap is null here by design; only the out fields of the options are
        // filled.
        BitmapFactory.decodeFile(path, options)
        return options
    }
}
