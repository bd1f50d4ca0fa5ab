/*
 * Five constants: NONE plus the four sides of a rectangle.
 */
package com.melmeren.tk.common.base

enum class Edge {
    NONE, LEFT, RIGHT, TOP, BOTTOM;
}
