/*
 * Converts a remote rating into a RatingModel that also carries the click listener.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.remote.Rating

/**
 * The bare 16 is passed by position, so it fills RatingModel's fifth parameter.
 */
fun Rating.toRatingModel(ratingClickListener: (url: String, ratingTemplateUrl: String) -> Unit): RatingModel = RatingModel(
        ratingStars = ratingStars,
        ratingCount = ratingCount,
        ratingUrl = ratingUrl,
        legacyRatingTemplateUrl = legacyRatingTemplateUrl,
        16,
        ratingClickListener = ratingClickListener
    )
