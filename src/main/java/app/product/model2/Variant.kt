/*
 * Holds one product variant's codes, options and gallery; every field has a default, so it can be
 * built with no arguments.
 */
package app.product.model2

import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel

data class Variant (
    val ean: String = "",
    val erp: String = "",
    val options: List<Option> = emptyList(),
    val gallery: ProductGalleryModel = ProductGalleryModel()
)
