/*
 * Immutable pair of flags for country setup and the default online-shop tab, with equality and
 * hashing over both flags. Its toString uses the label SetupTabs.
 */
package app.cart.hint

class SetupTabsState(
    val isCountryFullyInitialized: Boolean,
    val useOnlineShopTabAsDefault: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetupTabsState) return false
        if (isCountryFullyInitialized != other.isCountryFullyInitialized) return false
        if (useOnlineShopTabAsDefault != other.useOnlineShopTabAsDefault) return false
        return true
    }

    override fun hashCode(): Int {
        var h = isCountryFullyInitialized.hashCode()
        // Uses Boolean hashes 1231 and 1237. For example, true and false give 1231*31+1237 =
        // 39398.
        return h * 31 + useOnlineShopTabAsDefault.hashCode()
    }

    override fun toString(): String {
        return "SetupTabs(isCountryFullyInitialized=$isCountryFullyInitialized, useOnlineShopTabAsDefault=$useOnlineShopTabAsDefault)"
    }
}
