/*
 * Pairs a choice id with its text and its options, which are read from the capitalized
 * ProductOptions key.
 */
package com.velvevex.mobile.model.remote.product

import com.fasterxml.jackson.annotation.JsonProperty

data class ProductChoice(
    val choiceId: Long = 0,
    val productChoiceLanguageSet: ProductChoiceLanguageSet = ProductChoiceLanguageSet(),
    @JsonProperty("ProductOptions") val productOptions: List<ProductOption> = emptyList(),
)
