package com.melmeren.tk.common.net.entity

/**
 * Reply of /gift/box/intro. No caller reads a field of it yet.
 */
class GiftBoxIntro
