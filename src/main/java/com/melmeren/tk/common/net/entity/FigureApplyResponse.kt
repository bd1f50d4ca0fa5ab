package com.melmeren.tk.common.net.entity

/**
 * Reply of /home/getFigureApplyInfo. No caller reads a field of it yet.
 */
class FigureApplyResponse
