/*
 * Binding adapter that hands a product gallery model to an ImageGallery view; with requireAll =
 * false an unset isVariantGallery arrives as false.
 */
package app.ui.binding4

import androidx.databinding.BindingAdapter
import com.velvevex.mobile.cake.imagegallery.ImageGallery
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel

object ImageGalleryBindings {
    @JvmStatic
    @BindingAdapter("productGalleryModel", "isVariantGallery", requireAll = false)
    fun setGalleryModel(
        imageGallery: ImageGallery,
        productGalleryModel: ProductGalleryModel?,
        isVariantGallery: Boolean
    ) {
        // A null model leaves the gallery unchanged.
        productGalleryModel?.let {
            imageGallery.bindModel(productGalleryModel, 0, true, isVariantGallery)
        }
    }
}
