/*
 * Returns the gallery of the first variant that matches the selections in a content view state.
 */
package app.product.variant2

import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel
import com.velvevex.mobile.store.availability.presentation.fragments.variant.VariantUiState

class GetVariantGallery(
    private val getAllMatchingVariants: GetAllMatchingVariants,
) {
    fun getGallery(viewState: VariantUiState.Content): ProductGalleryModel {
        // first() throws NoSuchElementException when no variant carries all the selected option
        // ids.
        return getAllMatchingVariants.getMatchingVariants(
            variants = viewState.variants,
            choices = viewState.choices,
        ).first().gallery
    }
}
