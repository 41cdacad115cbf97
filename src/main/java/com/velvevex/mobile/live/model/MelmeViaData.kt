/*
 * Carries an action name with one item and a cart of items, overriding equality and hashing so two
 * instances with the same cart contents count as equal even when they hold different array
 * objects.
 */
package com.velvevex.mobile.live.model

data class MelmeViaData(val action: String = "", val item: Item = Item(), val cart: Array<Item> = emptyArray()) {

    // Arrays need content-based comparison and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MelmeViaData

        if (action != other.action) return false
        if (item != other.item) return false
        if (!cart.contentEquals(other.cart)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + item.hashCode()
        // Uses contentHashCode so hashing matches the contentEquals check in equals.
        result = 31 * result + cart.contentHashCode()
        return result
    }
}
