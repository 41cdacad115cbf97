/*
 * A ViewPager that gives paging control to a zoomed child. When a child implementing ZoomState is
 * zoomed in, that child's canPan(dx) decides whether the drag scrolls the child instead of turning
 * the page.
 */
package com.velvevex.eci.ui.common.view.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.velvevex.eci.ui.common.view.zoom.ZoomState

class ZoomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    override fun canScroll(v: View?, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        if (v != null && v is ZoomState) {
            val matrixTouchListener = v as ZoomState
            if (matrixTouchListener.isZoomed()) {
                return matrixTouchListener.canPan(dx)
            }
        }
        return super.canScroll(v, checkV, dx, x, y)
    }
}
