/*
 * Holds one cart line item as read-only values: product identity, prices, coupon amounts, shipping
 * costs, delivery options, quantity choices and energy labels. Nothing here computes or checks
 * values, so related fields such as the amounts before and after a coupon are stored side by side,
 * not derived from each other.
 */
package com.velvevex.mobile.model.remote.cart

import com.velvevex.mobile.model.remote.ProductDeliveryServiceOption

/**
 * Every parameter has a default, so Item() gives blank strings, zero numbers, false flags, empty
 * collections, Discount() and PriceType.XAKP. As a data class, copy changes single fields, and
 * equality compares every property.
 */
data class Item(
    val additionalServices: List<ProductDeliveryServiceOption> = listOf(),
    val basePriceText: String = "",
    val brand: String = "",
    val brandCode: String = "",
    val canonicalUrl: String = "",
    val category: String = "",
    val categoryId: String = "",
    val currency: String = "",
    val deliveryStartDateInTheFuture: Boolean = false,
    val deliveryTime: String = "",
    val description: String = "",
    val discount: Discount = Discount(),
    val discountTotal: Float = 0f,
    val ecoTaxAmount: Float = 0f,
    val erpNumber: String = "",
    val freeShipping: Boolean = false,
    val freeShippingDefault: Boolean = false,
    val lineItemAmountAfterCoupon: Float = 0f,
    val lineItemAmountBeforeCoupon: Float = 0F,
    val lineItemCouponDiscount: Float = 0F,
    val maxOrderQuantity: Int = 0,
    val measureUnitCode: String = "",
    val name: String = "",
    val onlineProduct: Boolean = false,
    val packagingText: String = "",
    val parentProductId: String = "",
    val priceType: PriceType = PriceType.XAKP,
    val productGroup: String = "",
    val productId: Long = 0,
    val productVariantId: Long = 0,
    val quantity: Int = 0,
    val quantitySelectionValues: List<Int> = emptyList(),
    val shippingCostAbsolute: Float = 0f,
    val shippingCostAdditive: Float = 0f,
    val shippingCostStandard: Float = 0f,
    val supplDescription: String = "",
    val thumbnailImageMap: Map<String, String> = emptyMap(),
    val thumbnailImageUrl: String = "",
    val unitPrice: Float = 0f,
    val vatRate: Float = 0f,
    val digital: Boolean = false,
    val hasEnergyLabels: Boolean = false,
    val energyLabels: List<EnergyLabel> = listOf(),
    val additionalInfo: String = ""
)
