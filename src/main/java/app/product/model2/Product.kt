/*
 * Groups a product's identifiers, variants, choices and gallery; every field has a default, so an
 * empty instance can be built.
 */
package app.product.model2

import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel

data class ProductDetails(
    val productId: String = "",
    val lidlProductNumber: String = "",
    val ean: String = "",
    val variants: List<Variant> = emptyList(),
    val choices: List<Choice> = emptyList(),
    val gallery: ProductGalleryModel = ProductGalleryModel(),
    val selectedVariant: VariantState = VariantState.Pending,
)
