/*
 * Wraps a LockableViewPager in a looping image carousel, with one indicator dot per real page. The
 * adapter pages are taken to hold a copy of the last real page at index 0 and a copy of the first
 * at index getRealCount() + 1. When one of these copies is selected, the listener records the real
 * page and jumps to it without animation once scrolling goes idle. A DataSetObserver, registered
 * in setAdapter and again on attach, resets the pager to item 1 and rebuilds the dots after each
 * adapter change. setPercentWidth resizes the view through its ConstraintLayout parent and pads
 * the pager so neighbouring pages peek in.
 */
package com.velvevex.eci.ui.common.view.viewpager

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.forEachIndexed
import androidx.viewpager.widget.ViewPager
import com.velvevex.eci.R
import com.velvevex.eci.ui.common.navigation.DisplayMetricsProvider
import com.velvevex.eci.ui.common.view.adapter.InfiniteImageViewPagerAdapter

class InfiniteViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Holds this view's own constraints, pinned to the parent on all four sides in init, for
     * updateHeightConstraint to apply.
     */
    private val constraintSet = ConstraintSet()
    /**
     * Stays -1 unless the adapterHeightRatio attribute was given.
     */
    private var heightRatio = -1f
    private var percentWidth = 100f
    private var pageMargin = 0
    private var adapter: InfiniteImageViewPagerAdapter? = null
    /**
     * Looked up on every access, so it resolves only after init has inflated the layout.
     */
    private val viewPager: LockableViewPager get() = findViewById(R.id.viewPager)
    private val llPageIndicatorContainer: LinearLayout get() = findViewById(R.id.llPageIndicatorContainer)

    init {
        if (attrs != null) {
            val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.InfiniteViewPager)
            pageMargin = styledAttributes.getDimensionPixelSize(R.styleable.InfiniteViewPager_pageMargin, 0)

            val heightDimension = DisplayMetricsProvider.getTypedValue(context, styledAttributes.getResourceId(R.styleable.InfiniteViewPager_adapterHeightRatio, 0))
            heightRatio = heightDimension.getFloat()
            styledAttributes.recycle()
        }
        // Connects left, right, top and bottom (ConstraintSet ids 1 to 4) to the parent (0).
        constraintSet.connect(id, 1, 0, 1)
        constraintSet.connect(id, 2, 0, 2)
        constraintSet.connect(id, 3, 0, 3)
        constraintSet.connect(id, 4, 0, 4)
        inflate(context, R.layout.view_infinite_viewpager, this)
    }

    fun setPercentWidth(percentWidth: Float) {
        this.percentWidth = percentWidth
        updateHeightConstraint()
        updatePagerLayout()
    }

    /**
     * Sets the pager to item 1, which is the first real page because index 0 holds a copy.
     */
    fun setAdapter(adapter: InfiniteImageViewPagerAdapter, pageChanged: ((Int) -> Unit)?) {
        this.adapter = adapter
        this.adapter?.apply {
            registerObserver()

            viewPager.adapter = this
            adapter.notifyDataSetChanged()

            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                private val threshold: Float = 0.5f
                private val minOffsetPixels = 1
                private var expectedPos = -1
                private var scrollPos = -1
                private var notifyPageChanged = -1
                private var isDragging = false
                private var sawLeftEdge = false

                // On idle, performs the jump recorded by onPageSelected, then reports scrollPos
                // only if it differs from the last reported page. State 1 is
                // SCROLL_STATE_DRAGGING.
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        if (expectedPos >= 0) {
                            viewPager.setCurrentItem(expectedPos, false)
                            expectedPos = -1
                        }

                        if (notifyPageChanged != scrollPos) {
                            pageChanged?.invoke(scrollPos)
                            notifyPageChanged = scrollPos
                        }
                    }

                    if (1 == state && !isDragging) {
                        isDragging = true
                        sawLeftEdge = true
                    } else {
                        isDragging = false
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    if (sawLeftEdge) {
                        // Uses the current position when the offset is under half a page and over
                        // one pixel; otherwise it uses position - 1.
                        scrollPos = if (threshold > positionOffset && positionOffsetPixels > minOffsetPixels) {
                            position
                        } else {
                            position - 1
                        }
                    }
                }

                // With 3 real pages, indices run 0 to 4. Index 0 shows dot 2 and jumps to 3, index
                // 4 shows dot 0 and jumps to 1, and index 2 shows dot 1.
                override fun onPageSelected(position: Int) {
                    // The first and last pages are copies; remember the real page to jump to once scrolling settles
                    val p = when (position) {
                        0 -> {
                            expectedPos = adapter.getRealCount()
                            adapter.getRealCount() - 1
                        }
                        adapter.getRealCount() + 1 -> {
                            expectedPos = 1
                            0
                        }
                        else -> {
                            expectedPos = -1
                            position - 1
                        }
                    }


                    updateIndicators(p)
                }

            })
            viewPager.setCurrentItem(1, false)
        }
    }

    /**
     * Runs from both setAdapter and onAttachedToWindow, so it can register the observer twice. An
     * IllegalStateException from the adapter is printed, not thrown.
     */
    private fun registerObserver() {
        try {
            adapter?.registerDataSetObserver(dataObserver)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun unregisterObserver() {
        try {
            adapter?.unregisterDataSetObserver(dataObserver)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerObserver()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterObserver()
    }

    /**
     * At 100% width, padding is clipped. Otherwise padding and pageMargin let side pages show, and
     * two offscreen pages on each side are kept so they are drawn.
     */
    private fun updatePagerLayout() {
        if (percentWidth == 100f) {
            viewPager.setClipToPadding(true)
        } else {
            viewPager.setClipToPadding(false) //make padding work

            viewPager.offscreenPageLimit = 2
            val metrics = DisplayMetricsProvider.getDisplayMetrics(context)
            // For example, a width of 1080px, percentWidth 80 and pageMargin 16 give (1080 - 864)
            // / 2 - 16 = 92px of padding on each side.
            val margin = (metrics.widthPixels - Math.round(metrics.widthPixels * percentWidth / 100)) / 2 - pageMargin
            viewPager.setPadding(margin, 0, margin, 0)
            viewPager.pageMargin = pageMargin
        }
        viewPager.adapter?.notifyDataSetChanged()
    }

    private fun updateHeightConstraint() {
        // Out-of-range widths are ignored, and nothing changes unless the parent is a
        // ConstraintLayout.
        if (percentWidth !in 1f..100f)
            return

        val parent = parent
        if (parent is ConstraintLayout) {
            // Height follows width. With heightRatio 0.5 and percentWidth 80, the ratio is
            // "H,100:40.0".
            constraintSet.setDimensionRatio(id, "H,100:" + (heightRatio * percentWidth))
            constraintSet.applyTo(parent)
            // Requests a second layout pass after the constraints are applied.
            parent.post(RelayoutRunnable(parent))
        }
    }

    private class RelayoutRunnable(private val layout: ConstraintLayout) : Runnable {
        override fun run() {
            layout.requestLayout()
        }
    }

    /**
     * Fires after each adapter change. It moves back to the first real page and shows dots only
     * for a scrollable adapter. A non-scrollable adapter gets its swipes locked, and an empty one
     * hides the pager.
     */
    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            adapter?.let {
                viewPager.setCurrentItem(1, false)
                if (it.isScrollable()) {
                    createIndicatorDots(it.getRealCount())
                    updateIndicators(0)
                } else {
                    llPageIndicatorContainer.removeAllViews()
                }
                viewPager.setSwipeLocked(!it.isScrollable())
                viewPager.visibility = if (it.getRealCount() <= 0) View.GONE else View.VISIBLE
            }
        }
    }

    private fun createIndicatorDots(count: Int) {
        llPageIndicatorContainer.removeAllViews()

        // A single page gets no dots.
        if (count > 1) {
            val layoutInflater = LayoutInflater.from(context)
            for (i in 0 until count) {
                val imageView = layoutInflater.inflate(R.layout.view_page_indicator_dot, null)
                llPageIndicatorContainer.addView(imageView)
            }
        }
    }

    /**
     * Assumes every child of the container is an ImageView, as inflated in createIndicatorDots.
     */
    private fun updateIndicators(selectedPosition: Int) {
        llPageIndicatorContainer.forEachIndexed { index, view ->
            (view as ImageView).setImageResource(if (index == selectedPosition) {
                R.drawable.ic_pagination_active
            } else {
                R.drawable.ic_pagination_inactive
            })
        }
    }
}
