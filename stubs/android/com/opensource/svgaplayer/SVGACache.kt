// Stand-in for SVGAPlayer's SVGACache (SVGAPlayer-Android, not served by Maven Central): where
// downloaded .svga files are kept, one file per URL under the app's cache directory.
package com.opensource.svgaplayer

import android.content.Context
import java.io.File
import java.security.MessageDigest

object SVGACache {
    /**
     * Only FILE here; the library's enum also has DEFAULT.
     */
    enum class Type { FILE }

    private var cacheDir: File? = null

    fun onCreate(context: Context?, type: Type) {
        val dir = File(context?.cacheDir ?: return, "svga")
        dir.mkdirs()
        cacheDir = dir
    }

    fun buildCacheKey(str: String): String =
        MessageDigest.getInstance("MD5").digest(str.toByteArray()).joinToString("") { "%02x".format(it) }

    fun isCached(cacheKey: String): Boolean = buildSvgaFile(cacheKey).let { it.isFile && it.length() > 0 }

    fun buildSvgaFile(cacheKey: String): File =
        File(cacheDir ?: throw IllegalStateException("SVGACache.onCreate was not called"), "$cacheKey.svga")
}
