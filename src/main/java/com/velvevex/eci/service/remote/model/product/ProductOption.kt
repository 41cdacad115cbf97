/*
 * Models one option: an id, zero by default, and its localized text.
 */
package com.velvevex.eci.service.remote.model.product

data class ProductOption(
    val optionId: Long = 0,
    val productOptionLanguageSet: ProductOptionLanguageSet = ProductOptionLanguageSet()
)
