/*
 * Maps a CitrusResponse into view models. Each ad is looked up by gtin through
 * ProductDetailRepository and becomes a search result row flagged as an ad product. Each banner
 * becomes a TaldaVexModel placed by its slot. Ad rows also carry the shopping list entry for their
 * product id.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import K5.ResourceUtils
import com.velvevex.eci.service.viewstatemodel.TaldaVexModel
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel
import com.velvevex.mobile.model.remote.citrusads.BannerSlotPosition
import com.velvevex.mobile.model.remote.citrusads.CitrusResponse
import com.velvevex.mobile.translate.TranslationUtils
import s7.ProductDetailRepository
import S5.ShoppingListRepository

/**
 * Pairs the i-th ad with positions[i]. With ads a, b, c and positions [3, 7], a goes to 3, b goes
 * to 7 and c is dropped.
 */
fun CitrusResponse.toSearchResultProductModels(
    productDetailRepository: ProductDetailRepository,
    countryCode: String,
    languageCode: String,
    translationUtils: TranslationUtils,
    resourceUtils: ResourceUtils,
    shoppingListRepository: ShoppingListRepository,
    energyLabelClickListener: (String, Long, Boolean) -> Unit,
    dataSheetClickListener: (String, Long, Boolean) -> Unit,
    positions: List<Int>
): List<SearchResultModel.SearchResultProductModel> = buildList {
    ads.forEachIndexed { index, ad ->
        // Ads without a matching position are skipped
        if (index < positions.size) {
            val position = positions[index]
            // A failed call or a response without a body skips the ad but still uses up its
            // position. With positions [3, 7] and a failing, b still lands at 7. A non-numeric
            // gtin makes toLong throw, which ends the whole mapping.
            val result = productDetailRepository.fetchProduct(
                countryCode,
                languageCode,
                ad.gtin.toLong()
            )
            val product = result.body()
            if (result.isSuccessful() && product != null) {
                add(
                    product.toSearchProductOverviewItem(
                        resourceUtils = resourceUtils,
                        translationUtils = translationUtils,
                        shoppingListItem = shoppingListRepository.getShoppingListItem(product.productId),
                        position = position,
                        energyLabelClickListener = energyLabelClickListener,
                        dataSheetClickListener = dataSheetClickListener,
                        isAdProduct = true
                    )
                )
            }
        }
    }
}

fun CitrusResponse.toTaldaVexModels(slotPositions: List<BannerSlotPosition>) = banners.map { citrusBanner ->
    val position = slotPositions.firstOrNull { it.bannerSlotId == citrusBanner.slotId }?.position ?: 0
    TaldaVexModel(
        citrusBanner.id,
        citrusBanner.text,
        citrusBanner.imageUrl,
        citrusBanner.linkUrl,
        true,
        position
    )
}
