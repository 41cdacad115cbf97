/*
 * Builds each gallery page as a constraint layout holding one image view, then loads the item's
 * image and sets its accessibility label. Video and 360-degree items get an icon overlay, a colour
 * filter and blocked touch, while preview mode blocks touch on every image. Each page is created
 * from a virtual pager position mapped to a real list index. The returned layout is the object
 * that isViewFromObject compares against its view and that destroyItem removes from the container.
 */
package app.gallery

import app.translation.TranslationFormatter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.velvevex.mobile.cake.imageview.CenteredForegroundImageView
import com.velvevex.mobile.model.local.product.gallery.GalleryMediaItem
import com.velvevex.mobile.model.local.product.gallery.ThreeSixtyImage
import com.velvevex.mobile.model.local.product.gallery.Video

import app.image.ImageLoader

import ResourceIds2.AppResources
import ResourceIds2.Defaults
import ResourceIds2.DialogResources

/**
 * Adapter to page through images.
 */
internal class GalleryPagerAdapter(
    private val translationUtils: TranslationFormatter,
    private var galleryMediaList: List<GalleryMediaItem>,
    private val isPreview: Boolean,
    imageLoader: ImageLoader,
) : BaseGalleryAdapter(galleryMediaList, imageLoader, Defaults.GALLERY_PROGRESS_DRAWABLE) {

    private var primaryImageView: CenteredForegroundImageView? = null

    /**
     * The pager passes a virtual position, so it is reduced to an index into the media list before
     * any lookup.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val realPosition = toRealPosition(position)

        val layout = createLayout(collection)
        val imageView = createImageView(collection)

        // The image spans the full width but keeps its own height; the constraints below pin it to
        // all four edges, so it sits vertically centred in the page.
        layout.addView(
            imageView,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )
        // Must run after addView, because the cloned and applied constraint set only affects
        // children already in the layout with a matching id.
        applyConstraints(layout, imageView)

        val mediaItem = galleryMediaList[realPosition]
        loadImage(imageView, mediaItem)
        // Runs after loading, so the touch blocking it sets for video and 360-degree items
        // overrides the preview setting applied at creation.
        configureImage(imageView, mediaItem, realPosition)

        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as? View)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        primaryImageView = (obj as? FrameLayout)?.getChildAt(0) as? CenteredForegroundImageView
    }

    /**
     * Takes a real list index, not a virtual position, and returns an empty string when the index
     * is out of range or the item has no URL.
     */
    fun getImageUrl(position: Int): String = galleryMediaList.getOrNull(position)?.let { pickImageUrl(it) } ?: ""

    private fun createLayout(collection: ViewGroup): ConstraintLayout {
        val layout = ConstraintLayout(collection.context)
        layout.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        return layout
    }

    private fun createImageView(collection: ViewGroup): CenteredForegroundImageView {
        return CenteredForegroundImageView(collection.context).apply {
            setTouchBlocked(isPreview)
            setForegroundScale(1.5f)
            // A generated id is needed because ConstraintSet addresses views only by id.
            id = View.generateViewId()
        }
    }

    private fun applyConstraints(layout: ConstraintLayout, imageView: CenteredForegroundImageView) {
        val constraint = ConstraintSet()
        constraint.clone(layout)

        constraint.connect(imageView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraint.connect(imageView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraint.connect(imageView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraint.connect(imageView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        constraint.applyTo(layout)
    }

    private fun configureImage(imageView: CenteredForegroundImageView, mediaItem: GalleryMediaItem, realPosition: Int) {
        // The label is one-based over the real item count, so the first of 3 items is formatted
        // with 1 and 3.
        imageView.contentDescription = translationUtils.getTranslatedString(
            DialogResources.GALLERY_ITEM_CONTENT_DESCRIPTION,
            realPosition + 1,
            getRealCount()
        )

        // Plain images fall into the empty else branch and keep only the label and the preview
        // touch setting.
        when (mediaItem) {
            is ThreeSixtyImage -> {
                imageView.setForegroundResource(Defaults.ICON_THREE_SIXTY, AppResources.MEDIA_OVERLAY_BACKGROUND)
                imageView.setColorFilter(ContextCompat.getColor(imageView.context, AppResources.MEDIA_COLOR_FILTER))
                imageView.setTouchBlocked(true)
            }
            is Video -> {
                imageView.setForegroundResource(Defaults.ICON_VIDEO, AppResources.MEDIA_OVERLAY_BACKGROUND)
                imageView.setColorFilter(ContextCompat.getColor(imageView.context, AppResources.MEDIA_COLOR_FILTER))
                imageView.setTouchBlocked(true)
            }
            else -> {
            }
        }
    }
}
