/*
 * Enumerates six search sections as fixed constants, NONE among them.
 */
package app.search5

enum class SearchSection {
    NONE,
    SEARCH_HISTORY_AND_TOP_TRENDS,
    SEARCH_SUGGESTIONS,
    PRODUCTS,
    FILTER,
    PROPERTY_FILTER
}
