/*
 * Converts remote product and variant media into the gallery UI model, keeping only Image entries
 * and mapping each to a GalleryImage with its three URL sizes.
 */
package app.product.mapper

import app.ui.helpers.anyMatch
import com.velvevex.mobile.model.local.product.gallery.GalleryImage
import com.velvevex.mobile.model.local.product.gallery.GalleryMediaItem
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel
import com.velvevex.mobile.model.remote.Image
import com.velvevex.mobile.model.remote.Media
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.product.ProductVariant

/**
 * A null media list gives an empty mutable list; since toGalleryItem always builds a GalleryImage,
 * the as? cast never yields null here.
 */
internal fun Product.toGalleryModel() =
    ProductGalleryModel(
        media = media?.toGalleryItems()?.toMutableList() ?: mutableListOf(),
        mainImage = mainImage.toGalleryItem() as? GalleryImage,
        threeSixtyModels = threeSixtyModels,
        videoFrames = videoFrames,
        videoIdsYoutube = videoIdsYoutube,
        videoIdsMovingImage = videoIdsMovingImage,
        productId = productId.toString(),
        productName = productLanguageSet.title
    )

/**
 * Only media and mainImage are set, with the product's main image used when the variant's is null;
 * the other parameters keep their defaults.
 */
internal fun ProductVariant.toVariantGalleryModel(
    product: Product
) = ProductGalleryModel(
    // Falls back to the product's media when the variant has no images
    media = (if (media.anyMatch { it is Image }) media else product.media)?.toGalleryItems()?.toMutableList()
        ?: mutableListOf(),
    mainImage = (mainImage ?: product.mainImage).toGalleryItem() as? GalleryImage
)

internal fun Image.toGalleryItem(): GalleryMediaItem = GalleryImage(
    smallUrl = smallUrl,
    mediumUrl = mediumUrl,
    largeUrl = largeUrl
)

internal fun List<Media>.toGalleryItems(): List<GalleryMediaItem> = filterIsInstance<Image>().map {
    it.toGalleryItem()
}
