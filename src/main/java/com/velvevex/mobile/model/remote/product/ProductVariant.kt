/*
 * Holds the data for one purchasable variant of a product: identifiers, prices, shipping costs,
 * stock, media, ratings, labels and delivery texts. Jackson maps a JSON object onto it, and the
 * annotated properties take their values from the capitalised keys named in their annotations. The
 * class has no behaviour of its own: callers only read the properties or derive changed values
 * with the data class copy.
 */
package com.velvevex.mobile.model.remote.product

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.DeliveryTimeText
import com.velvevex.mobile.model.remote.DisclaimerText
import com.velvevex.mobile.model.remote.EnergyLabel
import com.velvevex.mobile.model.remote.Image
import com.velvevex.mobile.model.remote.Media
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.ProductDeliveryService
import com.velvevex.mobile.model.remote.ProductVariantLanguageSet
import com.velvevex.mobile.model.remote.Rating
import com.velvevex.mobile.model.remote.SalesStaggering
import com.velvevex.mobile.model.remote.StandardShippingCostChangeCondition
import com.velvevex.mobile.model.remote.Stock
import com.velvevex.mobile.model.remote.repairability.GardaBex
import java.util.Date

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a variant
 * built without a value for a field gets zero, an empty string, an empty list, false or null. Only
 * some fields are nullable, including maxOrderQuantity, uvp, stock, mainImage, shippingCostType
 * and availableAgainDate, so only for those can a missing value be told apart from a real zero or
 * blank. A price of 0f, for example, may mean either a free item or a field that was never set.
 * Equality and hashCode compare all properties, lists included.
 */
data class ProductVariant(
        val productVariantId: Long = 0L,

        val erpNumber: String = "",

        val ean: String = "",

        val maxOrderQuantity: Int? = null,

        val price: Float = 0f,

        val oldPrice: Float = 0f,

        val uvp: Float? = null,

        val basicprice: String = "",

        val drainWeightPrice: String = "",

        val totalDeposit: Float = 0f,

        val daysForDelivery: Int = 0,

        val shippingCostType: Product.ShippingType? = null,

        val shippingCost: Float = 0f,

        val standardShippingCost: Float = 0f,

        val absoluteShippingCost: Float = 0f,

        val additiveShippingCost: Float = 0f,

        val media: List<Media> = emptyList(),

        val productOptions: List<ProductOption> = emptyList(),

        val stock: Stock? = null,

        val productVariantLanguageSets: List<ProductVariantLanguageSet> = emptyList(),

        val productVariantLanguageSet: ProductVariantLanguageSet? = null,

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

        val preventSelling: Boolean = false,

        val supportsQuickBuy: Boolean = false,

        val supportsDirectJumpToCheckout: Boolean = false,

        val onlineshopVersionDataPath: String = "",

        @JsonProperty("StandardShippingCostChangeConditions")
        val standardShippingCostChangeConditions: List<StandardShippingCostChangeCondition> = emptyList(),

        @JsonProperty("SalesStaggerings")
        val salesStaggerings: List<SalesStaggering> = emptyList(),

        val strokePrice: String = "",

        val deliveryTimeText: DeliveryTimeText = DeliveryTimeText(),

        val backInStockNotificationEnabled: Boolean = false,

        @JsonProperty("DisclaimerTexts") val disclaimerTexts: List<DisclaimerText> = emptyList(),

        val priceSuperscript: String = "",

        val strokePriceSuperscript: String = "",

        val dontCrossOutStrokePrice: Boolean = false,

        @JsonProperty("RepairabilityIndices") val repairabilityIndices: List<GardaBex> = emptyList(),

        @JsonProperty("ProductDeliveryServices") val productDeliveryServices: List<ProductDeliveryService> = emptyList(),

        val scarcityHeadline: String = "",

        val scarcityText: String = ""
)
