/*
 * Returns the app's own application meta-data value for key as text, so an integer entry 3 reads
 * as "3"; a missing bundle, a missing key or any thrown exception gives null.
 */
package app.meta

import android.content.Context
import android.content.pm.PackageManager

/**
 * 读取 AndroidManifest 里 application 的 meta-data
 */
object MetaDataReader {
    fun read(context: Context, key: String): String? = runCatching {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.get(key)?.toString()
    }.getOrNull()
}
