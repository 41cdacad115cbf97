/*
 * Builds each page as a frame layout that fills the pager and holds one plain image view. The
 * item's best URL is loaded with no progress drawable, so the base default of -1 is passed.
 */
package app.gallery

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.velvevex.mobile.model.local.product.gallery.GalleryMediaItem

import app.image.ImageLoader

/**
 * Adapter to page through images.
 */
internal class SimpleGalleryAdapter(
    private var galleryMediaList: List<GalleryMediaItem>,
    imageLoader: ImageLoader,
) : BaseGalleryAdapter(galleryMediaList, imageLoader) {

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val realPosition = toRealPosition(position)

        val imageView = AppCompatImageView(collection.context)

        val layout = FrameLayout(collection.context)
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The tag uses the virtual position, so with 3 items page 13 is tagged productImage_13
        // while it shows item 1.
        layout.tag = "productImage_$position"
        layout.addView(imageView, layout.layoutParams)

        val mediaItem = galleryMediaList[realPosition]
        loadImage(imageView, mediaItem)

        collection.addView(layout)

        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as? View)
    }
}
