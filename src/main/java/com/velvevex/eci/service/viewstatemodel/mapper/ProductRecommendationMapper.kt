/*
 * Turns remote product data into ProductRecommendation view-state models for carousels and
 * sponsored slots, and turns one recommendation back into a Google Analytics ecommerce product.
 * The plain product list, detail-page section and sponsored search mappers all send each product
 * through mapToProductRecommendationViewStateModel, passing along the shopping list, translation,
 * resource, analytics and config collaborators it needs. Sponsored hits first load each product
 * from ProductRepository and then attach the impression id and payload. No state is kept between
 * calls, and each mapping reads shopping-list membership and the A/B flag at the moment it runs.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import androidx.databinding.ObservableBoolean
import app.abtest.FeatureFlag
import app.abtest.Preference
import app.animation.ResourceHelper
import app.config.ConfigManager
import app.device.isPurchasable
import app.device.toSlimProduct
import app.firebase.AnalyticsTracker
import pricing.LabelSize
import pricing.mapEnergyLabels
import pricing.createPriceModel
import app.recommendation.ProductRepository
import app.signet.toSignetListModel
import app.tracking.sanitizeUrlPath
import app.tracking.selectErpNumber
import app.translation.TranslationFormatter
import com.velvevex.mobile.model.local.ProductRecommendation
import com.velvevex.mobile.model.local.ProductRecommendationList
import com.velvevex.mobile.model.local.Products
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.ProductRecommendationDetailPage
import com.velvevex.mobile.model.remote.ProductRecommendationType
import com.velvevex.mobile.model.remote.lanrovik.SponsoredSearchResponse
import com.velvevex.mobile.model.remote.lanrovik.getImpressionId
import com.velvevex.mobile.model.remote.lanrovik.getImpressionPayload
import shoppinglist2.ShoppingListViewModel

/**
 * Maps each product in order with the default RECOMMENDATION type and no bestseller tracking text.
 * A null receiver or a null products list yields an empty list rather than an error.
 */
fun Products?.mapProductsToRecommendations(
    shoppingListRepository: ShoppingListViewModel,
    translationUtils: TranslationFormatter,
    resourceUtils: ResourceHelper,
    firebaseUtils: AnalyticsTracker,
    configRepository: ConfigManager,
    energyEfficiencyClick: ((productId: String, energyEfficiencyClass: Long, isMainLabel: Boolean, type: EecType?) -> Unit)?
): List<ProductRecommendation> = mutableListOf<ProductRecommendation>().apply {
    this@mapProductsToRecommendations?.products?.forEach {
        add(
            it.mapToProductRecommendationViewStateModel(
                shoppingListRepository = shoppingListRepository,
                translationUtils = translationUtils,
                resourceUtils = resourceUtils,
                firebaseUtils = firebaseUtils,
                configRepository = configRepository,
                energyEfficiencyClick = energyEfficiencyClick
            )
        )
    }
}

/**
 * Produces one ProductRecommendationList per section, keeping each section's order, type and
 * title. The section type is passed down, so every product in a section carries that same type. A
 * null page or null sections gives an empty result, and a section with no products gives a list
 * with no items.
 */
fun ProductRecommendationDetailPage?.mapDetailPageToRecommendationLists(
    shoppingListRepository: ShoppingListViewModel,
    translationUtils: TranslationFormatter,
    resourceUtils: ResourceHelper,
    firebaseUtils: AnalyticsTracker,
    configRepository: ConfigManager,
    energyEfficiencyClick: ((productId: String, energyEfficiencyClass: Long, isMainLabel: Boolean, type: EecType?) -> Unit)?
): List<ProductRecommendationList> = mutableListOf<ProductRecommendationList>().apply {
    this@mapDetailPageToRecommendationLists?.sections?.forEach { productRecommendationSection ->
        add(
            ProductRecommendationList(
                productRecommendationSection.type,
                productRecommendationSection.title,
                productRecommendationSection.products.map {
                    it.mapToProductRecommendationViewStateModel(
                        shoppingListRepository = shoppingListRepository,
                        translationUtils = translationUtils,
                        resourceUtils = resourceUtils,
                        firebaseUtils = firebaseUtils,
                        configRepository = configRepository,
                        productRecommendationType = productRecommendationSection.type,
                        energyEfficiencyClick = energyEfficiencyClick
                    )
                }
            )
        )
    }
}

/**
 * The id is the tracking ERP number when present, otherwise the numeric product id as text. The
 * brand passes through sanitizeUrlPath before it is set, and the caller supplies the list
 * position.
 */
fun ProductRecommendation.toAnalyticsProduct(position: Int): com.google.android.gms.analytics.ecommerce.Product =
    com.google.android.gms.analytics.ecommerce.Product().setId(trackingErp ?: productId.toString())
        .setName(title)
        .setBrand(brandName.sanitizeUrlPath())
        .setCategory(primaryCategoryName)
        .setPosition(position)

/**
 * Resolves each sponsored search hit to a full product by fetching it with the configured country
 * and language codes, one fetch per hit in list order. Hits whose fetch fails or returns no data
 * are dropped without notice, so the result can be shorter than the input and later items move up
 * a position.
 */
fun List<SponsoredSearchResponse>?.mapSponsoredSearchResponses(
    productDetailRepository: ProductRepository,
    resourceUtils: ResourceHelper,
    translationUtils: TranslationFormatter,
    shoppingListRepository: ShoppingListViewModel,
    energyEfficiencyClick: ((productId: String, energyEfficiencyClass: Long, isMainLabel: Boolean, type: EecType?) -> Unit)?,
    firebaseUtils: AnalyticsTracker,
    configRepository: ConfigManager
) = mutableListOf<ProductRecommendation>().apply {
    this@mapSponsoredSearchResponses?.forEach {
        val result = productDetailRepository.fetchProduct(
            productId = it.productId,
            countryCode = configRepository.getConfig(Preference.CountryCode()),
            languageCode = configRepository.getConfig(Preference.LanguageCode())
        )

        // Both checks must pass before the non-null assertion below, so a successful result
        // without data is skipped instead of throwing.
        if (result.isSuccessful() && result.data != null) {
            add(
                result.data!!.mapToProductRecommendationViewStateModel(
                    resourceUtils = resourceUtils,
                    translationUtils = translationUtils,
                    shoppingListRepository = shoppingListRepository,
                    energyEfficiencyClick = energyEfficiencyClick,
                    sponsoredImpressionId = it.getImpressionId(),
                    sponsoredImpressionPayload = it.getImpressionPayload(),
                    firebaseUtils = firebaseUtils,
                    configRepository = configRepository
                )
            )
        }
    }
}

// The A/B test variant is active when either the remote config value or the local flag is set.
private fun isAbTestActive(firebaseUtils: AnalyticsTracker, configRepository: ConfigManager) =
    firebaseUtils.getRemoteConfigValue("android_ab_test_13").isNotEmpty() || configRepository.getConfig(
        FeatureFlag.Test13()
    ).isNotEmpty()

/**
 * The label prefers non-blank label text over the main ribbon title, and price visibility is the
 * inverse of preventSelling. isOnShoppingList wraps a snapshot of shopping-list membership taken
 * now, so later list changes must be pushed into that ObservableBoolean. The A/B check runs for
 * each product, so ten products query remote config ten times. When that check is active, the
 * energy labels hide their description area. The sponsored fields default to empty strings for
 * callers that are not sponsored.
 */
fun Product.mapToProductRecommendationViewStateModel(
    shoppingListRepository: ShoppingListViewModel,
    translationUtils: TranslationFormatter,
    resourceUtils: ResourceHelper,
    firebaseUtils: AnalyticsTracker,
    configRepository: ConfigManager,
    trackingBestsellerPositionAndTitle: String = "",
    productRecommendationType: ProductRecommendationType = ProductRecommendationType.RECOMMENDATION,
    energyEfficiencyClick: ((productId: String, energyEfficiencyClass: Long, isMainLabel: Boolean, type: EecType?) -> Unit)? = null,
    sponsoredImpressionId: String = "",
    sponsoredImpressionPayload: String = ""
) = ProductRecommendation(
    type = productRecommendationType,
    productId = productId,
    title = productLanguageSet.title,
    subtitle = productLanguageSet.subtitle,
    imageUrl = mainImage.mediumUrl,
    ratingModel = RatingModel(rating.ratingStars, rating.ratingCount),
    label = when {
        // Blank text, such as a single space, counts as absent here, so the ribbon title is tried
        // next.
        productLanguageSet.labelText.isNotBlank() -> productLanguageSet.labelText
        // A ribbon whose title is null still yields an empty label.
        mainRibbon != null -> mainRibbon?.title ?: ""
        else -> ""
    },
    shareUrl = shareUrl,
    isOnShoppingList = ObservableBoolean(shoppingListRepository.containsProductId(productId)),
    isPriceVisible = !preventSelling,
    priceModel = createPriceModel(this),
    hasVariants = hasVariants,
    isDigital = isDigital,
    addToCartSupport = isPurchasable(),
    signetListModel = signets.toSignetListModel(resourceUtils),
    energyLabels = energyLabels.mapEnergyLabels(
        labelSize = LabelSize.Small,
        translationUtils = translationUtils,
        productId = productId,
        hasVariants = hasVariants,
        hideDescriptionArea = isAbTestActive(firebaseUtils, configRepository),
        energyEfficiencyClick = energyEfficiencyClick
    ),
    trackingBestsellerPositionAndTitle = trackingBestsellerPositionAndTitle,
    hasSalesStaggerings = isHasSalesStaggerings,
    brandName = brand.brandName,
    primaryCategoryName = primaryCampaign.campaignLanguageSet.title,
    trackingErp = selectErpNumber(),
    slimProduct = this.toSlimProduct(),
    sponsoredImpressionId = sponsoredImpressionId,
    sponsoredImpressionPayload = sponsoredImpressionPayload,
    isAvailableOnline = isAvailableOnline
)
