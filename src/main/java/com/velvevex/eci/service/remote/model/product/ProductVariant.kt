/*
 * Holds the data of one product variant as it comes from a remote JSON response: prices, shipping
 * costs, deposit, stock, media, options, ratings and delivery details in one immutable value. The
 * class has no behaviour of its own. Jackson fills it and callers read it, and as a data class it
 * gets equals, hashCode and copy from its fields.
 */
package com.velvevex.eci.service.remote.model.product

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.eci.model.Product
import com.velvevex.eci.service.remote.model.DeliveryTimeText
import com.velvevex.eci.service.remote.model.EnergyLabel
import com.velvevex.eci.service.remote.model.Image
import com.velvevex.eci.service.remote.model.Media
import com.velvevex.eci.service.remote.model.ProductCondition
import com.velvevex.eci.service.remote.model.ProductVariantLanguageSet
import com.velvevex.eci.service.remote.model.Rating
import com.velvevex.eci.service.remote.model.SalesStaggering
import com.velvevex.eci.service.remote.model.StandardShippingCostChangeCondition
import com.velvevex.eci.service.remote.model.Stock
import java.util.Date

data class ProductVariant (
    val productVariantId: Long = 0L,
    val erpNumber: String = "",
    val ean: String = "",
    val maxOrderQuantity: Int? = null,
    val price: Float = 0F,
    val oldPrice: Float = 0F,
    val uvp: Float? = null,
    val basicprice: String = "",
    val drainWeightPrice : String = "",
    val totalDeposit: Float = 0F,
    val daysForDelivery: Int = 0,
    val shippingCostType: Product.ShippingType? = null,
    val shippingCost: Float = 0F,
    val standardShippingCost: Float = 0F,
    val absoluteShippingCost: Float = 0F,
    val additiveShippingCost: Float = 0F,
    val media: List<Media> = emptyList(),
    val productOptions: List<ProductOption> = emptyList(),
    val stock: Stock? = null,
    val productVariantLanguageSets: List<ProductVariantLanguageSet> = emptyList(),
    val productVariantLanguageSet: ProductVariantLanguageSet? = null,
    val productCondition: ProductCondition? = null,
    @JsonProperty("Rating") val rating: Rating = Rating(),
    val mainImage: Image? = null,
    @JsonProperty("EnergyLabels") val energyLabels: List<EnergyLabel> = emptyList(),
    val isStoreDeliveryPossible: Boolean = false,
    val strokePricePrefix: String = "",
    val deposit: Float = 0f,
    val depositMultiplicator: Int = 0,
    val depositDisplayText: String = "",
    val hasSalesStaggerings: Boolean = false,
    val availableAgainDate: Date? = null,
    val shippingCostText: String = "",
    val supportsQuickBuy: Boolean = false,
    val supportsDirectJumpToCheckout: Boolean = false,
    val onlineshopVersionDataPath: String = "",
    @JsonProperty("StandardShippingCostChangeConditions")
    val standardShippingCostChangeConditions: List<StandardShippingCostChangeCondition> = emptyList(),
    @JsonProperty("SalesStaggerings") val salesStaggerings: List<SalesStaggering> = emptyList(),
    val strokePrice: String = "",
    val deliveryTimeText: DeliveryTimeText = DeliveryTimeText()
)
