/*
 * Gives every player a media source factory that reads through one shared on-disk cache before
 * going to the network.
 */
package media

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.melmeren.tk.common.base.BaseApplication
import java.io.File

/**
 * 视频播放的数据源：经过一块 200MB 的磁盘缓存，同一个视频再次播放不用重新下载
 */
object MediaSourceProvider {

    /**
     * Created once, on the first get, because ExoPlayer allows only one SimpleCache per folder.
     * Beyond 200 × 1024 × 1024 = 209,715,200 bytes, the least recently used data is evicted.
     */
    private val cache: SimpleCache by lazy {
        val context = BaseApplication.instance
        SimpleCache(
            File(context.cacheDir, "video_cache"),
            LeastRecentlyUsedCacheEvictor(200L * 1024 * 1024),
            StandaloneDatabaseProvider(context)
        )
    }

    fun get(): MediaSource.Factory {
        val context = BaseApplication.instance
        // If reading the cache fails, the data is fetched upstream instead of failing playback.
        val dataSource = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        return DefaultMediaSourceFactory(context).setDataSourceFactory(dataSource)
    }
}
