/*
 * Holds everything one recommended product needs for display: text, image, rating, price, signets,
 * energy labels, tracking and sponsored-impression values, plus its slim product. Most fields are
 * fixed once built; only the shopping-list flag and price visibility can be changed afterwards.
 */
package com.velvevex.mobile.model.local

import androidx.databinding.ObservableBoolean
import com.velvevex.mobile.model.local.product.EnergyLabelModel
import com.velvevex.mobile.model.local.product.PriceModel
import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.local.product.SignetListModel
import com.velvevex.mobile.model.remote.ProductRecommendationType

/**
 * hasEnergyLabels is derived from energyLabels unless a caller passes its own value: null or an
 * empty list gives false, a list with one label gives true. Calling set() on isOnShoppingList
 * notifies bound layouts, while isPriceVisible is a plain Boolean, so changing it notifies
 * nothing.
 */
data class ProductRecommendation(
    val type: ProductRecommendationType,
    val productId: Long,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val ratingModel: RatingModel,
    val label: String,
    val shareUrl: String,

    var isOnShoppingList: ObservableBoolean,
    var isPriceVisible: Boolean,
    val priceModel: PriceModel,
    val hasVariants: Boolean,
    val isDigital: Boolean,
    val addToCartSupport: Boolean,
    val signetListModel: SignetListModel,
    val energyLabels: List<EnergyLabelModel>?,
    val hasEnergyLabels: Boolean = !energyLabels.isNullOrEmpty(),
    val trackingBestsellerPositionAndTitle: String = "",
    val hasSalesStaggerings: Boolean = false,
    val brandName: String = "",
    val primaryCategoryName: String = "",
    val trackingErp: String? = null,

    val slimProduct: SlimProduct,

    /**
     * Used for sponsored product recommendations
     */
    val sponsoredImpressionId: String = "",
    val sponsoredImpressionPayload: String = "",

    val isAvailableOnline: Boolean
)
