/*
 * Each create call builds a new DefaultMediaSourceFactory on the application instance, so no
 * factory is shared between callers.
 */
package app.player

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.melmeren.tk.common.base.BaseApplication

/**
 * 列表播放器的媒体源
 */
object PlayerFactory {
    fun create(): MediaSource.Factory = DefaultMediaSourceFactory(BaseApplication.instance)
}
