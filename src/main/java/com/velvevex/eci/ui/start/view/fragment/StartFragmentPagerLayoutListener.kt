package com.velvevex.eci.ui.start.view.fragment

import android.view.View
import android.view.ViewTreeObserver
import androidx.viewpager2.widget.ViewPager2

class StartFragmentPagerLayoutListener(
    private val view: View,
    private val fragment: StartFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Either dimension above zero counts as laid out; the listener removes itself, so
        // auto-scroll starts once.
        if (view.measuredWidth > 0 || view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            view as ViewPager2
            fragment.startAutoScroll()
        }
    }
}
