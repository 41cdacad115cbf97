/*
 * A ViewPager that can turn off swiping at runtime. When it is locked, it neither consumes nor
 * intercepts touches and reports that it cannot scroll horizontally, so those events go to other
 * views.
 */
package com.velvevex.eci.ui.common.view.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class LockableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var swipeLocked = false

    fun setSwipeLocked(locked: Boolean) {
        swipeLocked = locked
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipeLocked) false else super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipeLocked) false else super.onInterceptTouchEvent(event)
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return if (swipeLocked) false else super.canScrollHorizontally(direction)
    }
}
