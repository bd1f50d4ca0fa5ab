/*
 * Opens the installed package file as a zip, returns the name suffix of the first matching
 * META-INF entry, and turns any failure into null.
 */
package app.hume

import android.content.Context
import java.util.zip.ZipFile

/**
 * 读取分包渠道：渠道写在安装包 META-INF 下名为 hume_channel_<渠道> 的空文件里，没有时为 null
 */
object HumeChannelReader {
    fun getChannel(context: Context): String? = runCatching {
        // use closes the zip even when the scan throws.
        ZipFile(context.applicationInfo.sourceDir).use { zip ->
            zip.entries().asSequence().map { it.name }
                .firstOrNull { it.startsWith("META-INF/hume_channel_") }
                ?.removePrefix("META-INF/hume_channel_")
        }
    }.getOrNull()
}
