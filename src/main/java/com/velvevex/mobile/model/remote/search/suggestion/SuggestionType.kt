/*
 * Kinds of suggestion collection; UNKOWN is the default SuggestionCollection type.
 */
package com.velvevex.mobile.model.remote.search.suggestion

enum class SuggestionType {
    UNKOWN,
    SEARCH_TERM,
    PRODUCT_NAME,
    CAMPAIGN,
    BRAND
}
