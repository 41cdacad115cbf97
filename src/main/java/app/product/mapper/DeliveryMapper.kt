package app.product.mapper

import androidx.core.graphics.toColorInt
import app.resource.ids.DeliveryConstants
import app.resource.ids.TranslationKeys
import app.translation.TranslationFormatter
import appsupport.isFrance
import com.velvevex.mobile.model.local.product.DeliveryModel
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.product.ProductVariant

fun Product.toDeliveryModel(
    translationUtils: TranslationFormatter,
    countryCode: String,
    deliveryRestrictionClickListener: (model: DeliveryModel) -> Unit,
    deliveryHintClickListener: (model: DeliveryModel) -> Unit
): DeliveryModel {
    // A fixed green is used only when no text colour is sent; toColorInt throws on a non-empty
    // malformed colour string.
    val colorText = deliveryTimeText.textColor.ifEmpty { "#458B45" }
    val restrictionInfoText = productLanguageSet.deliveryRestrictionInfo

    // Only free shipping gets a label; every other shipping type shows an empty string.
    val shippingPriceString = if (shippingCostType == Product.ShippingType.FREE)
        translationUtils.getTranslatedString(TranslationKeys.FREE_SHIPPING) else
        ""

    // The delivery hint is filled only for France; other countries get an empty string.
    return DeliveryModel(
        shippingText = shippingPriceString,
        deliveryTime = deliveryTimeText.value,
        deliveryTimeLabel = translationUtils.getTranslatedString(TranslationKeys.DELIVERY_TIME_LABEL),
        deliveryRestrictionInfo = restrictionInfoText,
        deliveryRestrictionLabel = translationUtils.getTranslatedString(TranslationKeys.RESTRICTION_LABEL),
        deliveryIconRes = DeliveryConstants.DELIVERY_ICON_RES,
        onClick = deliveryRestrictionClickListener,
        onHintClick = deliveryHintClickListener,
        isDigital = isDigital,
        colorText = colorText.toColorInt(),
        deliveryHint = if (countryCode.isFrance()) translationUtils.getTranslatedString(
            TranslationKeys.DELIVERY_HINT
        ) else ""
    )
}

/**
 * Same mapping as toDeliveryModel, but restriction info comes from the variant's optional language
 * set, empty when absent, and isDigital is not passed.
 */
fun ProductVariant.toVariantDeliveryModel(
    translationUtils: TranslationFormatter,
    countryCode: String,
    deliveryRestrictionClickListener: (model: DeliveryModel) -> Unit,
    deliveryHintClickListener: (model: DeliveryModel) -> Unit
): DeliveryModel {
    return DeliveryModel(
        shippingText = if (shippingCostType == Product.ShippingType.FREE)
            translationUtils.getTranslatedString(TranslationKeys.FREE_SHIPPING)
        else
            "",
        deliveryTime = deliveryTimeText.value,
        deliveryTimeLabel = translationUtils.getTranslatedString(TranslationKeys.DELIVERY_TIME_LABEL),
        deliveryRestrictionInfo = productVariantLanguageSet?.deliveryRestrictionInfo.orEmpty(),
        deliveryRestrictionLabel = translationUtils.getTranslatedString(TranslationKeys.RESTRICTION_LABEL),
        deliveryIconRes = DeliveryConstants.DELIVERY_ICON_RES,
        onClick = deliveryRestrictionClickListener,
        onHintClick = deliveryHintClickListener,
        colorText = deliveryTimeText.textColor.ifEmpty { "#458B45" }
            .toColorInt(),
        deliveryHint = if (countryCode.isFrance()) translationUtils.getTranslatedString(
            TranslationKeys.DELIVERY_HINT
        ) else "",
    )
}
