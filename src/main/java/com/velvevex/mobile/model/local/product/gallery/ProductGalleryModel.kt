/*
 * Builds a product's gallery media list and carries it between Android components as a Parcelable.
 * On construction, init falls back to the main image when media is empty. It then rebuilds the 360
 * entries from threeSixtyModels and the video entries from space-separated id strings.
 * createFromParcel feeds the restored list back through the constructor, so init runs again after
 * unparcelling. writeToParcel and createFromParcel must keep one field order.
 */
package com.velvevex.mobile.model.local.product.gallery

import android.os.Parcel
import android.os.Parcelable
import com.velvevex.mobile.model.remote.ThreeSixtyModel
import appsupport.JsonParser

data class ProductGalleryModel(
    var media: MutableList<GalleryMediaItem> = mutableListOf(),
    val mainImage: GalleryImage? = null,
    val threeSixtyModels: List<ThreeSixtyModel> = listOf(),
    val videoFrames: String = "",
    val videoIdsYoutube: String = "",
    val videoIdsMovingImage: String = "",
    val productId: String = "",
    val productName: String = "",
    val isRetailProduct: Boolean = false,
    val shareText: String = ""
) : Parcelable {

    init {
        // Without media items, the main image becomes the only gallery entry
        if (media.isEmpty() && mainImage != null) {
            media = mutableListOf(GalleryImage(mainImage.smallUrl, mainImage.mediumUrl, mainImage.largeUrl))
        }
        if (media.isNotEmpty()) {
            if (threeSixtyModels.isNotEmpty()) {
                // Clearing old 360 entries first means a re-run of init, as after unparcelling,
                // leaves one entry per model rather than duplicates.
                media.removeAll { it is ThreeSixtyImage }
                // Each model's index becomes its id, e.g. two models give "0" and "1"; a model
                // without images gets an empty URL.
                threeSixtyModels.forEachIndexed { i, model ->
                    model.threeSixtyImages.let { img ->
                        media.add(ThreeSixtyImage(i.toString(), img.firstOrNull()?.smallUrl ?: ""))
                    }
                }
            }

            if (hasWebViewVideo()) {
                // Old videos are removed for the same reason, so no carried-over video becomes the
                // thumbnail source.
                media.removeAll { it is Video }

                // Videos use the first media item as their thumbnail
                val thumbSmall = media[0].smallUrl
                val thumbMedium = media[0].mediumUrl
                val thumbLarge = media[0].largeUrl
                // Splitting "a  b" yields "a", "", "b", so blanks are skipped and two videos are
                // added; moving-image ids come first, then YouTube, then frames.
                videoIdsMovingImage.split(" ").forEach { url ->
                    if (url.isNotBlank()) {
                        media.add(Video.Moving(url, thumbSmall, thumbMedium, thumbLarge))
                    }
                }
                videoIdsYoutube.split(" ").forEach { url ->
                    if (url.isNotBlank()) {
                        media.add(Video.Youtube(url, thumbSmall, thumbMedium, thumbLarge))
                    }
                }
                videoFrames.split(" ").forEach { url ->
                    if (url.isNotBlank()) {
                        media.add(Video.Frames(url, thumbSmall, thumbMedium, thumbLarge))
                    }
                }
            }
        }
    }

    private fun hasWebViewVideo(): Boolean {
        // Uses isNotEmpty, so a string of only spaces still counts and clears old videos while
        // adding none.
        return videoIdsMovingImage.isNotEmpty() || videoIdsYoutube.isNotEmpty() || videoFrames.isNotEmpty()
    }

    fun getArModelLink(): String? {
        // Returns the first ArModel's fileUri, or null when there is none.
        return (media.find { it is ArModel }?.let { it as ArModel })?.fileUri
    }

    fun hasArModel(): Boolean {
        return media.any { it is ArModel }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first, so createFromParcel knows how many items to read.
        parcel.writeInt(media.size)
        media.forEach { parcel.writeSerializable(it) }
        parcel.writeSerializable(mainImage)
        parcel.writeInt(threeSixtyModels.size)
        threeSixtyModels.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(videoFrames)
        parcel.writeString(videoIdsYoutube)
        parcel.writeString(videoIdsMovingImage)
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeInt(if (isRetailProduct) 1 else 0)
        parcel.writeString(shareText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductGalleryModel> {
        override fun createFromParcel(parcel: Parcel): ProductGalleryModel {
            val size = parcel.readInt()
            val list: MutableList<GalleryMediaItem> = mutableListOf()
            repeat(size) {
                // Each item is cast back to GalleryMediaItem, so every media type put in the list
                // must be serializable.
                list.add(parcel.readSerializable() as GalleryMediaItem)
            }
            // Fields are read in the order writeToParcel wrote them.
            return ProductGalleryModel(
                list,
                parcel.readSerializable() as GalleryImage?,
                mutableListOf<ThreeSixtyModel>().apply {
                    repeat(parcel.readInt()) {
                        add(ThreeSixtyModel.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProductGalleryModel?> {
            return arrayOfNulls(size)
        }
    }
}

fun String.parseProductGalleryModelFromJson(): ProductGalleryModel {
    return JsonParser.fromJson(this, ProductGalleryModel::class.java)
}
