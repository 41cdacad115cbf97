/*
 * Turns a search result page into the flat list of view models the results screen shows. On the
 * initial request the list starts with one overview header carrying the total count. After it come
 * the Product and StarTextLink contents, kept in the order they arrive. Each product is mapped by
 * mapToResultProductViewStateModel, which reads the cart quantity to seed its quantity stepper,
 * builds the price and energy label models and picks its label, ribbon and title line limit. The
 * sponsored-product mapper in this package calls the same product mapper, passing isAd as true.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import androidx.databinding.ObservableBoolean
import products.ProductFactory
import app.animation.ProductMerger
import app.animation.ResourceHelper
import app.cart2.CartController
import app.device.getDepositText
import app.device.hasAdditionalInfo
import app.device.isNewStockComingSoon
import app.device.isPurchasable
import app.device.isUnavailableForOrder
import app.device.toSlimProduct
import ui.dealoftheday.CounterModel
import app.resources.ResourceIdsSecond
import app.signet.toSignetListModel
import app.spannable.toStarTextLinkModel
import app.stepper.StaggeredStepperHandler
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel
import com.velvevex.mobile.model.local.product.AdTagModel
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.StarTextLink
import com.velvevex.mobile.model.remote.search.SearchResult
import pricing.LabelSize
import pricing.createPriceModel
import pricing.getMaxSelectableQuantity
import pricing.mapEnergyLabels
import shoppinglist2.ShoppingListViewModel

/**
 * Check if search results have active filters
 */
private fun SearchResult.hasActiveFilters(): Boolean =
    sortFilters.isNotEmpty() || propertyFilters.isNotEmpty() ||
        prominentDisplayPropertyFilters.isNotEmpty() || anyFilterIsActive == true

/**
 * Returns an empty list for empty contents. Otherwise it returns an optional header followed by
 * one model per Product or StarTextLink, in content order.
 */
@Suppress("LongParameterList")
internal fun SearchResult.mapProductsToOverviewViewStateModel(
    filtersSet: Int,
    isInitialRequest: Boolean,
    hasOnlineShop: Boolean,
    isMindshiftRetail: Boolean,
    translationUtils: TranslationFormatter,
    resourceUtils: ResourceHelper,
    shoppingListRepository: ShoppingListViewModel,
    energyEfficiencyClick: (effClass: String, productId: Long?, shallShowEnergyLabelHint: Boolean, eecType: EecType?) -> Unit,
    cartRepository: CartController
): List<SearchResultModel> {
    // Empty contents give no header either, even on an initial request.
    if (contents.isEmpty()) return listOf()

    // A positive estimate from the server wins. Otherwise only Product entries are counted: with
    // an estimate of 0 and contents of three products and one StarTextLink, the total is 3.
    val totalResults = estimatedTotalContentCount.takeIf { it > 0 } ?: contents.count { it is Product }

    val results = mutableListOf<SearchResultModel>()

    // Only the initial request gets the header, so later pages add only items.
    if (isInitialRequest) {
        val hasActiveFilters = hasActiveFilters()
        // With any sort, property or prominent filter, or anyFilterIsActive set to true, the
        // header gets filtersSet. Otherwise it is built with false as its second argument and no
        // filtersSet.
        val overviewModel = if (hasActiveFilters) {
            SearchResultModel.SearchResultOverviewModel(totalResults, filtersSet = filtersSet)
        } else {
            SearchResultModel.SearchResultOverviewModel(totalResults, false)
        }
        results.add(overviewModel)
    }

    // The position passed on is the index in contents. It counts non-product entries and ignores
    // the header, so [Product, StarTextLink, Product] gives positions 0 and 2. Content types other
    // than these two are skipped.
    contents.forEachIndexed { index, content ->
        when (content) {
            is Product -> {
                results.add(
                    content.mapToResultProductViewStateModel(
                        isOnShoppingList = shoppingListRepository.containsProductId(content.productId),
                        position = index,
                        hasOnlineShop = hasOnlineShop,
                        isMindshiftRetail = isMindshiftRetail,
                        resourceUtils = resourceUtils,
                        translationUtils = translationUtils,
                        energyEfficiencyClick = energyEfficiencyClick,
                        cartRepository = cartRepository
                    )
                )
            }
            is StarTextLink -> results.add(content.mapStarTextLinkModel())
        }
    }

    return results
}

/**
 * Builds one product tile model. The optional parameters default to a plain, non-sponsored tile:
 * not an ad, no info text for the ad tag, and empty impression id and payload.
 */
@Suppress("LongParameterList")
internal fun Product.mapToResultProductViewStateModel(
    isOnShoppingList: Boolean,
    position: Int,
    hasOnlineShop: Boolean,
    isMindshiftRetail: Boolean,
    isAd: Boolean = false,
    showAdTagLabelInfoField: Boolean = false,
    resourceUtils: ResourceHelper,
    translationUtils: TranslationFormatter,
    energyEfficiencyClick: (effClass: String, packageNumber: Long?, button: Boolean, eecType: EecType?) -> Unit,
    sponsoredImpressionId: String = "",
    sponsoredImpressionPayload: String = "",
    cartRepository: CartController
): SearchResultModel.SearchResultProductModel {
    // Called before salesStaggerings and the maximum selectable quantity are read below.
    ProductMerger.applyStaggering(this, -1)
    val salesStaggerings = salesStaggerings
    val maxSelectableQuantity = getMaxSelectableQuantity()

    // A product that is not in the cart starts the stepper at 0. The cart is looked up by
    // erpNumber, not productId.
    val quantityInCart = cartRepository.lookup(erpNumber) ?: 0
    val stepperHandler = StaggeredStepperHandler(
        salesStaggerings = salesStaggerings,
        initialCount = quantityInCart,
        maxQuantity = maxSelectableQuantity
    )

    // Falls back to an empty string. The result is used as the subtitle and also in the
    // titleMaxLines choice.
    val outOfOffersText = productLanguageSet?.packagingTextOrSubtitle ?: ""

    // A missing rating counts as 0 ratings and, further down, 0 stars.
    val originalRatingCount = rating?.ratingCount ?: 0
    val displayRatingCount = originalRatingCount
    // This local price model is only read by titleMaxLines. The model passed on is built by a
    // second createPriceModel call.
    val priceModel = createPriceModel(this)
    val isTemporarilyOutOfStock = isUnavailableForOrder(hasOnlineShop)

    val energyEffItemModelList = energyLabels.mapEnergyLabels(translationUtils, energyEfficiencyClick = energyEfficiencyClick,
        labelSize = LabelSize.Small,
        productId = productId,
        hasVariants = hasVariants == true)

    // The ribbon shows only when the product is unavailable for order, the shop is not Mindshift
    // retail, and a main ribbon exists.
    val showRibbon = isTemporarilyOutOfStock && isMindshiftRetail.not() && mainRibbon != null

    return SearchResultModel.SearchResultProductModel(
        productId = productId,
        title = productLanguageSet?.title ?: "",
        subTitle = outOfOffersText,
        shippingInfo = getDepositText(translationUtils = translationUtils),
        imageUrl = mainImage?.mediumUrl ?: "",
        ratingModel = RatingModel(rating?.ratingStars ?: 0f, displayRatingCount),
        supportsQuickBuy = isSupportsQuickBuy,
        isQuickBuyCornerCaseDisregardingVariants = hasAdditionalInfo(),
        hasSalesStaggering = isHasSalesStaggerings,
        hasVariants = hasVariants == true,
        isDigital = isDigital == true,
        isDealOfTheDay = isDealOfTheDay == true,
        label = when {
            // Label priority: a non-blank labelText comes first. Next, an unavailable product gets
            // an empty label. Otherwise the ribbon title is used, or an empty string when there is
            // no ribbon.
            productLanguageSet?.labelText.isNullOrBlank() == false -> productLanguageSet?.labelText ?: ""
            // Reached only when labelText is null or blank.
            isTemporarilyOutOfStock -> ""
            else -> mainRibbon?.title ?: ""
        },
        shareUrl = shareUrl,
        showMainRibbon = showRibbon,
        isOnShoppingList = ObservableBoolean(isOnShoppingList),
        signetModels = signets.toSignetListModel(resourceUtils),
        isPurchasable = isPurchasable() && !isNewStockComingSoon(),
        isPriceVisible = !preventSelling,
        hasEnergyLabels = energyLabels.any(),
        energyLabels = energyEffItemModelList,
        mainRibbon = mainRibbon,
        priceModel = createPriceModel(this),
        counterModel = CounterModel(
            valueTextSize = 20,
            unitTextSize = 10,
            title = translationUtils.getTranslatedString(ResourceIdsSecond.termReleaseLabel)
        ),
        titleMaxLines = when {
            // A stroke price plus ratings or a subtitle leaves room for two title lines. For
            // example, strokePrice "9.99" with 0 ratings and an empty subtitle still gives 3.
            priceModel.strokePrice.isNotEmpty() && (originalRatingCount > 0 || outOfOffersText.isNotEmpty()) -> 2
            else -> 3
        },
        slimProduct = this.toSlimProduct(),
        googleAnalyticsProduct = ProductFactory.createProduct(this, position, 0, erpNumber),
        adTagModel = AdTagModel(isAd,
            translationUtils.getTranslatedString(ResourceIdsSecond.adTagLabel),
            if (showAdTagLabelInfoField) translationUtils.getTranslatedString(ResourceIdsSecond.adTagInfo) else ""),
        position = position,
        sponsoredImpressionId = sponsoredImpressionId,
        sponsoredImpressionPayload = sponsoredImpressionPayload,
        isAdultsOnly = isAdultsOnly == true,
        cartQuantityHandler = stepperHandler,
        isAvailableOnline = isAvailableOnline
    )
}

/**
 * Wraps the link's own star text link model so it can sit in the same result list as products.
 */
internal fun StarTextLink.mapStarTextLinkModel(): SearchResultModel.SearchResultStarTextLinkModel {
    return SearchResultModel.SearchResultStarTextLinkModel(
        toStarTextLinkModel()
    )
}
