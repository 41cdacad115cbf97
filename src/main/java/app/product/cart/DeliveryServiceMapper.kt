/*
 * Converts remote delivery-service options into display models for the cart. Each option's price
 * becomes a signed delta string through formatPriceDelta, and its type selects a translated info
 * text. toModels applies the same price format and translator to every option in a list, keeping
 * the list's order.
 */
package app.product.cart

import com.velvevex.mobile.model.local.product.ProductDeliveryServiceOptionModel
import com.velvevex.mobile.model.remote.ProductDeliveryServiceOption
import app.abtest.PriceFormat
import pricing.formatPrice
import app.translation.TranslationFormatter

private fun translateServiceInfo(type: String, translationUtils: TranslationFormatter): String {
    // Lowercasing means EXPRESS and express resolve to the same key,
    // additional_services_info_text_express.
    val key = type.lowercase()
    return translationUtils.getStringByKey("additional_services_info_text_$key")
}

internal fun formatPriceDelta(priceFormat: PriceFormat, price: Float): String {
    val priceStringFormat = formatPrice(price, priceFormat, true)
    // The two parts of formatPrice's pair are joined with no separator, prefixed with "+ " and
    // followed by a space and the currency icon.
    return "+ ${priceStringFormat.first}${priceStringFormat.second} ${priceFormat.currencyIcon}"
}

internal fun ProductDeliveryServiceOption.toModel(
    priceFormat: PriceFormat,
    translationUtils: TranslationFormatter
): ProductDeliveryServiceOptionModel {
    return ProductDeliveryServiceOptionModel(
        price = price,
        displayPrice = formatPriceDelta(priceFormat, price),
        currencyIcon = priceFormat.currencyIcon,
        selected = selected,
        text = text,
        type = type,
        infoText = translateServiceInfo(type, translationUtils),
        active = active,
    )
}

internal fun List<ProductDeliveryServiceOption>.toModels(
    priceFormat: PriceFormat,
    translationUtils: TranslationFormatter,
): List<ProductDeliveryServiceOptionModel> = map {
    it.toModel(priceFormat, translationUtils)
}
