package com.melmeren.tk.common.net.entity

/**
 * Reply of /gift/receiveFlower. No caller reads a field of it yet.
 */
class GiveMeFlowerBean
