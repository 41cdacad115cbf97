/*
 * When the checked view is a zoomed-in CenteredForegroundImageView, its canScrollBy answer decides
 * whether the pager yields the horizontal drag to it instead of paging.
 */
package com.velvevex.mobile.cake.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.velvevex.mobile.cake.imageview.CenteredForegroundImageView

class ZoomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    override fun canScroll(v: View?, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        if (v is CenteredForegroundImageView && v.isZoomedIn()) {
            return v.canScrollBy(dx)
        }

        return super.canScroll(v, checkV, dx, x, y)
    }
}
