package com.melmeren.tk.common.net.entity

/**
 * Reply of /visitor. No caller reads a field of it yet.
 */
class WhoSeeMeResponse
