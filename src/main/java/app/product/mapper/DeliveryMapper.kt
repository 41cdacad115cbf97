/*
 * Builds the delivery section's UI model from either a whole Product or one of its variants. Both
 * mappers fill DeliveryModel the same way, with translated labels, a free-shipping text, the
 * delivery time and its color, and a France-only hint. They differ in where the restriction text
 * comes from, and only the Product version sets isDigital.
 */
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
    // Only an empty color falls back to the default hex value; a non-empty string goes to
    // toColorInt as is, which throws if Color.parseColor cannot read it.
    val colorText = deliveryTimeText.textColor.ifEmpty { "#458B45" }
    val restrictionInfoText = productLanguageSet.deliveryRestrictionInfo

    // Any shipping type other than FREE leaves shippingFreeText as an empty string.
    val shippingPriceString = if (shippingCostType == Product.ShippingType.FREE)
        translationUtils.getTranslatedString(TranslationKeys.FREE_SHIPPING) else
        ""

    // The hint is filled only when countryCode passes isFrance(); for every other country it is an
    // empty string.
    return DeliveryModel(
        shippingFreeText = shippingPriceString,
        deliveryTimeText = deliveryTimeText.value,
        deliveryRestrictionTextLeft = translationUtils.getTranslatedString(TranslationKeys.DELIVERY_TIME_LABEL),
        deliveryConditionText = restrictionInfoText,
        deliveryRestrictionTextRight = translationUtils.getTranslatedString(TranslationKeys.RESTRICTION_LABEL),
        deliveryRestrictionColorResource = DeliveryConstants.DELIVERY_ICON_RES,
        deliveryRestrictionClickListener = deliveryRestrictionClickListener,
        deliveryHintClickListener = deliveryHintClickListener,
        isDigital = isDigital,
        deliveryTimeColor = colorText.toColorInt(),
        deliveryInformationHint = if (countryCode.isFrance()) translationUtils.getTranslatedString(
            TranslationKeys.DELIVERY_HINT
        ) else ""
    )
}

fun ProductVariant.toVariantDeliveryModel(
    translationUtils: TranslationFormatter,
    countryCode: String,
    deliveryRestrictionClickListener: (model: DeliveryModel) -> Unit,
    deliveryHintClickListener: (model: DeliveryModel) -> Unit
): DeliveryModel {
    // The variant's language set may be null, so the restriction text falls back to an empty
    // string; isDigital is not passed and keeps the constructor's default.
    return DeliveryModel(
        shippingFreeText = if (shippingCostType == Product.ShippingType.FREE)
            translationUtils.getTranslatedString(TranslationKeys.FREE_SHIPPING)
        else
            "",
        deliveryTimeText = deliveryTimeText.value,
        deliveryRestrictionTextLeft = translationUtils.getTranslatedString(TranslationKeys.DELIVERY_TIME_LABEL),
        deliveryConditionText = productVariantLanguageSet?.deliveryRestrictionInfo.orEmpty(),
        deliveryRestrictionTextRight = translationUtils.getTranslatedString(TranslationKeys.RESTRICTION_LABEL),
        deliveryRestrictionColorResource = DeliveryConstants.DELIVERY_ICON_RES,
        deliveryRestrictionClickListener = deliveryRestrictionClickListener,
        deliveryHintClickListener = deliveryHintClickListener,
        deliveryTimeColor = deliveryTimeText.textColor.ifEmpty { "#458B45" }
            .toColorInt(),
        deliveryInformationHint = if (countryCode.isFrance()) translationUtils.getTranslatedString(
            TranslationKeys.DELIVERY_HINT
        ) else "",
    )
}
