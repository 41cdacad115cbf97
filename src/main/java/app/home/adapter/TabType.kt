package app.home.adapter

/**
 * Enum class to represent the Type of a Tab.
 */
enum class TabType {
    /**
     * Tab lookups match the first tab of a given type.
     */
    OFFERS,
    ONLINE_SHOP
}
