/*
 * Holds three integer constants, 0, 1 and 2, under fixed names.
 */
package app.chatui

object ItemTypes {
    const val TYPE_FIRST = 0
    const val TYPE_SECOND = 1
    const val TYPE_THIRD = 2
}
