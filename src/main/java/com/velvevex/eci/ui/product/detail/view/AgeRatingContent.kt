package com.velvevex.eci.ui.product.detail.view

import P.a
import ui.product.agerating.AgeRating
import androidx.compose.runtime.Composable
import com.velvevex.eci.service.viewstatemodel.AgeRatingModel

/**
 * Renders AgeRating for the given model, wrapped in a.
 */
@Composable
internal fun AgeRatingContent(ageRatingModel: AgeRatingModel) {
    a {
        AgeRating(ageRatingModel)
    }
}
