package com.melmeren.tk.common.net.entity

/**
 * Reply of /feed/comment and /feed/commentdelete. No caller reads a field of it yet.
 */
class CommentNumber
