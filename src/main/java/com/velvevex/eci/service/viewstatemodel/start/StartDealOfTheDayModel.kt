/*
 * Carries the deal-of-the-day product, meaning its id, title, image, price, rating, sold-out flag
 * and landing page button, as start item view type 12; no field has a default, so every value must
 * be passed.
 */
package com.velvevex.eci.service.viewstatemodel.start

import com.velvevex.mobile.model.local.product.PriceModel
import com.velvevex.mobile.model.local.product.RatingModel

data class StartDealOfTheDayModel(
    val productId: Long,
    val title: String,
    val imageUrl: String,
    val priceModel: PriceModel,
    val ratingModel: RatingModel,
    val soldOut: Boolean,
    val landingPageButtonText: String,
    val landingPageButtonUrl: String,
) : StartItemModel {
    override val viewType: Int
        get() = 12
}
