/*
 * Holds one product as the server sends it, to be filled by Jackson, and lets callers copy it.
 * Every constructor parameter has a default, so a key missing from the JSON leaves an empty
 * string, zero, false, an empty list or null rather than failing. The @JsonProperty annotations
 * map the capitalised keys and the plain names behind the "is"-prefixed booleans, and
 * mainErpNumber is marked for Jackson to skip. The item type is fixed to PRODUCT for the Container
 * base. NO_PRODUCT_ID matches the default productId of -1.
 */
package com.velvevex.mobile.model.remote

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.campaign.Campaign
import com.velvevex.mobile.model.remote.product.AgeVerificationPopupContent
import com.velvevex.mobile.model.remote.product.Brand
import com.velvevex.mobile.model.remote.product.LidlPlusPrice
import com.velvevex.mobile.model.remote.product.MarketingMessage
import com.velvevex.mobile.model.remote.product.PriceHighlightTheme
import com.velvevex.mobile.model.remote.product.PriceTheme
import com.velvevex.mobile.model.remote.product.ProductChoice
import com.velvevex.mobile.model.remote.product.ProductVariant
import com.velvevex.mobile.model.remote.repairability.GardaBex
import java.util.Date

/**
 * Remote model class for JSON deserialization.
 * Contains information about a product.
 *
 * @param price The current price.
 * @param oldPrice The old price, before it got reduced.
 * @param uvp The recommended retail price.
 * @param basicprice Price per unit, e.g. price per kilogram.
 * @param drainWeightPrice Price weighted by drain mass.
 * @param mainErpNumber ERP number of the main product.
 */
data class Product(
    override var containerItemType: ContainerItem.ContainerItemType = ContainerItem.ContainerItemType.PRODUCT,
    val productId: Long = -1L,
    var erpNumber: String = "",
    @field:JsonIgnore var mainErpNumber: String = "",
    val lidlProductNumber: String = "",
    val materialGroup: String = "",
    val ean: String = "",
    var maxOrderQuantity: Int = 0,
    @JsonProperty("adultsOnly") val isAdultsOnly: Boolean = false,
    val choiceCount: Int = 0,
    var price: Float = 0f,
    var currencySymbol: String = "",
    var priceSuperscript: String = "",
    var strokePriceSuperscript: String = "",
    var dontCrossOutStrokePrice: Boolean = false,
    var altPrice: Float = 0f,
    val altCurrencySymbol: String = "",
    var priceTheme: PriceTheme = PriceTheme.WHITE_BACKGROUND_BLACK_FOREGROUND,
    var priceHighlightTheme: PriceHighlightTheme = PriceHighlightTheme.RED_BACKGROUND_WHITE_FOREGROUND,
    var displayPrice: String = "",
    val altDisplayPrice: String = "",
    var oldPrice: Float = 0f,
    val displayOldPrice: String = "",
    var uvp: Float = 0f,
    val displayUvp: String = "",
    var basicprice: String = "",
    var drainWeightPrice: String = "",
    val taxCode: TaxCodeType? = null,
    @JsonProperty("LidlPlusPrices") val lidlPlusPrices: List<LidlPlusPrice> = listOf(),
    var daysForDelivery: Int = 0,
    var shippingCostText: String = "",
    val additionalShippingCostText: String = "",
    var shippingCostType: ShippingType = ShippingType.STANDARD,
    var shippingCost: Float = 0f,
    @JsonProperty("availableOnline") val isAvailableOnline: Boolean = false,
    @JsonProperty("availableInStore") val isAvailableInStore: Boolean = false,
    var preventSelling: Boolean = false,
    @JsonProperty("internetOnly") val isInternetOnly: Boolean = false,
    val shareUrl: String = "",
    val url: String = "",
    val deliveryStartDate: String = "",
    @JsonProperty("UspInfos") val uspInfo: List<Usp> = listOf(),
    val validTill: Date? = null,
    val validFrom: Date? = null,
    var mainImage: Image = Image(),
    var productLanguageSet: ProductLanguageSet = ProductLanguageSet(),
    val brand: Brand = Brand(),
    @JsonProperty("Media") var media: List<Media>? = null,
    @JsonProperty("ProductVariants") var productVariants: List<ProductVariant> = listOf(),
    @JsonProperty("ProductChoices") val productChoices: List<ProductChoice> = listOf(),
    @JsonProperty("ProductLogos") val productLogos: List<ProductLogo> = listOf(),
    var stock: Stock = Stock(),
    val scarcityHeadline: String = "",
    val scarcityText: String = "",
    val primaryCampaign: Campaign = Campaign(),
    @JsonProperty("Rating") var rating: Rating = Rating(),
    val videoIdsYoutube: String = "",
    val videoIdsMovingImage: String = "",
    @JsonProperty("ThreeSixty") val threeSixtyModels: List<ThreeSixtyModel> = listOf(ThreeSixtyModel()),
    val videoFrames: String = "",
    val isStoreDeliveryPossible: Boolean = false,
    @JsonProperty("EnergyLabels") var energyLabels: List<EnergyLabel> = listOf(),
    @JsonProperty("RepairabilityIndices") val repairabilityIndices: List<GardaBex> = listOf(),
    val lastEditedAt: Date? = null,
    val isMarked: Boolean = false,
    val shoppingListPosition: Int = 0,
    @JsonProperty("DisclaimerTexts") var disclaimerTexts: List<DisclaimerText> = listOf(),
    val isRemovedOnServer: Boolean = false,
    @JsonProperty("AvailabilityTexts") val availabilityTexts: List<AvailabilityText> = listOf(),
    @JsonProperty("Signets") val signets: List<Signet> = listOf(),
    var deliveryTimeText: DeliveryTimeText = DeliveryTimeText(),
    var strokePricePrefix: String = "",
    var deposit: Float = 0f,
    var depositMultiplicator: Int = 0,
    var depositDisplayText: String = "",
    var totalDeposit: Float = 0f,
    val availableAgainDate: Date? = null,
    var hasVariants: Boolean = false,
    val valueAddedTaxInPercent: Float = 0f,
    @JsonProperty("Ribbons") val ribbons: List<Ribbon> = listOf(),
    val mainRibbon: Ribbon? = null,
    var standardShippingCost: Float = -1f,
    var absoluteShippingCost: Float = -1f,
    var additiveShippingCost: Float = -1f,
    val isDigital: Boolean = false,
    var strokePrice: String = "",
    var altStrokePrice: String = "",
    @JsonProperty("AgeRating") val ageRating: AgeRating? = null,
    val hasDescription: Boolean = false,
    @JsonProperty("SalesStaggerings") var salesStaggerings: List<SalesStaggering> = listOf(),
    val hasLmivInfo: Boolean = false,
    val digitalSaleLegalText: String = "",
    @JsonProperty("StandardShippingCostChangeConditions") var standardShippingCostChangeConditions: List<StandardShippingCostChangeCondition> = listOf(),
    @JsonProperty("hasSalesStaggerings") var isHasSalesStaggerings: Boolean = false,
    val recommendationsDataPath: String = "",
    val recommendationDetailPageDataPath: String = "",
    val initialReminderDate: Date = Date(),
    @JsonProperty("supportsQuickBuy") var isSupportsQuickBuy: Boolean = false,
    @JsonProperty("supportsDirectJumpToCheckout") var isSupportsDirectJumpToCheckout: Boolean = false,
    var onlineshopVersionDataPath: String = "",
    var isDealOfTheDay: Boolean = false,
    val marketingMessage: MarketingMessage = MarketingMessage(),
    val showStoreStockAvailability: Boolean = false,
    val instantFinancingInfoText: String = "",
    val instantFinancingInfoUrl: String = "",
    @JsonProperty("bestseller") val isBestseller: Boolean = false,
    val bestsellerText: String = "",
    val backInStockNotificationEnabled: Boolean = false,
    @JsonProperty("ProductDeliveryServices") val productDeliveryServices: List<ProductDeliveryService> = listOf(),
    val anchorId: String = "",
    val ageVerificationPopupContent: AgeVerificationPopupContent = AgeVerificationPopupContent(),
) : Container(), Cloneable {

    // Values that taxCode can take; taxCode itself is nullable and defaults to null, so readers
    // must handle a product that carries none of these.
    enum class TaxCodeType {
        FULL,
        HALF,
        NONE,
    }

    // Values for shippingCostType, which defaults to STANDARD when the JSON omits it; note that
    // standardShippingCost, absoluteShippingCost and additiveShippingCost default to -1f, while
    // shippingCost defaults to 0f.
    enum class ShippingType {
        STANDARD,
        FREE,
        ADDITIVE,
        ABSOLUTE,
        NO_SHIPPING_COST,
    }

    // True when either the size-rating label or its URL is non-empty; for example, an empty label
    // with a non-empty URL still returns true, and only both empty gives false.
    fun hasSizeRating(): Boolean = rating.sizeRatingLabel.isNotEmpty() || rating.sizeRatingUrl.isNotEmpty()

    // Shallow clone; rating and language set are replaced by their own copies.
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Product {
        // Both copies are taken from this instance before cloning. Object-style cloning copies
        // field references, so without them the clone and the original would point at the same
        // Rating and ProductLanguageSet objects and changes inside one would appear in the other.
        val newRating = rating.copy()
        val newProductLanguageSet = productLanguageSet.copy()
        // Product implements Cloneable, so the inherited clone returns a Product whose fields
        // still reference the same objects as this one, and the cast holds.
        val product = super.clone() as Product
        // Only these two fields get fresh objects; lists such as media, productVariants and
        // energyLabels, and objects such as mainImage, stock and brand, stay shared between
        // original and clone.
        product.productLanguageSet = newProductLanguageSet
        product.rating = newRating
        // The returned copy has equal field values, so data-class equals reports it equal to the
        // original until one of them changes.
        return product
    }
}

/**
 * Same value as the default productId, so a Product deserialized without an id compares equal to
 * this marker.
 */
const val NO_PRODUCT_ID: Long = -1L
