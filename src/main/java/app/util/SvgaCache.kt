/*
 * Downloads SVGA gift animations into the SVGA library's file cache and hands out parsed
 * animations, holding parsed results in memory. `init` sets up that file cache, the shared parser
 * and an HTTP response cache, and the other methods build their keys and file paths from that
 * cache. `preloadCache` fetches the gift list once and queues a background download for each file
 * not yet cached. While a URL is downloading, its `DownloadCallback` sits in `downloading`, so
 * `loadWhenReady` can wait for it before parsing. A failed parse deletes the cached file and tries
 * once more.
 */
package app.util

import android.content.Context
import android.net.http.HttpResponseCache
import androidx.collection.LruCache
import log.Logger
import app.net.RetrofitManager
import app.task.TaskExecutor
import app.user.GiftManager
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAParser.ParseCompletion
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.SVGALogger
import com.melmeren.tk.common.net.entity.DownloadGift
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Request
import okio.buffer
import okio.sink

object SvgaCache {

    private val scope = MainScope()

    @JvmStatic
    private val videoCache = LruCache<String, SVGAVideoEntity>(50)

    @JvmStatic
    private var downloading: ConcurrentHashMap<String, DownloadCallback> = ConcurrentHashMap()

    @JvmStatic
    private var initialized = false


    @Throws(IOException::class)
    fun init(context: Context)
    {
        SVGACache.onCreate(context, SVGACache.Type.FILE)
        //关闭SVGA日志
        SVGALogger.setLogEnabled(false)
        SVGAParser.shareParser().init(context)
        // 1024 * 1024 * 256 = 268,435,456 bytes of HTTP cache under cacheDir/svga.
        HttpResponseCache.install(File(context.applicationContext.cacheDir,"svga"), 1024 * 1024 * 256L)
    }

    fun preloadCache()
    {
        if (initialized)
        {
            return
        }
        initialized = true
        scope.launch(Dispatchers.IO) {
            var list = fetchGiftList()
            Logger.log("svga总数", "${list.size}${Thread.currentThread().name}")
            // A gift with a null or empty file counts as downloaded and is dropped, so only real,
            // uncached URLs are queued.
            list = list.filter {
                val file = it.file
                var downloaded = true
                if (!file.isNullOrEmpty())
                {
                    val key = SVGACache.buildCacheKey(file)
                    downloaded = SVGACache.isCached(key)
                }
                !downloaded
            }
            Logger.log("svga未缓存", "${list.size}")
            list.forEach { gift ->
                queueDownload(gift)
            }
        }
    }



    /**
     * Suspends until GiftManager calls back; resuming a second time would throw
     * IllegalStateException.
     */
    suspend fun fetchGiftList():List<DownloadGift> = suspendCoroutine { cont ->
        GiftManager.instance.fetchDownloadGifts {cont.resume(it)}
    }




    fun queueDownload(gift: DownloadGift) {
        TaskExecutor.ioExecutor().execute { downloadToCache(gift) }
    }

    /**
     * Runs synchronously on the calling thread; `queueDownload` moves it onto the IO executor.
     */
    fun downloadToCache(gift: DownloadGift) {
        val url = gift.file
        url?.let {
            val cache = SVGACache
            val key = cache.buildCacheKey(it)
            if (cache.isCached(key)) {
                return
            }
            val callback = DownloadCallback()
            try {
                // Registered before the request so a loader arriving mid-transfer can attach its
                // callback.
                downloading.put(it,callback)
                Logger.log("svga未缓存", "${gift.name} $it 下载开始")
                val savedFile = cache.buildSvgaFile(key)
                if (!savedFile.exists()) savedFile.createNewFile()
                val request: Request = Request.Builder().url(it).build()
                val call = RetrofitManager.INSTANCE.createHttpClient().newCall(request)
                call.execute().use { response ->
                    val body = response.body
                    // A non-2xx reply or missing body leaves the freshly created empty file
                    // deleted, so it is not treated as cached.
                    if (!response.isSuccessful || body == null) {
                        savedFile.delete()
                        callback.notifyResult(false)
                        downloading.remove(it)
                        return
                    }
                    try {
                        val sink = savedFile.sink().buffer()
                        sink.writeAll(body.source())
                        sink.close()
                        // Notified before removal from the map; the waiting loader runs on this IO
                        // thread and finds the finished file.
                        callback.notifyResult(true)
                        Logger.log("svga未缓存", "${gift.name} $it 下载结束成功")
                        downloading.remove(it)
                    } catch (e: java.lang.Exception) {
                        Logger.log("svga未缓存", "${gift.name} $it 下载结束失败" + e.message)
                        savedFile.delete()
                        callback.notifyResult(false)
                        downloading.remove(it)
                    }
                }
            } catch (e: java.lang.Exception) {
                callback.notifyResult(false)
                Logger.log("svga", "文件下载失败 $${gift.name} $it")
                downloading.remove(it)
                e.printStackTrace()
            }
        }
    }




    //文件正在下载时，等下载结束后再解析
    fun SVGAParser.loadWhenReady(url: String?, action:ParseCompletion)
    {
        url?.let {
            if (downloading.containsKey(it))
            {
                Logger.log("svga", "文件正在下载中 $it")
                // Assignment replaces any earlier waiter, so only the latest caller for a URL is
                // served; it loads on both success and failure.
                downloading.get(it)?.callback = { success ->
                    Logger.log("svga", "文件下载完成 $success $it")
                    loadVideo(it, this,true, action)
                }
                return
            }
            loadVideo(it,this,true,action)

        }
    }

    private fun loadVideo(url: String, parser: SVGAParser, needRetry: Boolean, action:ParseCompletion) {
        val videoItem2 = videoCache.get(url)
        // A memory hit completes on the caller's thread without touching the parser.
        if (videoItem2 != null)
        {
            action.onComplete(videoItem2)
            return
        }
        parser.decodeFromURL(URL(url), object : ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                videoCache.put(url, videoItem)
                action.onComplete(videoItem)
            }

            override fun onError() {
                // The first failure deletes the cached file so the next decode fetches afresh;
                // `needRetry` false stops a second retry.
                if (needRetry) {
                    Logger.log("svga", "加载失败,将清理掉缓存后重新再试一次")
                    val cache = SVGACache
                    val cacheKey = cache.buildSvgaFile(cache.buildCacheKey(url))
                    if (cacheKey.exists()) cacheKey.delete()
                    loadVideo(url, parser, false,action)
                } else {
                    action.onError()
                }
            }
        })
    }

    /**
     * A single slot for one waiter; `notifyResult` does nothing when no loader has attached.
     */
    class DownloadCallback
    {
        var callback : ((Boolean) -> Unit)? = null

        fun notifyResult(boolean: Boolean)
        {
            callback?.invoke(boolean)
        }
    }


}
