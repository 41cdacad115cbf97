/*
 * Holds a product variant's per-language price, discount, delivery and content texts as a
 * LanguageSpec. Every field has an empty default, so the class can also be built with no
 * arguments.
 */
package com.velvevex.eci.service.remote.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.eci.model.LanguageSpec

/**
 * Two list fields read explicit capitalized JSON names, "CharacteristicsContentTexts" and
 * "Contents", rather than their property names.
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
