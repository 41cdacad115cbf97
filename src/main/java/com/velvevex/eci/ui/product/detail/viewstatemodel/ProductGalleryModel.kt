/*
 * Builds the ordered media list for a product gallery and carries it across Android parcels.
 * Construction runs the init block, which rebuilds media from plain images or the main image and
 * then appends a 360° entry and video entries. The 360° URL builder comes from Koin. writeToParcel
 * and ParcelCreator share one field order, and restoring calls the constructor, so init runs again
 * on the restored media.
 */
package com.velvevex.eci.ui.product.detail.viewstatemodel

import android.os.Parcel
import android.os.Parcelable
import com.velvevex.eci.old.ui.util.StringUtils
import com.velvevex.eci.ui.product.detail.gallery.threesixty.ThreeSixtyDegreeUrlBuilder
import org.koin.core.KoinComponent
import org.koin.core.get

@Suppress("LongParameterList")
data class ProductGalleryModel(
    var media: MutableList<ProductGalleryMedia>,
    val mainImage: ProductGalleryImage?,
    val threeSixtyDegreeLength: Int,
    val threeSixtyDegreeId: String,
    val videoFrames: String,
    val videoIdsYoutube: String,
    val videoIdsMovingImage: String,
    val templateUrl: String,
    val productId: String,
    val productName: String

) : Parcelable, KoinComponent {

    // Falls back to the main image when no media is given, then appends the 360° view and the videos.
    init {
        var imageList: MutableList<ProductGalleryMedia> =
            media.filterNot { it is ThreeSixtyDegreeMedia || it is VideoMedia }.toMutableList()
        if (imageList.isEmpty()) {
            mainImage?.let {
                imageList = listOf<ProductGalleryMedia>(ProductGalleryImage(it.url, it.altText, it.title)).toMutableList()
            }
        }
        // With no images and no main image, media ends empty even when 360° or video data exists.
        if (imageList.isNotEmpty()) {
            if (hasThreeSixtyDegree()) {
                val generator = get<ThreeSixtyDegreeUrlBuilder>()
                val url = generator.buildUrl(templateUrl, 1)
                imageList.add(ThreeSixtyDegreeMedia(threeSixtyDegreeId, url))
            }

            if (hasVideo()) {
                // The first image is the cover for every video, and videos are added as moving
                // images, then YouTube, then frames.
                val coverImage = imageList[0]
                coverImage.let { cover ->
                    splitVideoIdsMovingImage().forEach { if (it.isNotBlank()) imageList.add(VideoMedia.MovingImage(it, cover.url, cover.altText, cover.title)) }
                    splitVideoIdsYoutube().forEach { if (it.isNotBlank()) imageList.add(VideoMedia.Youtube(it, cover.url, cover.altText, cover.title)) }
                    splitVideoFrames().forEach { if (it.isNotBlank()) imageList.add(VideoMedia.Frame(it, cover.url, cover.altText, cover.title)) }
                }
            }
        }
        // imageList is a copy of media without any earlier 360° entry or videos, so they are
        // added only once.
        media = imageList
    }

    companion object {

        @JvmField
        val CREATOR = ParcelCreator()
    }

    /**
     * This is true when media is empty but mainImage is set.
     */
    fun hasMedia(): Boolean = !media.isEmpty() || mainImage != null
    fun hasVideo(): Boolean = StringUtils.hasContent(videoIdsMovingImage) || StringUtils.hasContent(videoIdsYoutube) || StringUtils.hasContent(videoFrames)
    /**
     * A 360° entry needs both an id and a template URL, because the URL is built from the
     * template.
     */
    fun hasThreeSixtyDegree(): Boolean = StringUtils.hasContent(threeSixtyDegreeId) && StringUtils.hasContent(templateUrl)

    /**
     * Splitting is on single spaces, so "a  b" gives "a", "", "b"; init drops the blank piece.
     */
    fun splitVideoIdsMovingImage(): List<String> = videoIdsMovingImage.split(" ")
    fun splitVideoIdsYoutube(): List<String> = videoIdsYoutube.split(" ")
    fun splitVideoFrames(): List<String> = videoFrames.split(" ")

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the creator knows how many serialized items to read before the
        // scalar fields.
        parcel.writeInt(media.size)
        for (mediaItem in media) {
            parcel.writeSerializable(mediaItem)
        }
        parcel.writeSerializable(mainImage)
        parcel.writeInt(threeSixtyDegreeLength)
        parcel.writeString(threeSixtyDegreeId)
        parcel.writeString(videoFrames)
        parcel.writeString(videoIdsYoutube)
        parcel.writeString(videoIdsMovingImage)
        parcel.writeString(templateUrl)
        parcel.writeString(productId)
        parcel.writeString(productName)
    }

    class ParcelCreator : Parcelable.Creator<ProductGalleryModel> {

        override fun createFromParcel(parcel: Parcel): ProductGalleryModel {
            val count = parcel.readInt()
            val media = ArrayList<ProductGalleryMedia>(count).apply {
                for (n in 0 until count) {
                    // Each item must deserialize to a ProductGalleryMedia, or the cast throws.
                    val item = parcel.readSerializable()
                    add(item as ProductGalleryMedia)
                }
            }
            // The arguments are read in exactly the order writeToParcel wrote them; reordering
            // either side shifts every later field.
            return ProductGalleryModel(
                media,
                parcel.readSerializable() as ProductGalleryImage?,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * The array is filled with nulls and sized by the caller.
         */
        override fun newArray(size: Int): Array<ProductGalleryModel?> = arrayOfNulls(size)
    }
}
