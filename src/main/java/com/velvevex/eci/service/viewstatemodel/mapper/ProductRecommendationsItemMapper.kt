/*
 * Wraps the Product entries of a recommendation container into a ProductRecommendationsItemModel,
 * reusing the shared recommendation mapper for each product and using the container title as the
 * item title.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import app.animation.ResourceHelper
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.start.ProductRecommendationsItemModel
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.recommendations.RecommendationContainer
import shoppinglist2.ShoppingListViewModel

/**
 * Container items that are not Products are filtered out. When no tracking text is passed, each
 * product's bestseller tracking text is the container title. An empty string is not null, so it is
 * kept as given.
 */
fun RecommendationContainer.toItemModel(
    shoppingListRepository: ShoppingListViewModel,
    translationUtils: TranslationFormatter,
    resourceUtils: ResourceHelper,
    firebaseUtils: AnalyticsTracker,
    configRepository: ConfigManager,
    trackingBestsellerPositionAndTitle: String? = null
) = ProductRecommendationsItemModel(
    containerItems.filterIsInstance<Product>().map { product ->
        product.mapToProductRecommendationViewStateModel(
            shoppingListRepository = shoppingListRepository,
            translationUtils = translationUtils,
            resourceUtils = resourceUtils,
            firebaseUtils = firebaseUtils,
            configRepository = configRepository,
            trackingBestsellerPositionAndTitle = trackingBestsellerPositionAndTitle
                ?: recommendationContainerLanguageSet.title
        )
    }.toMutableList(),
    recommendationContainerLanguageSet.title
)
