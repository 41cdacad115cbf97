/*
 * Maps sponsored content into search result models placed at given list positions. Each sponsored
 * entry takes the position at its own index in positions, and entries past the end of positions
 * are dropped. Banners are mapped directly from their fields. Each sponsored product is first
 * looked up by productId through the product repository and then goes through the shared product
 * mapper, marked as an ad and carrying impression id and payload. An entry whose lookup fails is
 * left out.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import app.animation.ResourceHelper
import app.config.ConfigManager
import app.config2.ConfigKey
import app.cart2.CartController
import app.recommendation.ProductRepository
import app.resources.ResourceIdsSecond
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel
import com.velvevex.mobile.model.local.product.AdTagModel
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.remote.lanrovik.SponsoredBanner
import com.velvevex.mobile.model.remote.lanrovik.SponsoredSearchResponse
import com.velvevex.mobile.model.remote.lanrovik.getImpressionId
import com.velvevex.mobile.model.remote.lanrovik.getImpressionPayload
import shoppinglist2.ShoppingListViewModel

/**
 * Every banner gets the same width, height and ad tag texts. Only the ad tag's visibility comes
 * from the ShowAdTagLabelInfoHint config value.
 */
internal fun List<SponsoredBanner>.mapToAdBannerModels(
    configRepository: ConfigManager,
    translationUtils: TranslationFormatter,
    positions: List<Int>,
    height: Int,
    width: Int,
): List<SearchResultModel.SearchResultAdBannerModel> {
    val result = mutableListOf<SearchResultModel.SearchResultAdBannerModel>()
    this.forEachIndexed { index, item ->
        item.run {
            // Banners without a matching position are skipped: three banners with two positions
            // give two models.
            if (positions.size > index) {
                result.add(
                    SearchResultModel.SearchResultAdBannerModel(
                        assetUrl = assetUrl,
                        targetUrl = clickthru,
                        adTagModel = AdTagModel(
                            isVisible = configRepository.getConfig(ConfigKey.ShowAdTagLabelInfoHint),
                            title = translationUtils.getTranslatedString(ResourceIdsSecond.adTagLabel),
                            infoHint = translationUtils.getTranslatedString(ResourceIdsSecond.adTagInfo)
                        ),
                        position = positions[index],
                        sponsoredImpressionId = impressionId,
                        sponsoredImpressionPayload = impressionPayload,
                        width = width,
                        height = height
                    )
                )
            }
        }
    }
    return result
}

/**
 * The returned list can be shorter than both this list and positions, because entries without a
 * position or without a fetched product are skipped.
 */
@Suppress("LongParameterList")
internal fun List<SponsoredSearchResponse>.mapToSearchResultModels(
    positions: List<Int>,
    productDetailRepository: ProductRepository,
    countryCode: String,
    languageCode: String,
    hasOnlineShop: Boolean,
    isMindshiftRetail: Boolean,
    resourceUtils: ResourceHelper,
    translationUtils: TranslationFormatter,
    shoppingListRepository: ShoppingListViewModel,
    energyEfficiencyClick: (effClass: String, packageNumber: Long?, button: Boolean, eecType: EecType?) -> Unit,
    showAdTagLabelInfoField: Boolean,
    cartRepository: CartController
): List<SearchResultModel.SearchResultProductModel> {
    val result = mutableListOf<SearchResultModel.SearchResultProductModel>()
    this.forEachIndexed { index, item ->
        item.run {
            // Entries without a matching position are not fetched at all.
            if (index < positions.size) {
                val position = positions[index]
                // One product lookup per sponsored entry, made in list order, using the given
                // country and language codes.
                val response = productDetailRepository.fetchProduct(productId, countryCode, languageCode)
                response.data.also {
                    // When the fetch fails or returns no data, the entry is dropped. Its position
                    // is not handed to a later entry.
                    if (response.isSuccessful() && it != null) {
                        result.add(
                            it.mapToResultProductViewStateModel(
                                isOnShoppingList = shoppingListRepository.containsProductId(it.productId),
                                position = position,
                                hasOnlineShop = hasOnlineShop,
                                isMindshiftRetail = isMindshiftRetail,
                                isAd = true,
                                showAdTagLabelInfoField = showAdTagLabelInfoField,
                                resourceUtils = resourceUtils,
                                translationUtils = translationUtils,
                                energyEfficiencyClick = energyEfficiencyClick,
                                sponsoredImpressionId = getImpressionId(),
                                sponsoredImpressionPayload = getImpressionPayload(),
                                cartRepository = cartRepository
                            )
                        )
                    }
                }
            }
        }
    }

    return result
}
