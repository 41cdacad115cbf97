/*
 * Derives display and purchase state from a Product and builds copies of it for a chosen variant.
 * The price helpers find the cheapest sales staggering and build a savings label by comparing the
 * price with the first positive reference price among strokePrice, oldPrice and uvp. The stock
 * checks combine product stock with variant stock, and the purchasability checks build on them.
 * withVariant returns a copy whose price, shipping, stock, media and texts come from the matching
 * variant, and it merges the language set and rating through private helpers.
 */
package app.device

import app.abtest.PriceFormat
import app.config.ConfigManager
import app.config2.FeatureFlag
import app.translation.TranslationFormatter
import app.ui.helpers.StringUtils
import com.velvevex.mobile.model.remote.Image
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.ProductLanguageSet
import com.velvevex.mobile.model.remote.Rating
import com.velvevex.mobile.model.remote.SalesStaggering
import com.velvevex.mobile.model.remote.Stock
import com.velvevex.mobile.model.remote.product.ProductVariant
import java.math.BigDecimal
import java.math.RoundingMode
import org.koin.java.KoinJavaComponent
import pricing.formatPrice
import resources.PriceStrings

/**
 * Returns null when there are no staggerings, otherwise the one with the lowest price; on ties the
 * earliest wins, because only a strictly greater minValue is replaced.
 */
fun Product.getCheapestStaggering(): SalesStaggering? {
    val staggerings = salesStaggerings.iterator()
    if (!staggerings.hasNext()) return null

    var result: SalesStaggering = staggerings.next()
    // A single staggering is returned without any comparison.
    if (!staggerings.hasNext()) return result

    var minValue = result.price
    do {
        val staggering: SalesStaggering = staggerings.next()
        val price = staggering.price
        if (minValue.compareTo(price) > 0) {
            result = staggering
            minValue = price
        }
    } while (staggerings.hasNext())

    return result
}

fun Product.getSavingsLabel(priceFormat: PriceFormat): String {
    // strokePrice is text and is parsed first; an unparseable or non-positive value falls through
    // to oldPrice, then uvp, and ends at 0 when none of them is positive.
    val effectiveStrokePrice = (try {
        strokePrice.toFloat()
    } catch (e: NumberFormatException) {
        0f
    }).takeIf { it > 0f }
        ?: oldPrice.takeIf { it > 0f }
        ?: uvp.takeIf { it > 0f }
        ?: 0f

    // Show only if the saving is greater than or equal to 20% of the original price
    val threshold = BigDecimal((effectiveStrokePrice * 0.8).toString())
        .setScale(2, RoundingMode.HALF_UP)
        .toFloat()

    // Example: a reference price of 50 gives a threshold of 40.00, so a price of 39.99 yields the
    // formatted difference 10.01 (both format parts joined), while 45 yields "". With no positive
    // reference the threshold is 0, so only a price of 0 or less produces a label.
    return if (price <= threshold) {
        formatPrice(effectiveStrokePrice - price, priceFormat)
            .let { "${it.first}${it.second}" }
    } else {
        ""
    }
}

/**
 * basicprice is appended with a leading space, and the translated deposit text is preceded by ", "
 * only when a base price came before it; the result is "" when both are empty.
 */
fun Product.getDepositText(translationUtils: TranslationFormatter): String {
    var baseText = ""
    if (StringUtils.isNotNullOrEmpty(basicprice)) {
        baseText = "$baseText $basicprice"
    }
    if (StringUtils.isNotNullOrEmpty(depositDisplayText)) {
        if (StringUtils.isNotNullOrEmpty(baseText)) {
            baseText = "$baseText, "
        }
        baseText += translationUtils.getTranslatedString(
            PriceStrings.depositFormat,
            depositDisplayText
        )
    }
    return baseText
}

/**
 * Joins the option texts of the variant whose erpNumber matches, using ProductOptionTextMapper; an
 * unknown erp or null options give "".
 */
fun Product.getVariantOptionsText(variantErp: String): String = productVariants.find {
    it.erpNumber == variantErp
}?.productOptions?.joinToString(transform = ProductOptionTextMapper) ?: ""

fun Product.hasEnergyLabels(): Boolean = energyLabels.isNotEmpty()

fun Product.hasRepairabilityIndices(): Boolean = repairabilityIndices.isNotEmpty()

/**
 * Product stock counts when there is an available-again date or a positive stock value. When
 * variants exist, that true result is replaced by the variant checks: it returns true at the first
 * stocked variant, otherwise false from the last one. A product that has stock but no stocked
 * variant therefore reports false.
 */
fun Product.hasAvailableStock(): Boolean {
    var result = !(availableAgainDate == null && stock.stockValue <= 0)
    if (result && productVariants.isNotEmpty()) {
        productVariants.forEach {
            result = it.hasVariantStock()
            if (result) return true
        }
    }
    return result
}

/**
 * A variant with null stock counts as available only when it has an available-again date.
 */
fun ProductVariant.hasVariantStock(): Boolean {
    val variantStock = stock
    return availableAgainDate != null || (variantStock != null && variantStock.stockValue > 0)
}

/**
 * Needs online availability or a digital product, stock as decided by hasAvailableStock, and
 * preventSelling unset.
 */
fun Product.isPurchasable() = (isAvailableOnline || isDigital) && hasAvailableStock() && !preventSelling

/**
 * Uses the same 20% threshold as getSavingsLabel, since an empty label means no qualifying saving.
 */
fun Product.isAvailableWithSavings(priceFormat: PriceFormat) =
    StringUtils.isNotNullOrEmpty(getSavingsLabel(priceFormat)) && isPurchasable()

fun Product.hasAdditionalInfo() = hasLmivInfo || isDigital || hasEnergyLabels() || isHasSalesStaggerings

fun Product.isNewStockComingSoon() = stock.newStockWillBeAvailableSoon

/**
 * A null or empty erp, or one that matches no variant, returns this unchanged.
 */
fun Product.withVariant(erp: String): Product {
    if (!StringUtils.isNotNullOrEmpty(erp)) return this
    
    val variant = productVariants.find { it.erpNumber == erp }
    if (variant == null) return this
    
    // mainErpNumber keeps any existing value; if it is empty, the product's current erpNumber
    // becomes the main one, so the parent erp stays reachable after erpNumber is replaced.
    // Nullable variant fields fall back to defaults: uvp 0, STANDARD shipping, an empty Stock,
    // maxOrderQuantity 0, and an empty Image when the variant media holds no Image.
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
 * Variant priceText, deliveryOnlineInfo and deliveryRestrictionInfo replace the product values
 * only when they are non-empty. discountText and pricePrefix always come from the variant and
 * become "" when it has none.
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
 * Takes both rating URLs from the variant and keeps every other rating field of the product.
 */
private fun Rating.mergeRating(variant: ProductVariant): Rating {
    return copy(
        ratingUrl = variant.rating.ratingUrl,
        legacyRatingTemplateUrl = variant.rating.legacyRatingTemplateUrl
    )
}

/**
 * True only when the caller reports no online shop and the product is not available online, not
 * digital and has a blank online-shop data path.
 */
fun Product.isUnavailableForOrder(hasOnlineShop: Boolean): Boolean =
    !hasOnlineShop &&
            !isAvailableOnline &&
            !isDigital &&
            onlineshopVersionDataPath.isBlank()

/**
 * Resolves ConfigManager through Koin on every access. Because && binds tighter than ||, a
 * disabled HasOnlineShop flag hides every product. Otherwise the same three product checks as in
 * isUnavailableForOrder apply.
 */
val Product.isHiddenFromOnlineShop: Boolean
    get() {
        val configManager: ConfigManager by KoinJavaComponent.inject(ConfigManager::class.java)
        val isOnlineShopFeatureEnabled = configManager.getConfig(FeatureFlag.HasOnlineShop)
        return !isOnlineShopFeatureEnabled ||
                !isAvailableOnline &&
                !isDigital &&
                onlineshopVersionDataPath.isBlank()
    }
