/*
 * Holds everything a product overview displays in one record; the shopping-list flag is an
 * ObservableBoolean, so views bound to it update when its value is set.
 */
package com.velvevex.mobile.model.local.product

import androidx.databinding.ObservableBoolean
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.StepperCountHandler
import com.velvevex.mobile.model.remote.Ribbon

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the var
 * ones. copy() is shallow, so copies share the same ObservableBoolean and StepperCountHandler
 * instances.
 */
data class ProductOverviewModel(
    val productId: Long,
    val title: String,
    val subTitle: String,
    val shippingInfo: String,
    val imageUrl: String,
    val ratingModel: RatingModel,
    val supportsQuickBuy: Boolean,
    val isQuickBuyCornerCaseDisregardingVariants: Boolean,
    val hasSalesStaggering: Boolean,
    val hasVariants: Boolean,
    val isDigital: Boolean,
    val label: String,
    val shareUrl: String,
    var isOnShoppingList: ObservableBoolean,
    var signetModels: SignetListModel,
    var isPriceVisible: Boolean,
    var isPurchasable: Boolean,
    var hasEnergyLabels: Boolean,
    var energyLabels: List<EnergyLabelModel>?,
    var mainRibbon: Ribbon?,
    val showMainRibbon: Boolean,
    val priceModel: PriceModel,
    val slimProduct: SlimProduct,
    val isAdultsOnly: Boolean,
    var cartQuantityHandler: StepperCountHandler,
    val isAvailableOnline: Boolean
)
