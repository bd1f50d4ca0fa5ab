package com.melmeren.tk.common.net.entity

/**
 * Reply of /like/myLikeList. No caller reads a field of it yet.
 */
class LikeHistoryBean
