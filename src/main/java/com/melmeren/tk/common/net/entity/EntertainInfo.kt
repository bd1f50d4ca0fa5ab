package com.melmeren.tk.common.net.entity

/**
 * Reply of /entertainment/info. No caller reads a field of it yet.
 */
class EntertainInfo
