/*
 * Turns a Product into a product for one variant and reads its price. getPrice calls resolvePrice,
 * which calls buildVariantProduct to copy the matching variant's fields over the product. It then
 * runs applyStaggering and returns price or altPrice. applyStaggering is also public and changes
 * the product it is given, along with its language set, in place.
 */
package app.animation

import app.ui.helpers.isNotNullOrEmpty
import app.ui.helpers.isNullOrEmpty
import com.velvevex.mobile.model.remote.Image
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.SalesStaggering
import com.velvevex.mobile.model.remote.Stock
import com.velvevex.mobile.model.remote.product.ProductVariant

object ProductMerger {

    fun getPrice(product: Product?, erp: String, alternativePrice: Boolean): Float? {
        // Passing -1 makes applyStaggering skip its work, so the result is the variant's own
        // price. A null product or empty erp gives null.
        return product.resolvePrice(erp, -1, alternativePrice)
    }

    private fun Product?.resolvePrice(erpNumber: String, staggering_count: Int, alternativePrice: Boolean): Float? {

        return if (this != null && erpNumber.isNotNullOrEmpty()) {
            // Staggering is applied to the built product before the price field is chosen.
            this.buildVariantProduct(erpNumber).apply { applyStaggering(this, staggering_count) }.let {
                if (alternativePrice) {
                    it.altPrice
                } else {
                    it.price
                }
            }
        } else {
            null
        }
    }

    private fun Product.findVariant(erpNumber: String): ProductVariant? {

        return if (erpNumber.isNotNullOrEmpty()) {
            // If several variants share the ERP number, the first one wins.
            productVariants.find { it.erpNumber == erpNumber }
        } else {
            null
        }
    }

    /**
     * When no variant matches, the receiver itself is returned, not a copy, so later changes made
     * by applyStaggering land on the caller's product.
     */
    private fun Product.buildVariantProduct(erpNumber: String): Product {
        val variantProduct =
            run {
                findVariant(erpNumber)?.let { variant ->
                    // Variant texts win over the product texts when they are set
                    val priceText = variant.productVariantLanguageSet?.priceText
                        ?.takeIf { it.isNotNullOrEmpty() }
                        ?: productLanguageSet.priceText
                    val deliveryRestrictionInfo = variant.productVariantLanguageSet?.deliveryRestrictionInfo
                        ?.takeIf { it.isNotNullOrEmpty() }
                        ?: productLanguageSet.deliveryRestrictionInfo
                    val deliveryOnlineInfo = variant.productVariantLanguageSet?.deliveryOnlineInfo
                        ?.takeIf { it.isNotNullOrEmpty() }
                        ?: productLanguageSet.deliveryOnlineInfo
                    val discountText = variant.productVariantLanguageSet?.discountText
                        ?.takeIf { it.isNotNullOrEmpty() }
                        ?: productLanguageSet.discountText
                    // Fields not listed keep the product's values. Null variant values get
                    // fallbacks: maxOrderQuantity 0, uvp 0.0f, shipping type STANDARD, an empty
                    // Stock, and an empty Image when media has no Image. Example: product "A" with
                    // no mainErpNumber, built for variant "A-2", ends up with erpNumber "A-2" and
                    // mainErpNumber "A". The language set gets its own copy(), so the later
                    // applyStaggering writes touch that copy and not the original product's set.
                    copy(
                        erpNumber = erpNumber,
                        mainErpNumber = if (mainErpNumber.isNullOrEmpty()) this.erpNumber else mainErpNumber,
                        maxOrderQuantity = variant.maxOrderQuantity ?: 0,
                        price = variant.price,
                        priceSuperscript = variant.priceSuperscript,
                        strokePriceSuperscript = variant.strokePriceSuperscript,
                        dontCrossOutStrokePrice = variant.dontCrossOutStrokePrice,
                        oldPrice = variant.oldPrice,
                        uvp = variant.uvp ?: 0.0f,
                        basicprice = variant.basicprice,
                        drainWeightPrice = variant.drainWeightPrice,
                        daysForDelivery = variant.daysForDelivery,
                        shippingCostText = variant.shippingCostText,
                        shippingCostType = variant.shippingCostType ?: Product.ShippingType.STANDARD,
                        shippingCost = variant.shippingCost,
                        preventSelling = variant.preventSelling,
                        mainImage = (variant.media.firstOrNull { it is Image } as? Image) ?: Image(),
                        productLanguageSet = productLanguageSet.copy(
                            priceText = priceText,
                            discountText = discountText,
                            deliveryOnlineInfo = deliveryOnlineInfo,
                            deliveryRestrictionInfo = deliveryRestrictionInfo
                        ),
                        media = variant.media,
                        stock = variant.stock ?: Stock(),
                        rating = rating.copy(
                            ratingUrl = variant.rating.ratingUrl,
                            legacyRatingTemplateUrl = variant.rating.legacyRatingTemplateUrl
                        ),
                        energyLabels = variant.energyLabels,
                        disclaimerTexts = variant.disclaimerTexts,
                        deliveryTimeText = variant.deliveryTimeText,
                        strokePricePrefix = variant.strokePricePrefix,
                        deposit = variant.deposit,
                        depositMultiplicator = variant.depositMultiplicator,
                        depositDisplayText = variant.depositDisplayText,
                        totalDeposit = variant.totalDeposit,
                        hasVariants = false,
                        standardShippingCost = variant.standardShippingCost,
                        absoluteShippingCost = variant.absoluteShippingCost,
                        additiveShippingCost = variant.additiveShippingCost,
                        strokePrice = variant.strokePrice,
                        salesStaggerings = variant.salesStaggerings,
                        standardShippingCostChangeConditions = variant.standardShippingCostChangeConditions,
                        isSupportsQuickBuy = variant.supportsQuickBuy,
                        isSupportsDirectJumpToCheckout = variant.supportsDirectJumpToCheckout,
                        onlineshopVersionDataPath = variant.onlineshopVersionDataPath
                    )
                }
            }
        return variantProduct ?: this
    }

    /**
     * Does nothing unless the product is non-null, has staggerings and the count is above zero. It
     * picks the staggering whose staggeringAmount equals the count, or else the first one.
     * Example: with amounts 1, 6 and 12, a count of 6 picks the 6 tier, and a count of 5 picks the
     * 1 tier.
     */
    fun applyStaggering(product: Product?, staggering_count: Int) {
        if (product != null && product.salesStaggerings.isNotEmpty() && staggering_count > 0) {
            val staggering: SalesStaggering =
                product.salesStaggerings.find { staggering_count == it.staggeringAmount } ?: product.salesStaggerings.first()
            val currentLanguageSet = product.productLanguageSet
            with(staggering) {
                // Text fields are overwritten only when the staggering sets them. Price and the
                // deposit values below are always overwritten.
                if (displayPrice.isNotNullOrEmpty()) {
                    product.displayPrice = displayPrice
                }
                if (strokePricePrefix.isNotNullOrEmpty()) {
                    product.strokePricePrefix = strokePricePrefix
                }
                if (strokePrice.isNotNullOrEmpty()) {
                    product.strokePrice = strokePrice
                }
                if (pricePrefix.isNotNullOrEmpty()) {
                    currentLanguageSet.pricePrefix = pricePrefix
                }
                if (packagingText.isNotNullOrEmpty()) {
                    currentLanguageSet.packagingText = packagingText
                }
                if (priceText.isNotNullOrEmpty()) {
                    currentLanguageSet.priceText = priceText
                }
                // Price and deposit values are taken from the staggering even when they are null
                // or zero there.
                product.price = price
                product.deposit = deposit
                product.depositMultiplicator = depositMultiplicator
                product.totalDeposit = totalDeposit
                if (depositDisplayText.isNotNullOrEmpty()) {
                    product.depositDisplayText = depositDisplayText
                }
            }
            product.productLanguageSet = currentLanguageSet
        }
    }
}
