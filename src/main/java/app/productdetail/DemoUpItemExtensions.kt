/*
 * Turns DemoUpItem media entries and a Product into the gallery models the product detail screen
 * shows. toGalleryMediaItems sorts each entry by the two 3D checks and the language check. Entries
 * marked as 3D for a platform other than android are dropped. Other 3D entries become ArModel
 * objects. The remaining entries become VideoUp videos, unless their language rules them out.
 * toProductGalleryModel builds the full gallery from the product's own fields.
 */
package app.productdetail

import app.product.mapper.toGalleryItem
import app.product.mapper.toGalleryItems
import com.velvevex.eci.service.remote.model.extension.getShareString
import com.velvevex.eci.ui.product.detail.repository.model.DemoUpItem
import com.velvevex.mobile.model.local.product.gallery.ArModel
import com.velvevex.mobile.model.local.product.gallery.GalleryImage
import com.velvevex.mobile.model.local.product.gallery.GalleryMediaItem
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel
import com.velvevex.mobile.model.local.product.gallery.Video
import com.velvevex.mobile.model.remote.Product

fun DemoUpItem.isThreeSixty(): Boolean =
    contentType == "threed"

fun DemoUpItem.isNonAndroidThreeSixty() =
    isThreeSixty() && os != "android"

fun DemoUpItem.toArModel() : ArModel = ArModel(
    mediumUrl = startThumbURI,
    fileUri = fileURI,
    id = id.toString()
)

/**
 * Keeps the input order and reads each entry once.
 */
fun List<DemoUpItem>.toGalleryMediaItems(languageCode: String): List<GalleryMediaItem> {
    val mediaItems = mutableListOf<GalleryMediaItem>()
    for (demoUpItem in this) {
        with(demoUpItem) {
            // This check must come before the plain 3D check, because every non-android 3D entry
            // also passes isThreeSixty and would otherwise be added as an ArModel.
            if (this.isNonAndroidThreeSixty()) {
                continue
            } else if (this.isThreeSixty()) {
                mediaItems.add(this.toArModel())
                continue
            }

            // Only entries that are not 3D reach this point.
            if (!this.isInOtherLanguage(languageCode)) {
                mediaItems.add(this.toVideoUp())
            }
        }
    }
    // Returns a read-only copy of the collected items.
    return mediaItems.toList()
}

fun Product.toProductGalleryModel(): ProductGalleryModel {
    // A null media list gives an empty mutable list, so the gallery is never null.
    val combinedGalleryItems = media?.toGalleryItems()?.toMutableList() ?: mutableListOf<GalleryMediaItem>()
    // The cast gives null when the mapped main image is not a GalleryImage.
    val mainGalleryImage = mainImage.toGalleryItem() as? GalleryImage

    return ProductGalleryModel(
        combinedGalleryItems,
        mainGalleryImage,
        threeSixtyModels,
        videoFrames,
        videoIdsYoutube,
        videoIdsMovingImage,
        productId.toString(),
        productLanguageSet.title,
        shareText = getShareString()
    )
}

/**
 * The start thumb URI fills all three sizes, and the file URI is the stream.
 */
fun DemoUpItem.toVideoUp(): Video.VideoUp =
    Video.VideoUp(
        smallUrl = startThumbURI,
        mediumUrl = startThumbURI,
        largeUrl = startThumbURI,
        streamingUrl = fileURI,
        id = id.toString()
    )

/**
 * Example: a "fr" item asked for "de" is true and so skipped. The same item asked for "en" is
 * false and kept, as is any item whose language is "none".
 */
fun DemoUpItem.isInOtherLanguage(languageCode: String): Boolean =
    this.language != languageCode && this.language != "none" && languageCode != "en"
