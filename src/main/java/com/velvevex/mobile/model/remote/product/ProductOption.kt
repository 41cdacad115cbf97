/*
 * One product option with its id, localized text, thumbnail URL and selected flag.
 */
package com.velvevex.mobile.model.remote.product

data class ProductOption(
    val optionId: Long = 0,
    val productOptionLanguageSet: ProductOptionLanguageSet = ProductOptionLanguageSet(),
    val thumbnailUrl: String = "",
    val selected: Boolean = false
)
