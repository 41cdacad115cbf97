/*
 * Presents a swipeable product image gallery in a ViewPager. bindModel copies the model, drops AR
 * entries, picks an adapter and wires it to the pager with a page listener. The adapter maps
 * between virtual pager pages and real image indices. The listener moves the pager off the first
 * and last adapter pages without animation, updates the "n / count" label and publishes the real
 * index through currentPosition. Until bindModel produces an adapter, the listener does nothing
 * and currentTitle returns "".
 */
package com.velvevex.mobile.cake.imagegallery

import app.analytics4.AnalyticsManager
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.velvevex.mobile.model.local.product.gallery.ArModel
import com.velvevex.mobile.model.local.product.gallery.GalleryImage
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel
import app.ui.binding4.ZoomPagerBinding
import app.gallery.BaseGalleryAdapter
import app.gallery.GalleryPagerAdapter
import app.gallery.SimpleGalleryAdapter
import app.ui.helpers.deepCopy
import app.ui.helpers.dpToPxRounded
import app.image.ImageLoader
import java.util.Locale
import logging.Logger
import resources.BoolResIds
import app.translation.TranslationFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ImageGallery @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

  /**
   * Set after the first counted swipe, so the swipe event goes to analytics at most once per view
   * instance.
   */
  private var swiped: Boolean = false
  private var adapter: BaseGalleryAdapter? = null

  // Resolved lazily from the component's own scope, or else from the root scope
  private val translationFormatter: TranslationFormatter by inject()
  private val googleAnalyticsUtils: AnalyticsManager by inject()
  private val imageLoader: ImageLoader by inject()
  private val binding: ZoomPagerBinding =
    ZoomPagerBinding.inflate(LayoutInflater.from(context), this, true)
  /**
   * Starts at 0 so observers get a value even before bindModel runs.
   */
  private val position: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = 0 }

  /**
   * The label is 1-based: real index 2 of 5 reads "3 / 5".
   */
  private fun setPositionText(activePosition: Int, count: Int) {
    binding.label.text =
      String.format(Locale.ENGLISH, "%d / %d", activePosition + 1, count)
  }

  private val pageListener =
    object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

      override fun onPageScrollStateChanged(state: Int) {
        // Edge correction and position publishing only happen once scrolling has settled.
        if (state != ViewPager.SCROLL_STATE_IDLE) return
        val adapter = adapter ?: return

        // When the pager rests on the first or last adapter page, it is moved without animation to
        // the virtual page of real index 0 or realCount - 1.
        if (binding.pager.currentItem == 0) {
          binding.pager.setCurrentItem(adapter.toVirtualPosition(0), false)
        } else if (binding.pager.currentItem == adapter.count - 1) {
          binding.pager.setCurrentItem(adapter.toVirtualPosition(adapter.getRealCount() - 1), false)
        }
        position.value = adapter.toRealPosition(binding.pager.currentItem)
      }

      override fun onPageSelected(newPosition: Int) {
        val adapter = adapter ?: return
        val realPosition = adapter.toRealPosition(newPosition)
        setPositionText(realPosition, adapter.getRealCount())

        if (!swiped) {
          trackSwipe(realPosition, adapter.getRealCount())
        }
      }

      private fun trackSwipe(realPosition: Int, realCount: Int) {
        // Index 0 is excluded, so landing back on the first image is not counted, and with a
        // single image no index qualifies.
        if (realPosition in 1 until realCount) {
          googleAnalyticsUtils.trackEvent(
            category = "gallery",
            action = "swipe",
            label = String.format("image_%d", realPosition)
          )
          swiped = true
        }
      }
    }

  private fun createAdapter(
    productGalleryModel: ProductGalleryModel,
    preview: Boolean,
    isVariantGallery: Boolean,
  ): BaseGalleryAdapter? {
    // Deep copy of the gallery model, so the caller's model is left unchanged
    return try {
      // If the copy is null, no adapter is created and bindModel leaves the pager untouched.
      val galleryModelCopy = deepCopy(productGalleryModel) ?: return null
      // AR entries are removed from the copy only, and if nothing else remains the gallery gets no
      // adapter.
      galleryModelCopy.media.removeAll { it is ArModel }
      if (galleryModelCopy.media.isNotEmpty()) {
        if (isVariantGallery) {
          // Variant galleries use the simpler adapter, which gets neither translationFormatter nor
          // the preview flag.
          SimpleGalleryAdapter(galleryModelCopy.media, imageLoader)
        } else {
          GalleryPagerAdapter(translationFormatter, galleryModelCopy.media, preview, imageLoader)
        }
      } else {
        null
      }
    } catch (e: NullPointerException) {
      // A null dereference while copying or building the adapter is logged and treated as "no
      // adapter".
      Logger.error("Error during create adapter: $e")
      null
    }
  }

  private fun getScreenWidth(): Int {
    // Without an attached display this returns 0, which would give the landscape preview a height
    // of 0.
    val display = display ?: return 0
    // API 31 and above read the current window bounds, and older versions use the deprecated real
    // display size.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      context
        .createDisplayContext(display)
        .createWindowContext(WindowManager.LayoutParams.TYPE_APPLICATION, null)
        .getSystemService(WindowManager::class.java)
        .currentWindowMetrics
        .bounds
        .width()
    } else {
      val point = Point()
      @Suppress("DEPRECATION")
      display.getRealSize(point)
      point.x
    }
  }

  fun bindModel(
    productGalleryModel: ProductGalleryModel,
    start: Int = 0,
    preview: Boolean = false,
    isVariantGallery: Boolean = false,
  ) {
    with(productGalleryModel) {
      // The placeholder is added to the caller's own model, not to a copy, so the copy made later
      // is not empty.
      if (media.isEmpty()) {
        // Fallback for no images!
        media.add(GalleryImage("", "", ""))
      }
    }
    createAdapter(productGalleryModel, preview, isVariantGallery)?.let { adapter ->
      this.adapter = adapter
      binding.pager.let { pager ->
        pager.offscreenPageLimit = 2
        pager.adapter = adapter
        // start is a real index and is converted to a virtual page before it is applied.
        pager.setCurrentItem(adapter.toVirtualPosition(start))
        pager.addOnPageChangeListener(pageListener)
        // A phone in landscape showing a preview gets a pager height of three quarters of the
        // screen width, with integer division first: width 1080 gives 1080 / 4 * 3 = 810.
        if (!pager.context.resources.getBoolean(BoolResIds.tablet) &&
          pager.context.resources.getBoolean(BoolResIds.landscape) &&
          preview && !isVariantGallery
        ) {
          // Height is three quarters of the screen width
          val height = getScreenWidth() / 4 * 3
          val layoutParams = pager.layoutParams
          layoutParams.height = height
          minHeight = height
          pager.layoutParams = layoutParams
        } else if (pager.context.resources.getBoolean(BoolResIds.tablet) && preview && !isVariantGallery) {
          // This cast assumes the pager's layout params support margins, and it adds 32dp on the
          // left and right for tablet previews.
          pager.layoutParams.let {
            val params = it as ViewGroup.MarginLayoutParams
            params.setMargins(32.dpToPxRounded(), 0, 32.dpToPxRounded(), 0)
          }
        }
        val galleryImageCount = adapter.getRealCount()
        binding.apply {
          // With fewer than two real images, INVISIBLE is passed to the binding's
          // setVisibilityState.
          setVisibilityState(if (galleryImageCount < 2) View.INVISIBLE else View.VISIBLE)
        }

        // The label and LiveData take start directly rather than reading it back from the pager.
        setPositionText(start, adapter.getRealCount())
        position.value = start
      }
    }
  }

  val currentPosition: LiveData<Int>
    get() = position

  /**
   * The title is the image URL at the current real index, available only from GalleryPagerAdapter,
   * and "" for any other adapter or with no position.
   */
  val currentTitle: String
    get() = position.value?.let { index ->
      (adapter as? GalleryPagerAdapter)?.getImageUrl(index)
    } ?: ""

  @SuppressLint("ClickableViewAccessibility")
  fun setOnTapListener(clickListener: View.OnClickListener) {
    val tapDetector = GestureDetector(
      context,
      object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
          clickListener.onClick(binding.pager)
          return true
        }
      },
    )
    // Returning false lets the pager still handle the touch for swiping, while the detector only
    // watches for single taps.
    binding.pager.setOnTouchListener { _, event ->
      tapDetector.onTouchEvent(event)
      false
    }
  }
}
