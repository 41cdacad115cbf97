/*
 * Holds one product variant's localized price, discount and delivery texts plus characteristic and
 * content lists.
 */
package com.velvevex.mobile.model.remote

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default, so absent fields come out empty; the two lists are bound to
 * capitalized JSON keys whatever the property names are.
 */
data class ProductVariantLanguageSet(
    val pricePrefix: String = "",
    val discountText: String = "",
    val priceText: String = "",
    val deliveryOnlineInfo: String = "",
    @JsonProperty("CharacteristicsContentTexts")
    val charastericsContentTexts: List<String> = emptyList(),
    @JsonProperty("Contents")
    val contents: List<ProductLanguageSetContent> = emptyList(),
    val deliveryRestrictionInfo: String = ""
) : LanguageSpec()
