package com.melmeren.tk.common.net.entity

/**
 * One banner of a carousel. No caller reads a field of it yet.
 */
class BannerBean
