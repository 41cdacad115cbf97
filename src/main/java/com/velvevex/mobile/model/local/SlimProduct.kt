package com.velvevex.mobile.model.local

import com.velvevex.mobile.model.remote.campaign.CampaignType

/**
 * only a part of a full product.
 */
data class SlimProduct(
    val productErp: String = "",
    val variantErp: String = "",
    val productId: Long = 0,
    val productName: String = "",
    val dataPath: String = "",
    var variantText: String = "",
    val price: Double = -1.0,
    val deposit: Float = 0f,
    var addToCartQuantity: Int = 1,
    val maxOrderQuantity: Int = 0,
    val availableStock: Int = 0,
    val stockValueIsLow: Boolean = false,
    val stockValue: Int = 0,
    val category: String = "",
    val campaignTitle: String = "",
    val campaignId: String = "",
    val campaignType: CampaignType = CampaignType.UNKNOWN,
    val brand: String = "",
    val isDigital: Boolean = false,
    val hasVariants: Boolean = false,
    val hasSalesStaggering: Boolean = false,
    val supportsQuickbuy: Boolean = false,
    val supportsDirectJumpToCheckout: Boolean = true,
    val hasEnergyLabels: Boolean = false,
    val isNutrition: Boolean = false,
    val showStoreStockAvailability: Boolean = false,
    val ean: String = "",
    val scarcityHeadline: String = "",
    val scarcityText: String = ""
)

/**
 * @return the "productId" string to use when sending product information to analytics:
 * the variant ERP number if it exists, else the product id.
 */
fun SlimProduct.getAnalyticsProductId(): String = if (variantErp.isNotEmpty()) variantErp else productId.toString()

/**
 * @return the erp number for the shopping cart:
 * the variant erp number if it exists, else the product erp number.
 */
fun SlimProduct.getErpNumberForShoppingCart(): String = if (variantErp.isNotEmpty()) variantErp else productErp

/**
 * A product counts as empty only when productErp is "" and productId is 0, as with the constructor
 * defaults. A product holding just a variantErp, name or price still counts as empty, while one
 * with either identifier set does not.
 */
fun SlimProduct.isEmpty(): Boolean = productErp.isEmpty() && productId == 0L

/**
 * Exact negation of isEmpty, so a product with only one of the two identifiers set is not empty.
 */
fun SlimProduct.isNotEmpty(): Boolean = !isEmpty()
