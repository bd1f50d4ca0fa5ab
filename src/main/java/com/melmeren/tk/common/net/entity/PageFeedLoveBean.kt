package com.melmeren.tk.common.net.entity

/**
 * One page of love stories (/feed/loveList).
 */
class PageFeedLoveBean<T> : PageBean<T>()
