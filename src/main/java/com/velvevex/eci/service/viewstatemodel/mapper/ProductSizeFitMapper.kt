/*
 * Derives the size-fit view model from a product rating plus a caller-supplied image and highlight
 * colour.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import com.velvevex.eci.service.viewstatemodel.product.SizeFitModel
import com.velvevex.mobile.model.remote.Rating

/**
 * The text falls back to the overlay label when the size label is empty. The five fit buckets are
 * mirrored, so very-small takes the very-large count while good stays in place. Counts of 1, 2, 3,
 * 4 and 5 sum to 15.
 */
fun Rating.toSizeFitModel(
    imageUrl: String,
    highlightColor: Int
) = SizeFitModel(
    sizeFitText = if (sizeRatingLabel.isEmpty()) { sizeRatingOverlayLabel } else { sizeRatingLabel },
    sizeRatingSummary = sizeRatingOverlayLabel,
    isSizeMatchingGood = isSizeMatchingGood,
    verySmallFitRatings = sizeFitsVeryLargeCount,
    smallFitRatings = sizeFitsLargeCount,
    goodFitRatings = sizeFitsGoodCount,
    largeFitRatings = sizeFitsSmallCount,
    veryLargeFitRatings = sizeFitsVerySmallCount,
    areRatingsAvailable = sizeRatingLabel.isNotEmpty() || sizeRatingUrl.isNotEmpty(),
    sumOfRatings = sizeFitsVerySmallCount + sizeFitsSmallCount + sizeFitsGoodCount + sizeFitsLargeCount + sizeFitsVeryLargeCount,
    imageUrl = imageUrl,
    highlightColor = highlightColor,
    sizeRatingUrl = sizeRatingUrl
)
