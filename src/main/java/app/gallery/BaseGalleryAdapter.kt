/*
 * Lets a pager scroll through gallery media as if the list repeated, by showing more virtual
 * positions than there are items. Subclasses map each virtual position back to a list index with
 * toRealPosition. They then load that item's best available image URL through the shared loader,
 * using the optional progress drawable.
 */
package app.gallery

import android.view.View
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.velvevex.mobile.model.local.product.gallery.GalleryMediaItem

import app.image.ImageLoader

/**
 * Adapter to page through images.
 */
open class BaseGalleryAdapter(
    galleryMediaList: List<GalleryMediaItem>,
    private val imageLoader: ImageLoader,
    private val progressDrawableId: Int = -1
) : PagerAdapter() {

    private val itemCount = galleryMediaList.size

    /**
     * With more than one item the pager sees eight times as many pages, so 3 items give 24 virtual
     * pages; a single item or an empty list is shown as is.
     */
    override fun getCount(): Int {
        return if (itemCount > 1) {
            itemCount * INFINITE_FACTOR
        } else {
            itemCount
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    fun getRealCount(): Int = itemCount

    fun toRealPosition(virtualPosition: Int): Int {
        return virtualPosition % itemCount
    }

    /**
     * Starts in the middle of the virtual range so the user can swipe either way. With 3 items,
     * count is 24 and real index 1 becomes 12 + 1 = 13, which toRealPosition turns back into 13 %
     * 3 = 1.
     */
    fun toVirtualPosition(realPosition: Int): Int {
        val startIndex = count / 2
        return startIndex + realPosition
    }

    protected fun loadImage(imageView: ImageView, mediaItem: GalleryMediaItem): Unit? {
        val imageUrl = pickImageUrl(mediaItem)

        return imageUrl?.let {
            imageLoader.loadImage(imageView, imageUrl, progressDrawableId)
        }
    }

    /**
     * Picks the largest non-empty URL; when all three are empty it returns null and loadImage
     * never calls the loader.
     */
    protected fun pickImageUrl(image: GalleryMediaItem): String? {
        return when {
            image.largeUrl.isNotEmpty() -> image.largeUrl
            image.mediumUrl.isNotEmpty() -> image.mediumUrl
            image.smallUrl.isNotEmpty() -> image.smallUrl
            else -> null
        }
    }

    companion object {
        private const val INFINITE_FACTOR = 8
    }
}
