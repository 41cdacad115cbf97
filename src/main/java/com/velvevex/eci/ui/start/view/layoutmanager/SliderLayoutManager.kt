/*
 * Sizes every item so that a fixed number of them span the screen width, on top of a standard
 * LinearLayoutManager. The context and window manager come from the RecyclerView in
 * onAttachedToWindow, so nothing can be measured before the manager is attached. Each onMeasure
 * recomputes itemWidth, and generateLayoutParams hands that width to every item view inflated
 * against the RecyclerView.
 */
package com.velvevex.eci.ui.start.view.layoutmanager

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resources.IntegerResources

class SliderLayoutManager protected constructor() : LinearLayoutManager(null) {
    /**
     * Set only in onAttachedToWindow; reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var windowManager: WindowManager
    private var padding = 0
    /**
     * Stays 0 until the first onMeasure, so layout params generated before then get width 0.
     */
    private var itemWidth = 0

    // Screen width split into the configured number of items, minus the padding
    private fun calculateItemWidth(): Int {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        val columnCount = context.resources.getInteger(IntegerResources.sliderItemsPerScreen)
        // Integer division, for example 1080 px wide with 3 items per screen and padding 0 gives
        // 360; a count of 0 throws ArithmeticException.
        return screenWidth / columnCount - padding
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        context = view.context
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)
        // Computed after the superclass measure, so the new width applies only to layout params
        // generated from this point on.
        itemWidth = calculateItemWidth()
    }
}
