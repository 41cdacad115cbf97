/*
 * Shows a horizontal row of dot views, one per ViewPager page, and draws the dot for the current
 * page with the selected drawable and all others with the unselected one. attachToViewPager builds
 * the row through setDotCount, registers a listener whose onPageSelected calls highlightPosition,
 * and then highlights the pager's current item. Dot size, spacing and both drawables are read once
 * during construction, so every dot created later uses them.
 */
package com.velvevex.eci.old.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.resources.DrawableRes
import app.resources.StyleableAttrs

class IndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var dotSize = 0
    private var dotMargin = 0

    private var selectedDrawable: Drawable? = null
    private var unselectedDrawable: Drawable? = null

    /**
     * Only page selection changes the dots; the scroll and state callbacks are left empty.
     */
    private val pageListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            highlightPosition(position)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    init {
        orientation = HORIZONTAL
        readAttributes(context, attrs)

        // No pager exists in the layout editor, so five sample dots with the first one highlighted
        // are shown instead.
        if (isInEditMode) {
            setDotCount(5)
            highlightPosition(0)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, StyleableAttrs.IndicatorView).apply {
            // Size and margin are both read from the same attribute and fall back to 10 px when it
            // is unset.
            dotSize = getDimensionPixelSize(StyleableAttrs.IndicatorViewDimension, 10)
            dotMargin = getDimensionPixelSize(StyleableAttrs.IndicatorViewDimension, 10)

            recycle()
        }

        selectedDrawable = ContextCompat.getDrawable(context, DrawableRes.indicatorSelected)
        unselectedDrawable = ContextCompat.getDrawable(context, DrawableRes.indicatorUnselected)
    }

    private fun highlightPosition(selectedPosition: Int) {
        val childCount = childCount
        // A position equal to or above the dot count throws; for example, a pager showing item 5
        // with only 5 dots fails here.
        if (selectedPosition >= childCount) {
            throw IndexOutOfBoundsException("Selected position $selectedPosition is out of bounds")
        }
        for (i in 0 until childCount) {
            getChildAt(i).background = if (i == selectedPosition) selectedDrawable else unselectedDrawable
        }
    }

    private fun setDotCount(dotCount: Int) {
        // Surplus dots are removed from the start of the row until the count matches, and a count
        // of zero clears the row.
        while (dotCount < childCount) {
            removeViewAt(0)
        }
        while (dotCount > childCount) {
            View(context).apply {
                background = unselectedDrawable
                layoutParams = LayoutParams(dotSize, dotSize).apply {
                    // Half the margin goes on each side, so neighbouring dots end up a full
                    // dotMargin apart; for example, 10 px gives 5 px per side.
                    leftMargin = dotMargin / 2
                    rightMargin = dotMargin / 2
                }
                addView(this)
            }
        }
    }

    fun attachToViewPager(pager: ViewPager, dotCount: Int) {
        // Removing the listener first keeps repeated attaches to the same pager from registering
        // it twice.
        pager.removeOnPageChangeListener(pageListener)
        setDotCount(dotCount)
        pager.addOnPageChangeListener(pageListener)

        // The pager's current item must be highlighted now, because the listener only reports
        // later selections.
        highlightPosition(pager.currentItem)
    }

}
