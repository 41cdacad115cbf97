package app.device

import app.config.ConfigManager
import app.config2.FeatureFlag
import org.koin.java.KoinJavaComponent
import app.ui.helpers.StringUtils
import com.velvevex.mobile.model.remote.Image
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.ProductLanguageSet
import com.velvevex.mobile.model.remote.Rating
import com.velvevex.mobile.model.remote.Stock
import com.velvevex.mobile.model.remote.product.ProductVariant

/**
 * Returns the receiver unchanged when erp is empty, and also when no variant has that ERP number.
 */
fun Product.withVariant(erp: String): Product {
    if (!StringUtils.isNotNullOrEmpty(erp)) return this
    
    val variant = productVariants.find { it.erpNumber == erp }
    if (variant == null) return this
    
    // Inside copy, erpNumber still reads the receiver's value, so mainErpNumber keeps the parent's
    // ERP the first time a variant is applied and is not overwritten on later calls.
    return copy(
        erpNumber = erp,
        mainErpNumber = if (StringUtils.isNullOrEmpty(mainErpNumber)) erpNumber else mainErpNumber,
        price = variant.price,
        priceSuperscript = variant.priceSuperscript,
        strokePriceSuperscript = variant.strokePriceSuperscript,
        dontCrossOutStrokePrice = variant.dontCrossOutStrokePrice,
        oldPrice = variant.oldPrice,
        uvp = variant.uvp ?: 0f,
        drainWeightPrice = variant.drainWeightPrice,
        deliveryTimeText = variant.deliveryTimeText,
        daysForDelivery = variant.daysForDelivery,
        shippingCostText = variant.shippingCostText,
        shippingCostType = variant.shippingCostType ?: Product.ShippingType.STANDARD,
        shippingCost = variant.shippingCost,
        deposit = variant.deposit,
        depositMultiplicator = variant.depositMultiplicator,
        depositDisplayText = variant.depositDisplayText,
        disclaimerTexts = variant.disclaimerTexts,
        basicprice = variant.basicprice,
        mainImage = variant.media.filterIsInstance<Image>().firstOrNull() ?: Image(),
        productLanguageSet = productLanguageSet.mergeLanguageSet(variant = variant),
        strokePricePrefix = variant.strokePricePrefix,
        strokePrice = variant.strokePrice,
        totalDeposit = variant.totalDeposit,
        salesStaggerings = variant.salesStaggerings,
        rating = rating.mergeRating(variant),
        media = variant.media,
        onlineshopVersionDataPath = variant.onlineshopVersionDataPath,
        energyLabels = variant.energyLabels,
        isSupportsQuickBuy = variant.supportsQuickBuy,
        stock = variant.stock ?: Stock(),
        maxOrderQuantity = variant.maxOrderQuantity ?: 0,
        isSupportsDirectJumpToCheckout = variant.supportsDirectJumpToCheckout,
        preventSelling = variant.preventSelling,
        additiveShippingCost = variant.additiveShippingCost,
        absoluteShippingCost = variant.absoluteShippingCost,
        standardShippingCost = variant.standardShippingCost,
        standardShippingCostChangeConditions = variant.standardShippingCostChangeConditions,
    )
}

/**
 * Price and delivery texts fall back to the product's own text when the variant's is null or
 * empty. Discount text and price prefix are always replaced, becoming empty when the variant has
 * none, so product-level values never carry over.
 */
private fun ProductLanguageSet.mergeLanguageSet(variant: ProductVariant): ProductLanguageSet {
    val languageSet = variant.productVariantLanguageSet
    return copy(
        priceText = languageSet?.priceText?.takeIf { StringUtils.isNotNullOrEmpty(it) } ?: priceText,
        deliveryOnlineInfo = languageSet?.deliveryOnlineInfo?.takeIf { StringUtils.isNotNullOrEmpty(it) } ?: deliveryOnlineInfo,
        deliveryRestrictionInfo = languageSet?.deliveryRestrictionInfo?.takeIf { StringUtils.isNotNullOrEmpty(it) } ?: deliveryRestrictionInfo,
        discountText = languageSet?.discountText ?: "",
        pricePrefix = languageSet?.pricePrefix ?: ""
    )
}

/**
 * Both URLs are always taken from the variant, even when they are empty.
 */
private fun Rating.mergeRating(variant: ProductVariant): Rating {
    return copy(
        ratingUrl = variant.rating.ratingUrl,
        legacyRatingTemplateUrl = variant.rating.legacyRatingTemplateUrl
    )
}

/**
 * True only when there is no online shop and the product is neither available online, digital, nor
 * linked to an online shop version.
 */
fun Product.isUnavailableForOrder(hasOnlineShop: Boolean): Boolean =
    !hasOnlineShop &&
            !isAvailableOnline &&
            !isDigital &&
            onlineshopVersionDataPath.isBlank()

val Product.isHiddenFromOnlineShop: Boolean
    get() {
        // The flag is looked up again on every property access.
        val configManager: ConfigManager by KoinJavaComponent.inject(ConfigManager::class.java)
        val isOnlineShopFeatureEnabled = configManager.getConfig(FeatureFlag.HasOnlineShop)
        // && binds tighter than ||, so a disabled feature hides every product. Otherwise the
        // product is hidden only when all three availability checks fail.
        return !isOnlineShopFeatureEnabled ||
                !isAvailableOnline &&
                !isDigital &&
                onlineshopVersionDataPath.isBlank()
    }
