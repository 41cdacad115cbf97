package com.velvevex.eci.ui.common.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.image.ImageLoader

/**
 * Pages through images without end: with more than one image, page 0 repeats the last image and
 * the page after the last repeats the first (InfiniteViewPager jumps from those copies to the real
 * pages).
 */
open class InfiniteImageViewPagerAdapter(
    private val imageUrls: List<String>,
    private val imageLoader: ImageLoader
) : PagerAdapter() {

    fun getRealCount(): Int = imageUrls.size

    fun isScrollable(): Boolean = getRealCount() > 1

    override fun getCount(): Int = if (isScrollable()) getRealCount() + 2 else getRealCount()

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val realPosition = if (isScrollable()) (position - 1 + getRealCount()) % getRealCount() else position
        val imageView = ImageView(container.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageLoader.loadImage(imageView, imageUrls[realPosition])
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
