/*
 * Carries a star rating, a count and two URLs, and hands both URLs to a click callback supplied by
 * the creator.
 */
package com.velvevex.mobile.model.local.product

import android.view.View

data class RatingModel(
    val ratingStars: Float = 0f,
    val ratingCount: Int = 0,
    val ratingUrl: String = "",
    val legacyRatingTemplateUrl: String = "",
    val textSize: Int = 12,
    val ratingClickListener: (ratingUrl: String, templateUrl: String) -> Unit = { _, _ -> }
) {
    // Ignores the clicked view and passes ratingUrl first, then legacyRatingTemplateUrl, to the
    // callback; the default callback does nothing.
    fun onRatingClick(view: View) {
        ratingClickListener(ratingUrl, legacyRatingTemplateUrl)
    }
}
