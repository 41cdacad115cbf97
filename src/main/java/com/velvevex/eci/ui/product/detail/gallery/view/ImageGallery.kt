package com.velvevex.eci.ui.product.detail.gallery.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.p
import androidx.viewpager.widget.ViewPager
import com.velvevex.eci.R
import com.velvevex.eci.databinding.LayoutImageGalleryBinding
import com.velvevex.eci.intent.DisplayUtils
import com.velvevex.eci.ui.common.tracking.googleanalytics.GoogleAnalyticsUtils
import com.velvevex.eci.ui.common.utils.TranslationUtils
import com.velvevex.eci.ui.common.view.gallery.ImageGalleryAdapter
import com.velvevex.eci.ui.product.detail.gallery.model.PageIndicatorType
import com.velvevex.eci.ui.product.detail.viewstatemodel.ProductGalleryImage
import com.velvevex.eci.ui.product.detail.viewstatemodel.ProductGalleryModel
import java.util.Locale
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The image gallery displays each visual media available for a product.
 * It indicates the currently visible media item and if the product has more than one image
 * it allows the user to navigate back and forth through the media.
 * The control scrolls the user to the media item visible when it is initialised.
 * It also exposes a LiveData object that emits any changes to the visible product image
 * The 'current page indicator' is graphical for products with between 2 and 10 images.
 * Above 10 images it is only represented by a textual count.
 */
class ImageGallery @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    private var adapter: ImageGalleryAdapter? = null

    private val googleAnalyticsUtils: GoogleAnalyticsUtils by inject()
    private val translationUtils: TranslationUtils by inject()

    private val binding: LayoutImageGalleryBinding =
        LayoutImageGalleryBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Loaded once and shared by every dot view.
     */
    private val activeIndicator: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_pagination_active)
    }

    private val inActiveIndicator: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_pagination_inactive)
    }

    private val currentPosition = p<Int>().apply {
        a(0)
    }

    private var swipeTracked = false

    private val pageChangeListener = object : ViewPager.f {

        override fun a(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun b(state: Int) {
            // The wrap-around and the published page wait until the pager reports
            // SCROLL_STATE_IDLE, so the current item is settled first.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                adapter?.let { pAdapter ->
                    when (binding.vpZoom.c()) {
                        // The adapter has more pages than real images. Its first and last pages (0
                        // and count - 1) are remapped to the virtual positions of the first and
                        // last real image.
                        0 -> binding.vpZoom.a(pAdapter.getVirtualPosition(0), false)
                        pAdapter.count - 1 -> binding.vpZoom.a(pAdapter.getVirtualPosition(pAdapter.getRealCount() - 1), false)
                    }

                    // Observers get the real image index, never the adapter's virtual position.
                    currentPosition.a(pAdapter.getRealPosition(binding.vpZoom.c()))
                }
            }
        }

        override fun a(position: Int) {
            adapter?.let { pAdapter ->
                val derivedPosition = pAdapter.getRealPosition(position)

                updatePageIndicator(derivedPosition, pAdapter.getRealCount())

                // Only the first change to a real index of 1 or more is tracked. The flag is never
                // reset, so rebinding does not send the event again.
                if (!swipeTracked && derivedPosition >= 1 && pAdapter.getRealCount() > derivedPosition) {
                    googleAnalyticsUtils.trackEvent(
                        "gallery",
                        "swipe",
                        String.format(Locale.ENGLISH, "image_%d", derivedPosition)
                    )
                    swipeTracked = true
                }
            }
        }
    }

    /**
     * Set the clickListener invoked on a single tap on the gallery
     * @param clickListener listener notified with the zoom view pager as the clicked view
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setOnImageClickListener(clickListener: OnClickListener) {
        val touchListener = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    clickListener.onClick(binding.vpZoom)
                    return true
                }
            }
        )

        // Calling this again replaces the previous touch listener, so only the latest click
        // listener is notified.
        binding.vpZoom.setOnTouchListener(PageTouchListener(touchListener))
    }

    /**
     * Binds the viewModel to the view
     * @param productForGallery
     * @param startIndex - position of image to display when view is displayed.
     * Defaults to first image if no value passed in.
     */
    fun bindProduct(productForGallery: ProductGalleryModel, startIndex : Int = 0, isPortrait : Boolean = false) {
        // The placeholder entry is added to the caller's model so that createAdapter never returns
        // null here. An empty product then shows one placeholder page.
        if (productForGallery.media.isEmpty()) {
            productForGallery.media += ProductGalleryImage("", "", "")
        }

        createAdapter(productForGallery, isPortrait)?.let { pAdapter ->
            adapter = pAdapter

            binding.vpZoom.apply {
                a(pAdapter)
                c(2)
                b(pAdapter.getVirtualPosition(startIndex))
                a(pageChangeListener)
            }

            val antecedent = pAdapter.getRealCount()

            // For example, 0 or 1 image shows no indicator, 2 to 10 show dots, and 12 images show
            // "3 / 12" on the third image.
            val pageIndicatorType = when (antecedent) {
                in Int.MIN_VALUE..1 -> PageIndicatorType.None
                in 2..10 -> PageIndicatorType.Graphical
                else -> PageIndicatorType.Textual
            }

            binding.pageIndicatorType = pageIndicatorType
            // set pageIndicator to startIndex
            rebuildPageIndicator(pAdapter.getRealCount(), startIndex)
            // Publishes the start page at once, because nothing else reports it until the page
            // changes.
            currentPosition.a(startIndex)
        }
    }

    fun getCurrentPageLiveData(): LiveData<Int> = currentPosition

    fun isZoomed(): Boolean {
        // Gives false when nothing is bound yet or no current item view exists.
        return adapter?.getCurrentItemView()?.isZoomed() ?: false
    }

    private fun updatePageIndicator(currentPosition: Int, count: Int) {
        binding.pageIndicatorType.let {
            // The None type matches no branch, so it leaves the indicator untouched.
            when (it) {
                is PageIndicatorType.Textual -> binding.clPageIndicatorContainer.findViewById<TextView>(R.id.llTextualPageIndicator).text =
                    String.format(Locale.ENGLISH, "%d / %d", currentPosition + 1, count)
                is PageIndicatorType.Graphical ->
                    (0 until count).forEach { position ->
                        val indicator: ImageView? =
                            binding.clPageIndicatorContainer.findViewById<LinearLayout>(R.id.llGraphicalPageIndicator)
                                .getChildAt(position) as? ImageView

                        indicator?.background = if (position == currentPosition) activeIndicator else inActiveIndicator
                    }
            }
        }
    }

    private fun rebuildPageIndicator(count: Int, currentPosition: Int) {
        if (binding.pageIndicatorType is PageIndicatorType.Graphical) {
            // Old dots are cleared so that rebinding with a different image count does not stack
            // them up.
            binding.clPageIndicatorContainer.findViewById<LinearLayout>(R.id.llGraphicalPageIndicator).removeAllViews()

            // 4dp on each side puts 8dp between neighbouring dots.
            val margin = DisplayUtils.dpToPx(4f, context.resources)

            val params = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.setMargins(margin, 0, margin, 0)

            (0 until count).forEach {
                binding.clPageIndicatorContainer.findViewById<LinearLayout>(R.id.llGraphicalPageIndicator)
                    .addView(ImageView(context), params)
            }
        }
        // Runs for every indicator type, so the textual count is also set on bind.
        updatePageIndicator(currentPosition, count)
    }

    private fun createAdapter(product: ProductGalleryModel?, isPortrait: Boolean): ImageGalleryAdapter? =
        if (product == null || product.media.isEmpty()) null else {
            ImageGalleryAdapter(
                translationUtils, product.media, isPortrait, R.drawable.placeholder_lidllogo_small
            )
        }

    private class PageTouchListener(private val touchListener: GestureDetector) : OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            // Intercept touch event and delegate single tap gesture to the gesture detector
            // Other gestures are transferred to childView via return false
            touchListener.onTouchEvent(event)
            return false
        }
    }
}
