/*
 * Holds a product's texts for one language as mutable fields and extends LanguageSpec; every field
 * has a default, so any can be left unset.
 */
package com.velvevex.mobile.model.remote

import com.fasterxml.jackson.annotation.JsonProperty

data class ProductLanguageSet(
    var title: String = "",
    var subtitle: String = "",
    var htmlSubtitle: String = "",
    var priceText: String = "",
    var pricePrefix: String = "",
    var discountText: String = "",
    var specialDescription: String = "",
    var description: String = "",
    var product: Product? = null,
    var deliveryOnlineInfo: String = "",
    var labelText: String = "",
    @JsonProperty("Contents")
    var contents: List<ProductLanguageSetContent> = listOf(),
    @JsonProperty("CharacteristicsContentTexts")
    var characteristicsContentTexts: List<String> = listOf(),
    var packagingTextOrSubtitle: String = "",
    var packagingText: String = "",
    var deliveryRestrictionInfo: String = ""
) : LanguageSpec()
