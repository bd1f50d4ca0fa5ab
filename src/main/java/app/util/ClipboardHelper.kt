/*
 * Reads the device brand and model, never null, and reads or writes the primary clip.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build

/**
 * 设备品牌/型号与剪贴板读写
 */
object ClipboardHelper {
    fun getBrand(): String = Build.BRAND.orEmpty()

    fun getModel(): String = Build.MODEL.orEmpty()

    /** 剪贴板上的文字，没有时为空串 */
    fun getText(context: Context): String {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // coerceToText also turns a URI or intent item into text; an empty or missing clip gives
        // the empty string.
        return clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString().orEmpty()
    }

    fun copyText(context: Context?, text: String?) {
        // A null context returns silently, and a null text is copied as the empty string.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text.orEmpty()))
    }
}
