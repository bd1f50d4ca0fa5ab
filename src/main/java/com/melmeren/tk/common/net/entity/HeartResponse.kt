package com.melmeren.tk.common.net.entity

/**
 * Reply of /gift/greet. No caller reads a field of it yet.
 */
class HeartResponse
