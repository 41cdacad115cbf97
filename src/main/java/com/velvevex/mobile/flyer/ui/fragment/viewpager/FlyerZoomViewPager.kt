/*
 * A ViewPager for flyer pages that locates the current page's zoom image view and lets it take
 * drags while zoomed. Every touch goes to a gesture detector before normal pager handling, so a
 * confirmed single tap calls onTapListener. onStartScroll adds a page-change listener that fires
 * when a drag begins.
 */
package com.velvevex.mobile.flyer.ui.fragment.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.viewpager.widget.ViewPager
import com.velvevex.mobile.flyer.ui.fragment.imageview.ZoomImageView
import flyer.adapter.FlyerImagePagerAdapter
import resources.ViewIds

class FlyerZoomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    /**
     * Defaults to a no-op, so taps do nothing until a caller assigns a listener.
     */
    var onTapListener: () -> Unit = {}

    private val gestureDetector = GestureDetectorCompat(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            // A confirmed single tap excludes taps that turn into a double tap, so a double tap
            // does not call the listener.
            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                onTapListener()
                return super.onSingleTapConfirmed(event)
            }
        }
    )

    /**
     * Returns null when the adapter is not a FlyerImagePagerAdapter or no child carries the tag
     * for currentItem.
     */
    private fun findCurrentPageView(): View? =
        findViewWithTag((adapter as? FlyerImagePagerAdapter)?.getImageTag(currentItem))

    /**
     * Null if there is no page, no view with that id, or that view is not a ZoomImageView.
     */
    fun getCurrentZoomImageView() =
        findCurrentPageView()?.findViewById<View>(ViewIds.flyer_zoom_image) as? ZoomImageView

    /**
     * A true result leaves the drag to the child. While the image is zoomed, its canScrollBy(dx)
     * alone decides, and the pager only pages when that returns false.
     */
    override fun canScroll(v: View?, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        return if (v != null && v is ZoomImageView) {
            when {
                // When user is zooming in, each movement MUST move the ZoomImageView
                // NOT the ViewPager!
                v.isZoomed() -> v.canScrollBy(dx)

                else -> super.canScroll(v, checkV, dx, x, y)
            }
        } else {
            super.canScroll(v, checkV, dx, x, y)
        }
    }

    /**
     * Calls listener each time the user starts dragging the pager.
     */
    fun onStartScroll(listener: () -> Unit) = addOnPageChangeListener(object : SimpleOnPageChangeListener() {
        override fun onPageScrollStateChanged(state: Int) {
            // Fires only on entering the dragging state, not on settling or idle.
            if (state == SCROLL_STATE_DRAGGING) listener()
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The detector's result is ignored, and the pager's own handling decides the return value.
        gestureDetector.onTouchEvent(ev)
        return super.onTouchEvent(ev)
    }
}
