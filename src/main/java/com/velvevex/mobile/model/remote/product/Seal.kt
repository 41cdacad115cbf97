/*
 * Describes a product seal by image and alt text, plus a highlight flag.
 */
package com.velvevex.mobile.model.remote.product

data class Seal(
    val altText: String = "",
    val image: String = "",
    val isHighlight: Boolean = false
)
