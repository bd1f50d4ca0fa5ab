/*
 * Implementations must return a message for every position; null is not allowed.
 */
package app.im.callback

import com.melmeren.tk.common.net.entity.ImMessageInfo

/**
 * Maps an adapter position to the message shown there.
 */
interface PositionResolver {
    fun getItem(position: Int): ImMessageInfo
}
