// Stand-in for SVGAPlayer's SVGAParser (SVGAPlayer-Android, not served by Maven Central): fetches
// an .svga file (from SVGACache when it holds the URL's file, else over the network, then kept in
// the cache) on a background thread, parses it into an SVGAVideoEntity and reports on the main
// thread.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.net.URL
import java.util.concurrent.Executors

class SVGAParser(context: Context?) {
    /**
     * Kept but never read here: the fetch, the cache and the parse run without it, while the
     * library's parser needs it set.
     */
    private var context: Context? = context?.applicationContext

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?) {
        executor.execute {
            val result = runCatching {
                val file = SVGACache.buildSvgaFile(SVGACache.buildCacheKey(url.toString()))
                val bytes = if (file.isFile && file.length() > 0) {
                    file.readBytes()
                } else {
                    url.openStream().use { it.readBytes() }.also { file.writeBytes(it) }
                }
                SVGAVideoEntity.parse(bytes)
            }
            mainHandler.post {
                result.onSuccess { callback?.onComplete(it) }.onFailure { callback?.onError() }
            }
        }
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
        private val mainHandler = Handler(Looper.getMainLooper())
        private val shared = SVGAParser(null)

        fun shareParser(): SVGAParser = shared
    }
}
