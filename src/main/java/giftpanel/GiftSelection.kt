package giftpanel

/**
 * The selected gift of GiftDialog: tab (0 gifts, 1 bag) and position in that tab's list.
 */
data class GiftSelection(var parentIndex: Int, var childIndex: Int)
