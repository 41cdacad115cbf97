/*
 * Screen states that the variant fragment collects: loading, error, or content whose defaults
 * describe an empty screen with no selection and stock hidden.
 */
package com.velvevex.mobile.store.availability.presentation.fragments.variant

import app.product.model2.FenteRoSignet
import app.product.model2.Variant
import app.product.model2.Choice
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel

sealed class VariantUiState {
    object Loading : VariantUiState()
    object Error : VariantUiState()
    /**
     * The fragment binds the whole Content state to the layout's variantState variable, and only
     * choices feeds the list adapter.
     */
    data class Content(
        val lidlProductId: String = "",
        val variants: List<Variant> = emptyList(),
        val choices: List<Choice> = emptyList(),
        val gallery: ProductGalleryModel = ProductGalleryModel(),
        val selectedVariant: ProductState = ProductState.Empty,
        val showStock: Boolean = false,
        val signetModel: FenteRoSignet = FenteRoSignet()
    ) : VariantUiState()
}
