/*
 * Converts a Product into the lighter SlimProduct, then turns SlimProduct into analytics bundles,
 * tracking models and cart entries. toSlimProduct sets the add-to-cart quantity from the cheapest
 * staggering's amount. The later mappers use variantErp over the product id or erp whenever it is
 * set. getQuickBuyTarget chooses where a quick-buy action leads, based on the product flags and
 * the calling screen.
 */
package app.device

import android.os.Bundle
import app.model.ShoppingCartEntity
import app.tracking.sanitizeUrlPath
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvevex.mobile.model.local.QuickBuySource
import com.velvevex.mobile.model.local.QuickBuyTarget
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.getAnalyticsProductId
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.tracking.firebase.repository.mapping.model.FirebaseProductModel
import com.google.android.gms.analytics.ecommerce.Product as GProduct

/**
 * Example: name "x" and id 42 give "/product/detail_view/x/p42".
 */
fun SlimProduct.getProductPath() = String.format("/product/detail_view/%s/p%s", productName, productId.toString())

/**
 * On the product overview, products with variants or a minimum quantity above 1 open the variant
 * layer first. Direct checkout needs both the caller's flag and the product's support, and digital
 * products then go to the detail page unless the call already comes from it. All other cases go to
 * the shopping cart.
 */
fun SlimProduct.getQuickBuyTarget(isJumpToCheckoutSupported: Boolean, source: QuickBuySource): QuickBuyTarget {
    return if ((hasVariants || addToCartQuantity > 1) && source == QuickBuySource.PRODUCT_OVERVIEW) {
        QuickBuyTarget.VARIANT_LAYER
    } else if (isJumpToCheckoutSupported && supportsDirectJumpToCheckout) {
        if (isDigital && source != QuickBuySource.PRODUCT_DETAIL_PAGE) QuickBuyTarget.DETAIL else QuickBuyTarget.CHECKOUT
    } else QuickBuyTarget.SHOPPING_CART
}

/**
 * Staggering amount of the lowest-priced staggering, or 1 when there are none; on ties the first
 * one is kept.
 */
private fun Product.getCheapestStaggeringAmount(): Int {
    return salesStaggerings.minByOrNull { it.price }?.staggeringAmount ?: 1
}

/**
 * The checks run in order, so a nutrition product that is also digital is tagged "nutrition"; a
 * product matching none gets "".
 */
fun SlimProduct.getProductCategoryTag() =
    when {
        isNutrition -> "nutrition"
        isDigital -> "e_pay"
        hasEnergyLabels -> "energy_efficiency_class"
        else -> ""
    }

/**
 * variantText stays empty, campaignTitle and category both take the primary campaign title, and
 * stockValue and availableStock carry the same value.
 */
fun Product.toSlimProduct(variantErp: String = ""): SlimProduct {
    return SlimProduct(
        productErp = erpNumber,
        variantErp = variantErp,
        productId = productId,
        productName = productLanguageSet.title,
        dataPath = dataPath,
        variantText = "",
        price = price.toDouble(),
        deposit = deposit,
        addToCartQuantity = getCheapestStaggeringAmount(),
        maxOrderQuantity = maxOrderQuantity,
        stockValue = stock.stockValue,
        campaignTitle = primaryCampaign.campaignLanguageSet.title,
        category = primaryCampaign.campaignLanguageSet.title,
        campaignId = primaryCampaign.campaignId,
        campaignType = primaryCampaign.campaignType,
        isDigital = isDigital,
        hasVariants = hasVariants,
        hasSalesStaggering = isHasSalesStaggerings,
        supportsQuickbuy = isSupportsQuickBuy,
        supportsDirectJumpToCheckout = isSupportsDirectJumpToCheckout,
        hasEnergyLabels = this.hasEnergyLabels(),
        isNutrition = this.hasLmivInfo,
        showStoreStockAvailability = this.showStoreStockAvailability,
        ean = this.ean,
        scarcityHeadline = this.scarcityHeadline,
        scarcityText = this.scarcityText,
        availableStock = this.stock.stockValue
    )
}

/**
 * The id is the numeric productId as text, and category and brand pass through sanitizeUrlPath
 * before they are stored.
 */
fun SlimProduct.toAnalyticsBundle() = Bundle().apply {
    putString(FirebaseAnalytics.Param.ITEM_ID, productId.toString())
    putString(FirebaseAnalytics.Param.ITEM_NAME, productName)
    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category.sanitizeUrlPath())
    putString(FirebaseAnalytics.Param.ITEM_BRAND, brand.sanitizeUrlPath())
    putDouble(FirebaseAnalytics.Param.PRICE, price)
}

/**
 * The id uses variantErp when it is non-empty and falls back to productId; quantity defaults to 1
 * and is widened to Long.
 */
@JvmOverloads
fun SlimProduct.toFirebaseProductModel(quantity: Int = 1) = FirebaseProductModel(
    id = if (variantErp.isNotEmpty()) { variantErp } else { productId.toString() },
    name = productName,
    variant = variantText,
    brand = brand.sanitizeUrlPath(),
    category = category.sanitizeUrlPath(),
    quantity = quantity.toLong(),
    price = price
)


/**
 * The defaults of 0 mean unset: position is set only when positive, and price is attached only
 * together with a positive quantity.
 */
@JvmOverloads
fun SlimProduct.toAnalyticsProduct(position: Int = 0, quantity: Int = 0): GProduct {
    val product = GProduct()
        .setId(this.getAnalyticsProductId())
        .setName(productName)
        .setCategory(category.sanitizeUrlPath())
        .setBrand(brand.sanitizeUrlPath())
        .setVariant(variantText.sanitizeUrlPath())

    if (position > 0) product.setPosition(position)

    if (quantity > 0) {
        product.setQuantity(quantity).setPrice(price)
    }
    return product
}

/**
 * For a variant, productErp holds the variant erp and mainErp the product erp; without one,
 * productErp holds the product erp and mainErp is "". Price is narrowed to Float.
 */
@JvmOverloads
fun SlimProduct.toBasketItem(countryCode: String, quantity: Int) = ShoppingCartEntity(
    productErp = variantErp.ifEmpty { productErp },
    mainErp = if (variantErp.isNotEmpty()) productErp else "",
    productId = productId,
    countryCode = countryCode,
    price = price.toFloat(),
    deposit = deposit,
    productName = productName,
    quantity = quantity,
    variant = variantText,
    supportsDirectJumpToCheckout = supportsDirectJumpToCheckout
)
