/*
 * Reports a visible sponsored ad by passing the scroll view's on-screen rectangle, the
 * recommendation model and its view to the fragment's tracking helper.
 */
package com.velvevex.eci.ui.product.detail.view

import android.graphics.Rect
import android.view.View
import com.velvevex.mobile.model.local.ProductRecommendation
import app.databinding.ProductDetailBinding

internal class SponsoredAdTracker(
    private val binding: ProductDetailBinding,
    private val fragment: ProductDetailFragment
) : (ProductRecommendation, View) -> Unit {

    override fun invoke(visibleModel: ProductRecommendation, sponsoredAdView: View) {
        // A fresh Rect is made on each call and filled in global coordinates by
        // getGlobalVisibleRect.
        val rect = Rect()
        binding.scrollView.getGlobalVisibleRect(rect)
        ProductDetailFragment.trackVisibleSponsoredAd(fragment, rect, visibleModel, sponsoredAdView)
    }
}
