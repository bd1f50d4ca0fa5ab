/*
 * Holds the string keys for beauty settings, each key's value equal to its own name.
 */
package com.melmeren.tk.common.base

object BeautyKeys {
    const val BEAUTY_WHOLE = "BEAUTY_WHOLE"
    const val BEAUTY_WHOLE_VALUE = "BEAUTY_WHOLE_VALUE"
    const val BEAUTY_STICKER = "BEAUTY_STICKER"
    const val BEAUTY_FILTER = "BEAUTY_FILTER"
    const val BEAUTY_FILTER_VALUE = "BEAUTY_FILTER_VALUE"
}
