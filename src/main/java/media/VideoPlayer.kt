/*
 * Exposes a page's ExoPlayer together with its length and current position.
 */
package media

import com.google.android.exoplayer2.ExoPlayer

/**
 * The player of a video page, as the viewers read it: [duration] and [position] in ms (0 while
 * the length is unknown).
 */
class VideoPlayer(val player: ExoPlayer) {
    val duration: Long get() = player.duration.coerceAtLeast(0L)
    /**
     * Read live from the player on every access.
     */
    val position: Long get() = player.currentPosition
}
