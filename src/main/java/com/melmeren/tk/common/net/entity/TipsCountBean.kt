package com.melmeren.tk.common.net.entity

/**
 * Reply of /paperTape/getFreePaperTapeNum. No caller reads a field of it yet.
 */
class TipsCountBean
