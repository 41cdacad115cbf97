/*
 * Supplies ViewPager pages for flyer images, one inflated page per FlyerImageModel. Each page
 * loads the downloaded file path when isDownloaded is set, otherwise the remote URL, through
 * ImageLoader. setFlyerImages replaces the list, and because getItemPosition returns
 * POSITION_NONE, every page is rebuilt. A touch listener on each zoomable image passes zoomEnabled
 * to setTouchDisabled and calls zoomListener the first time the zoom differs from 1. The flag
 * behind that first call is reset whenever a page is instantiated.
 */
package flyer.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.image.ImageLoader
import com.velvevex.mobile.flyer.R
import app.preview.FlyerImageModel
import com.velvevex.mobile.flyer.ui.fragment.imageview.ZoomImageView

class FlyerImagePagerAdapter(private val imageLoader: ImageLoader, private val zoomListener: () -> Unit) : PagerAdapter() {

    private var currentPosition = 0
    /**
     * One flag is shared by all pages, so creating any later page clears it and lets the listener
     * fire again.
     */
    private var zoomNotified = false
    private var zoomEnabled: Boolean = false

    private var flyerImages: List<FlyerImageModel> = listOf()

    override fun destroyItem(viewGroup: ViewGroup, position: Int, view: Any) {
        viewGroup.removeView(view as View)
    }

    override fun getCount(): Int = flyerImages.size

    override fun getItemPosition(any: Any): Int {
        // Reporting POSITION_NONE makes notifyDataSetChanged destroy and recreate every page
        // instead of keeping old views.
        return PagerAdapter.POSITION_NONE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
        zoomNotified = false
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.flyer_image_page, viewGroup, false)

        currentPosition = position

        val image = view.findViewById<ZoomImageView>(R.id.flyer_zoom_image)
        // Either path may be null, and loadImage turns null into an empty string before handing it
        // to ImageLoader.
        flyerImages[position].let { flyerImageModel ->
            loadImage(image, if (flyerImageModel.isDownloaded) flyerImageModel.filePath else flyerImageModel.imageUrl)
        }
        image.setOnTouchListener(this::onZoomTouch)
        // The tag lets callers find a page's view, so position 3 is tagged "flyerImage_3".
        view.tag = getImageTag(position)

        viewGroup.addView(view)
        return view
    }

    // Notifies the zoom listener once per instantiated page as soon as the image leaves its base scale.
    @SuppressLint("ClickableViewAccessibility")
    private fun onZoomTouch(v: View, event: MotionEvent): Boolean {
        (v as? ZoomImageView)?.apply {
            setTouchDisabled(zoomEnabled)

            if (getCurrentZoom() != 1f && !zoomNotified) {
                zoomListener.invoke()
                zoomNotified = true
            }
        }
        // Returning false leaves the event unconsumed, so the zoom view's own touch handling still
        // runs.
        return false
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj
    fun getImageTag(pos: Int) = "flyerImage_$pos"

    fun setFlyerImages(flyerImageList: List<FlyerImageModel>) {
        flyerImages = flyerImageList
        notifyDataSetChanged()
    }

    fun setZoomEnabled(enabled: Boolean) {
        this.zoomEnabled = enabled
    }

    private fun loadImage(imageView: ImageView, image: String?) {
        imageLoader.loadImage(imageView, image.orEmpty())
    }
}
