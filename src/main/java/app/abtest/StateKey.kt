/*
 * Describes remote configuration entries for cart state, a string cart id and an integer item
 * count, each with a fixed key and an empty or zero default; isEnabled reports a private flag that
 * starts false.
 */
package app.abtest

import app.remoteconfig.ConfigEntry

sealed class StateKey <T> : ConfigEntry<T> {
    data class CartId(override val value: String = "") : StateKey<String>() {
        override val key = "CART_ID"
        private val description: String = "the id of the northwind cart currently used"
        override val type = String::class.java
        override val defaultValue: String = ""
    }

    data class ItemCountKey(override val value: Int = 0) : StateKey<Int>() {
        override val defaultValue = 0
        override val key = "ITEM_COUNT"
        private val description: String = "number of products in the cart"
        /**
         * Int::class.java yields the primitive int class, not java.lang.Integer.
         */
        override val type = Int::class.java
    }
    override fun isEnabled(): Boolean = loaded
    private var loaded = false
}
