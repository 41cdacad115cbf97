/*
 * Models one choice with its localized text and options, read from the capitalized ProductOptions
 * JSON key.
 */
package com.velvevex.eci.service.remote.model.product

import com.fasterxml.jackson.annotation.JsonProperty

data class ProductChoice(
    val choiceId: Long = 0,
    val productChoiceLanguageSet: ProductChoiceLanguageSet = ProductChoiceLanguageSet(),
    @JsonProperty("ProductOptions")
    val productOptions: List<ProductOption> = listOf()
)
