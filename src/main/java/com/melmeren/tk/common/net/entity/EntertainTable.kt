package com.melmeren.tk.common.net.entity

/**
 * Reply of /entertainment/table and /feed/table. No caller reads a field of it yet.
 */
class EntertainTable
