package com.melmeren.tk.common.net.entity

/**
 * Reply of /like/newLikeMeTotal. No caller reads a field of it yet.
 */
class LikeMeTotal
