package com.melmeren.tk.common.net.entity

/**
 * Reply of /user/reportPoi. No caller reads a field of it yet.
 */
class LocationBean
