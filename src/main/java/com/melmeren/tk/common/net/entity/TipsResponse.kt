package com.melmeren.tk.common.net.entity

/**
 * Reply of /paperTape/getPaperTape. No caller reads a field of it yet.
 */
class TipsResponse
