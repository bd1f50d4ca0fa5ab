package com.melmeren.tk.common.net.entity

/**
 * Reply of /like/likeMeList. No caller reads a field of it yet.
 */
class LikeMeBean
