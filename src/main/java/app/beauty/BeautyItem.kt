/*
 * Holds the mutable display and state fields of one beauty entry; only id takes part in identity.
 */
package app.beauty

/**
 * One entry of a beauty list (category, strength, filter, makeup or sticker) of BeautyManager.
 * Items are equal when their ids are equal: BeautyManager finds an item by a fresh one with that id.
 */
class BeautyItem {
    var id: Int = 0
    var name: String = ""
    var iconRes: Int = 0
    var value: Int? = null
    var selected: Boolean = false
    var modelPath: String = ""
    var state: String? = null

    override fun equals(other: Any?) = other is BeautyItem && other.id == id

    /**
     * Returns the id itself, so hashed sets and maps agree with the id-only equals.
     */
    override fun hashCode() = id
}
