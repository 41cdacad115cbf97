/*
 * Defines the fixed set of rows a search result list can hold: a product, a star text link, an
 * overview header and an ad banner. Each subclass passes one fixed view type constant to the
 * sealed parent. Code holding any SearchResultModel can therefore read viewType to pick a row
 * layout. A Kotlin `when` over the four subclasses is also exhaustive without an else branch.
 */
package com.velvevex.eci.service.viewstatemodel.search

import androidx.databinding.ObservableBoolean
import app.stepper.StaggeredStepperHandler
import com.google.android.gms.analytics.ecommerce.Product
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.product.AdTagModel
import com.velvevex.mobile.model.local.product.EnergyLabelModel
import com.velvevex.mobile.model.local.product.PriceModel
import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.local.product.SignetListModel
import com.velvevex.mobile.model.local.product.StarTextLinkModel
import com.velvevex.mobile.model.remote.Ribbon
import ui.dealoftheday.CounterModel

sealed class SearchResultModel(val viewType: Int) {

    /**
     * One product row. Because it is a data class, equals, hashCode, copy and toString cover every
     * constructor property, including the private ones and the var fields. So changing a var such
     * as isPurchasable or mainRibbon after the object is stored in a hash-based set changes its
     * hash. When no cartQuantityHandler is passed, it defaults to a handler built from an empty
     * list.
     */
    data class SearchResultProductModel(
        val productId: Long,
        val title: String,
        val subTitle: String,
        private val shippingInfo: String,
        val imageUrl: String,
        val ratingModel: RatingModel,
        private val supportsQuickBuy: Boolean,
        private val isQuickBuyCornerCaseDisregardingVariants: Boolean,
        val hasSalesStaggering: Boolean,
        val hasVariants: Boolean,
        val isDigital: Boolean,
        val isDealOfTheDay: Boolean,
        val label: String,
        val shareUrl: String,
        var isOnShoppingList: ObservableBoolean,
        val signetModels: SignetListModel,
        var isPurchasable: Boolean,
        var isPriceVisible: Boolean,
        var hasEnergyLabels: Boolean,
        var energyLabels: List<EnergyLabelModel>?,
        var mainRibbon: Ribbon?,
        val showMainRibbon: Boolean,
        val priceModel: PriceModel,
        private val counterModel: CounterModel,
        val titleMaxLines: Int,
        val slimProduct: SlimProduct,
        val googleAnalyticsProduct: Product,
        val adTagModel: AdTagModel,
        val position: Int,
        val sponsoredImpressionId: String,
        val sponsoredImpressionPayload: String,
        val isAdultsOnly: Boolean,
        var cartQuantityHandler: StaggeredStepperHandler = StaggeredStepperHandler(listOf()),
        val isAvailableOnline: Boolean
    ) : SearchResultModel(VIEW_TYPE_PRODUCT)

    data class SearchResultStarTextLinkModel(
        val starTextLinkModel: StarTextLinkModel
    ) : SearchResultModel(VIEW_TYPE_STAR_TEXT_LINK)

    /**
     * A header row. SearchResultOverviewModel() with no arguments gives 0 results found, filters
     * available and 0 filters set. It equals any other instance built with those same three
     * values.
     */
    data class SearchResultOverviewModel(
        val resultsFound: Int = 0,
        val hasFiltersAvailable: Boolean = true,
        val filtersSet: Int = 0
    ) : SearchResultModel(VIEW_TYPE_OVERVIEW)

    /**
     * width and height are private, so outside this class they only take part in equality,
     * hashing, copy and toString.
     */
    data class SearchResultAdBannerModel(
        val assetUrl: String,
        val targetUrl: String,
        val adTagModel: AdTagModel,
        val position: Int,
        val sponsoredImpressionId: String,
        val sponsoredImpressionPayload: String,
        private val width: Int,
        private val height: Int,
    ) : SearchResultModel(VIEW_TYPE_AD_BANNER)

    /**
     * These are the values handed to the parent constructor. Each subclass uses a different one,
     * so viewType alone tells the row kind.
     */
    companion object {
        const val VIEW_TYPE_PRODUCT = 0
        const val VIEW_TYPE_STAR_TEXT_LINK = 1
        const val VIEW_TYPE_OVERVIEW = 3
        const val VIEW_TYPE_AD_BANNER = 4
    }
}
