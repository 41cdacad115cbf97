package com.velvevex.eci.ui.product.detail.view

import androidx.compose.material.MaterialTheme
import ui.product.agerating.AgeRating
import androidx.compose.runtime.Composable
import com.velvevex.eci.service.viewstatemodel.AgeRatingModel

/**
 * Renders AgeRating for the given model, wrapped in MaterialTheme.
 */
@Composable
internal fun AgeRatingContent(ageRatingModel: AgeRatingModel) {
    MaterialTheme {
        AgeRating(ageRatingModel)
    }
}
