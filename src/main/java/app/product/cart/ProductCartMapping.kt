/*
 * Turns remote products and their stored shopping cart entries into the view state for each cart
 * item. toCartItemStates looks up each product's cart entity by ERP number and passes each match
 * to mapToShoppingCartViewStateModel. That function gathers texts, a quantity stepper, energy
 * labels, shipping, delivery services and prices into one ProductSection.Product. Prices come from
 * createPriceInfo, which is called twice per item with the entity's unit price and quantity: once
 * as a single price and once as a total.
 */
package app.product.cart

import androidx.databinding.ObservableField
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceModel
import com.velvevex.mobile.model.remote.Product
import app.config.ConfigManager
import app.dao.ShoppingCartDao
import app.model.ShoppingCartEntity
import app.config2.FeatureFlag
import app.device.hasEnergyLabels
import app.animation.ProductMerger
import pricing.LabelSize
import pricing.PriceQuantityType
import pricing.formatCurrencyPrice
import pricing.formatPrice
import pricing.getMaxSelectableQuantity
import pricing.getPriceMarker
import pricing.mapEnergyLabels
import app.abtest.Preference
import app.abtest.PriceFormatDescriptor
import app.stepper.StaggeredStepperHandler
import strings.TranslationKeys
import app.tracking.toEcommerceProduct
import app.translation.TranslationFormatter
import product.detail.ShoppingCartPriceModel
import product.detail.ProductSection

/**
 * Picks one info category by priority: digital first, then energy labels, then nutrition info. A
 * product with none of these gets an empty string, and a digital product that also has energy
 * labels yields DIGITAL_INFO.
 */
fun Product.getProductInfoType(): String {
    return if (isDigital) {
        "DIGITAL_INFO"
    } else if (hasEnergyLabels()) {
        "ENERGY_LABELS_INFO"
    } else {
        if (hasLmivInfo) "NUTRITION_INFO" else ""
    }
}

/**
 * Does one cart lookup per product and keeps the input order. An empty list gives an empty result.
 */
fun List<Product>.toCartItemStates(
    shoppingCartDao: ShoppingCartDao,
    translationUtils: TranslationFormatter,
    configRepository: ConfigManager
): List<ProductSection.Product> {
    // Products without a matching cart entry are skipped
    return mapNotNull { product ->
        val entity = shoppingCartDao.getShoppingCartEntity(product.erpNumber)
        if (entity != null) {
            product.mapToShoppingCartViewStateModel(entity, translationUtils, configRepository)
        } else {
            null
        }
    }.toMutableList()
}

/**
 * Builds one price view model. formatPrice returns a pair: the first part becomes the large price
 * text and the second part is the base of the text with the currency.
 */
internal fun createPriceInfo(
    countryCode: String,
    translationUtils: TranslationFormatter,
    configRepository: ConfigManager,
    shoppingCartPriceType: PriceQuantityType,
    singlePrice: Float,
    quantity: Int,
    isDigital: Boolean,
    hasSalesStaggering: Boolean
): ShoppingCartPriceModel {
    val priceFormat = configRepository.getConfig(PriceFormatDescriptor)
    val isSinglePrice = shoppingCartPriceType == PriceQuantityType.SINGLE
    // Example: a unit price of 2.5 and a quantity of 4 give 2.5 for SINGLE and 10.0 for any other
    // type.
    val price = (if (isSinglePrice) 1 else quantity) * singlePrice
    val formattedPrices = formatPrice(price, priceFormat)
    val priceTypeLabel = if (isSinglePrice) {
        translationUtils.getTranslatedString(TranslationKeys.singlePriceLabel)
    } else {
        translationUtils.getTranslatedString(TranslationKeys.totalPriceLabel)
    }
    // The currency icon is appended after a space only when it is non-empty, so no trailing space
    // appears.
    val priceWithCurrency = if (priceFormat.currencyIcon == "") {
        formattedPrices.second
    } else {
        formattedPrices.second + " " + priceFormat.currencyIcon
    }
    val largeSizePrice = formattedPrices.first
    val currencyIcon = priceFormat.currencyIcon
    val priceMarker = getPriceMarker(isDigital, hasSalesStaggering)
    // The full-size text is formatted from the country code, not from the configured price format.
    val fullSizePrice = formatCurrencyPrice(countryCode, price)
    return ShoppingCartPriceModel(price, largeSizePrice, priceWithCurrency, currencyIcon, priceMarker, priceTypeLabel, fullSizePrice)
}

/**
 * Uses the first variant whose ERP number matches and joins its option texts with " - ", so
 * options Red and XL give "Red - XL". No match, or no options, gives an empty string.
 */
fun Product.getVariantOptionsText(erpNumber: String): String {
    val variant = productVariants.firstOrNull { it.erpNumber == erpNumber }
    return variant?.productOptions
        ?.joinToString(" - ") { it.productOptionLanguageSet.text }
        ?: ""
}

/**
 * The ERP numbers, unit price and quantity come from the cart entity, while texts, image, stock
 * and shipping data come from the product. The optional click callback reaches only the energy
 * label items.
 */
fun Product.mapToShoppingCartViewStateModel(
    entity: ShoppingCartEntity,
    translationUtils: TranslationFormatter,
    configRepository: ConfigManager,
    energyEfficiencyClick: ((String, Long, Boolean, EecType?) -> Unit)? = null
): ProductSection.Product {
    // Runs before salesStaggerings is read, so any change it makes to the product is seen by the
    // stepper handler.
    ProductMerger.applyStaggering(this, -1)
    val staggerings = salesStaggerings
    val maxSelectableQuantity = getMaxSelectableQuantity()
    val cartQuantity = entity.quantity
    val stepperHandler = StaggeredStepperHandler(staggerings, cartQuantity, maxSelectableQuantity)
    val lmivText = if (hasLmivInfo) translationUtils.getTranslatedString(TranslationKeys.nutritionInfoLegalText) else ""
    val saleText = if (isDigital) digitalSaleLegalText else ""
    // Only non-empty parts are joined, so a single part gets no " & " and no parts give an empty
    // string.
    val legalInfo = listOf(lmivText, saleText).filter { it.isNotEmpty() }.joinToString(" & ")
    val deposit = if (depositDisplayText.isNotEmpty()) {
        translationUtils.getTranslatedString(TranslationKeys.depositFormat, depositDisplayText)
    } else {
        ""
    }
    // Empty parts are dropped before joining with ", ", so a product with only packaging text
    // yields just that text.
    val productInfo = listOf(productLanguageSet.packagingText, basicprice, deposit)
        .filter { it.isNotEmpty() }
        .joinToString(", ")
    val deliveryTitle = translationUtils.getTranslatedString(TranslationKeys.deliveryServicesTitle)
    // Visibility needs at least one delivery service and the feature flag, but the option models
    // are built either way.
    val showDeliveryServices = productDeliveryServices.isNotEmpty() &&
        configRepository.getConfig(FeatureFlag.ShowAdditionalServices)
    val deliveryServiceOptions = productDeliveryServices.flatMap { it.productDeliveryServiceOptions }
    val deliveryServiceOptionModels = deliveryServiceOptions.toModels(
        configRepository.getConfig(PriceFormatDescriptor),
        translationUtils
    )
    val productDeliveryServicesViewState = ProductDeliveryServiceModel(
        showDeliveryServices,
        deliveryTitle,
        deliveryServiceOptionModels,
        entity.productErp
    )
    val productId = this.productId
    val productErp = entity.productErp
    val mainErp = entity.mainErp
    val title = productLanguageSet.title
    val packagingTextOrSubtitle = productLanguageSet.packagingTextOrSubtitle
    val mediumUrl = mainImage.mediumUrl
    // Matches on the entity's ERP number, so the text describes the variant that is actually in
    // the cart.
    val optionsText = getVariantOptionsText(entity.productErp)
    val digital = isDigital
    val hasSalesStaggerings = isHasSalesStaggerings
    val hasEnergyLabels = energyLabels.isNotEmpty()
    val energyLabelItems = energyLabels.mapEnergyLabels(
        translationUtils,
        energyEfficiencyClick = energyEfficiencyClick,
        labelSize = LabelSize.Small,
        productId = this.productId
    )
    val standardShippingCost = this.standardShippingCost
    val standardShippingCostChangeConditions = this.standardShippingCostChangeConditions
    val shippingCostType = this.shippingCostType
    val absoluteShippingCost = this.absoluteShippingCost
    val additiveShippingCost = this.additiveShippingCost
    val productForEcommerce = toEcommerceProduct()
    // Wrapped in ObservableField so that a bound view is notified when a new price model is set
    // later.
    val singlePriceModel = ObservableField(
        createPriceInfo(
            configRepository.getConfig(Preference.CountryCode()),
            translationUtils,
            configRepository,
            PriceQuantityType.SINGLE,
            entity.price,
            entity.quantity,
            isDigital,
            isHasSalesStaggerings
        )
    )
    val totalPriceModel = ObservableField(
        createPriceInfo(
            configRepository.getConfig(Preference.CountryCode()),
            translationUtils,
            configRepository,
            PriceQuantityType.TOTAL,
            entity.price,
            entity.quantity,
            isDigital,
            isHasSalesStaggerings
        )
    )
    val productInfoType = getProductInfoType()
    val hasDiscount = productLanguageSet.discountText.isNotEmpty()
    val stockValueIsLow = stock.stockValueIsLow
    // A stock value of zero or below counts as sold out.
    val isSoldOut = stock.stockValue <= 0
    return ProductSection.Product(
        productId,
        productErp,
        mainErp,
        mediumUrl,
        title,
        packagingTextOrSubtitle,
        optionsText,
        digital,
        hasSalesStaggerings,
        hasEnergyLabels,
        energyLabelItems,
        standardShippingCost,
        standardShippingCostChangeConditions,
        shippingCostType,
        absoluteShippingCost,
        additiveShippingCost,
        productForEcommerce,
        stepperHandler,
        singlePriceModel,
        totalPriceModel,
        legalInfo,
        productInfoType,
        productInfo,
        hasDiscount,
        stockValueIsLow,
        isSoldOut,
        productDeliveryServiceModel = productDeliveryServicesViewState
    )
}
