/*
 * Wraps a single sku string as an immutable value compared by content.
 */
package com.velvevex.mobile.model.remote.lanrovik

data class SponsoredSearchProduct(
    val sku: String
)
