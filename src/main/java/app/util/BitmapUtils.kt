/*
 * Turns base64 text into a Bitmap and writes Bitmaps into the shared pictures collection through
 * MediaStore. Both methods report failure as null or false instead of throwing.
 */
package app.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64

/**
 * Base64 图片解码、保存到相册
 */
object BitmapUtils {
    /**
     * Accepts plain base64 or a data URL ("data:image/png;base64,..."); null when it is no image.
     */
    fun decodeBase64(base64: String): Bitmap? = runCatching {
        // substringAfter returns the whole string when the marker is missing, which is why plain
        // base64 passes through unchanged; bad base64 throws and becomes null.
        val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }.getOrNull()

    /**
     * Saves a PNG into the pictures collection; returns false when it could not be written.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap): Boolean = runCatching {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // The result is compress's own success flag, and a null stream gives false. Each save gets
        // a new row because the name is timestamped.
        resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
    }.getOrDefault(false)
}
