/*
 * Extends PositionResolver, so rows can resolve positions and request refreshes through one
 * reference.
 */
package app.im.callback

/**
 * The chat list adapter as its rows and the chat page see it: range refreshes by type
 * (0 top insert, 2 append, 4 all, 5 removal, 6 one row) and scrolling the panel list to its end.
 */
interface ChatAdapter : PositionResolver {
    fun onRangeChanged(rangeType: Int, eventData: Int)

    fun refreshPanel()
}
