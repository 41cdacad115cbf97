/*
 * Holds search parameters and product filters; it has no defaults, so every field must be
 * supplied.
 */
package com.velvevex.mobile.model.remote.citrusads

data class CitrusSearchRequest(
    val sessionId: String,
    val catalogId: String,
    val placement: String,
    val searchTerm: String,
    val maxNumberOfAds: Int,
    val productFilters: List<String>
)
