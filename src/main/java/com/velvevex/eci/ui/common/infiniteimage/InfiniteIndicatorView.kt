/*
 * Draws one indicator dot per teaser of a ViewPager2 whose adapter is a TaldaVexAdapter, and moves
 * the highlighted dot as pages change. attachViewPager must run first: it stores the pager and
 * adapter, builds the dots and registers the page callback. Pager positions become dot indices
 * through adapter.toTeaserIndex. adapterDataObserver is public so the owner can register it on the
 * adapter; it rebuilds the dots when the teaser count changes, and onDetachedFromWindow
 * unregisters it. selectedPosition is the state shared by all these paths.
 */
package com.velvevex.eci.ui.common.infiniteimage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.taldavex.TaldaVexAdapter
import app.resources.DrawableRes
import app.resources.LayoutRes
import kotlin.jvm.JvmOverloads
import logging.Logger

class InfiniteIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private lateinit var viewPager: ViewPager2
    private lateinit var adapter: TaldaVexAdapter
    /**
     * Index of the dot drawn as selected. It is -1 before the first rebuild, so getChildAt(-1)
     * returns null and no old dot is cleared.
     */
    private var selectedPosition: Int = -1

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (position != selectedPosition) {
                // The callback can fire before attachViewPager sets the adapter, and with zero
                // teasers there are no dots to update.
                if (this@InfiniteIndicatorView::adapter.isInitialized && adapter.teaserCount > 0)
                    updateIndicatorSelection(position)
            }
        }
    }

    val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            if (!this@InfiniteIndicatorView::viewPager.isInitialized) return
            // The cast assumes the pager still holds a TaldaVexAdapter; any other adapter throws
            // ClassCastException here.
            val teaserCount = (viewPager.adapter as TaldaVexAdapter).teaserCount
            // One teaser draws no dots, so a count of 1 against childCount 0 rebuilds on every
            // notification.
            if (teaserCount == childCount) return

            if (selectedPosition < teaserCount) {
                selectedPosition = viewPager.currentItem.toActualPosition()
            }
            rebuildIndicators()
        }

        // Each override funnels into onChanged(), so every notification triggers the same recount.
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            this.onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            this.onChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            this.onChanged()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            this.onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            this.onChanged()
        }
    }

    // Maps a pager position to the index of its indicator dot
    private fun Int.toActualPosition(): Int {
        return adapter.toTeaserIndex(this)
    }

    private fun hasAdapter(): Boolean = this::viewPager.isInitialized && viewPager.adapter != null

    private fun updateIndicatorSelection(position: Int) {
        val actualPosition = position.toActualPosition()
        if (selectedPosition == actualPosition) return

        // getChildAt returns null for an index outside 0 until childCount, such as -1, so the ?.
        // call skips the missing dot.
        val oldIndicator = getChildAt(selectedPosition) as AppCompatImageView?
        oldIndicator?.setImageResource(DrawableRes.indicatorDotUnselected)

        val newIndicator = getChildAt(actualPosition) as AppCompatImageView?
        newIndicator?.setImageResource(DrawableRes.indicatorDotSelected)

        selectedPosition = actualPosition
    }

    /**
     * Needs attachViewPager to have set both lateinit fields, or it throws. Example: 3 teasers
     * with the current page mapping to 1 give three dots, and only the second gets the selected
     * image. Zero or one teaser leaves no dots.
     */
    fun rebuildIndicators() {
        val itemCount = adapter.teaserCount
        val selectedSlide = viewPager.currentItem.toActualPosition()

        removeAllViews()
        if (itemCount > 1) {
            val inflater = LayoutInflater.from(context)
            for (index in 0 until itemCount) {
                val dotView = inflater.inflate(LayoutRes.indicatorDot, null) as AppCompatImageView?
                if (selectedSlide == index) {
                    dotView?.setImageResource(DrawableRes.indicatorDotSelected)
                }
                addView(dotView)
            }
        }
        // Set even when no dots were drawn, so later selection updates start from the current
        // teaser.
        selectedPosition = selectedSlide
    }

    /**
     * If the pager has no adapter yet, nothing is stored and no callback is registered.
     */
    fun attachViewPager(viewPager2: ViewPager2) {
        this.viewPager = viewPager2
        if (hasAdapter()) {
            adapter = this.viewPager.adapter as TaldaVexAdapter
            rebuildIndicators()

            // Unregistering first keeps repeated attach calls from adding the same callback twice.
            this.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            this.viewPager.registerOnPageChangeCallback(pageChangeCallback)
            // Replays the current page so the selection matches at once, without waiting for a
            // scroll.
            pageChangeCallback.onPageSelected(this.viewPager.currentItem)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering an observer that was never registered throws IllegalStateException, which
        // is only logged here.
        try {
            if (this::viewPager.isInitialized) {
                viewPager.adapter?.unregisterAdapterDataObserver(adapterDataObserver)
            }
        } catch (ex: IllegalStateException) {
            Logger.e(ex, "Error during unregisterAdapterDataObserver, seems was not registered before")
        }
    }
}
