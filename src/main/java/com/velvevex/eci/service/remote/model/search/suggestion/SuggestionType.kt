/*
 * Categories a suggestion collection can belong to; UNKOWN serves as the default.
 */
package com.velvevex.eci.service.remote.model.search.suggestion

enum class SuggestionType {
    UNKOWN,
    SEARCH_TERM,
    PRODUCT_NAME,
    CAMPAIGN,
    BRAND
}
