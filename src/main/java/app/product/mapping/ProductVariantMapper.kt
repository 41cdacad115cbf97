package app.product.mapping

import app.device.getVariantOptionsText
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.product.ProductVariant

/**
 * Example: staggerings priced 5.00 (amount 3) and 4.00 (amount 6) give 6. On a price tie,
 * minByOrNull keeps the first listed. An empty list gives 1, so the stagger amount is never 0.
 */
private fun ProductVariant.getLowestPriceStaggeringAmount(): Int {
    // amount of the cheapest sales staggering, 1 if the variant has none
    return salesStaggerings.minByOrNull { it.price }?.staggeringAmount ?: 1
}

/**
 * Maps a [Product] and one of its [ProductVariant]s to a [SlimProduct].
 *
 * The scarcity fields ([ProductVariant.scarcityHeadline] / [ProductVariant.scarcityText]) are
 * copied directly from the variant.
 */
fun ProductVariant.toSlimProduct(
    product: Product,
): SlimProduct = SlimProduct(
    productErpId = product.erpNumber,
    productId = product.productId,
    variantErpId = erpNumber,
    strikeOutPrice = price,
    depositAmount = deposit,
    title = product.productLanguageSet.title,
    staggerAmount = getLowestPriceStaggeringAmount(),
    maxOrderQuantity = maxOrderQuantity ?: 0,
    stockAddress = stock?.stockValue ?: 0,
    variantOptionsText = getVariantOptionsText(product, erpNumber),
    campaignTitle = product.primaryCampaign.campaignLanguageSet.title,
    brandName = product.brand.brandName,
    isSupportsDirectJumpToCheckout = product.isSupportsDirectJumpToCheckout,
    ean = ean,
    ownSupply = stock?.stockValue ?: 0,

    // scarcity content fields
    scarcityHeadline = scarcityHeadline,
    scarcityText = scarcityText,
)
