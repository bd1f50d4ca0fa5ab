package com.melmeren.tk.common.net.entity

/**
 * Reply of /feed/praise. No caller reads a field of it yet.
 */
class PraiseNum
