package com.melmeren.tk.common.net.entity

/**
 * Reply of /backpack/videoCard/receive. No caller reads a field of it yet.
 */
class VideoCardResponse
