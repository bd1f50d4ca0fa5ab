package app.util

/**
 * A video page of a picture viewer: the video URL and its first frame shown before it plays.
 */
data class VideoItem(val video: String, val videoFirst: String?)
