/*
 * Maps stored voucher entities to voucher view models, building expiry, discount and minimum-order
 * text from translations and the configured currency icon. Country validity comes from
 * validateForCountry against the configured country code. An invalid voucher shows the
 * invalid-for-country message in place of its expiry date. Editing and validity are wrapped in
 * ObservableBoolean so bound views can react to them.
 */
package app.voucher2

import android.content.Context
import android.text.format.DateFormat
import androidx.databinding.ObservableBoolean
import app.abtest.Preference
import app.config.ConfigManager
import app.config2.ConfigKey
import app.model.ValidationResult2 as ValidationResult
import app.model.VoucherEntity
import app.model.VoucherType
import app.spannable.toStarTextLinkModel
import app.strings.StringIds
import app.translation.TranslationFormatter
import com.velvevex.mobile.model.local.VoucherModel
import com.velvevex.mobile.model.local.VoucherStarTextLinkModel
import com.velvevex.mobile.model.remote.StarTextLink
import java.util.Calendar

// A voucher without an expiry date never counts as expired.
fun VoucherEntity.isExpired() =
    expires?.let { Calendar.getInstance().timeInMillis - it.time > 0 } ?: false

/**
 * Only a VALID result counts; any other validation result is treated as invalid.
 */
private fun VoucherEntity.isValidForCountry(countryCode: String) =
    validateForCountry(countryCode) == ValidationResult.VALID

/**
 * Uses the device's locale date format after the translated prefix, and gives an empty string when
 * there is no expiry.
 */
private fun VoucherEntity.formatExpiryDate(
    context: Context,
    translationFormatter: TranslationFormatter
) =
    expires?.let {
        val dateFormat = DateFormat.getDateFormat(context)
        "${translationFormatter.getTranslatedString(StringIds.expiryDatePrefix)} ${dateFormat.format(it)}"
    } ?: ""

private fun VoucherEntity.formatDiscount(
    configRepository: ConfigManager,
    translationFormatter: TranslationFormatter
): String {
    // Example: value "10" on a PERCENT voucher gives "10% " plus the translated discount label.
    // Any other type gives "10 " plus the currency icon. An empty value gives empty text.
    return if (value.isEmpty()) ""
    else if (type == VoucherType.PERCENT) "$value% ${translationFormatter.getTranslatedString(StringIds.discountLabel)}"
    else "$value ${configRepository.getConfig(ConfigKey.CurrencyIcon)}"
}

/**
 * Wraps the shared star-text-link conversion in the voucher-specific model.
 */
fun StarTextLink.toVoucherStarTextLinkModel() =
    VoucherStarTextLinkModel(
        toStarTextLinkModel()
    )

/**
 * Produces one model per voucher in list order, and every model gets the same isEditing value.
 */
fun List<VoucherEntity>.toVoucherModels(
    context: Context,
    translationFormatter: TranslationFormatter,
    configRepository: ConfigManager,
    isEditing: Boolean
) = map { voucher ->
    with(voucher) {
        // Min-order text appears only when minOrderValue.toInt() is positive, and that same Int is
        // passed to the translated template.
        VoucherModel(
            id = id,
            code = code,
            isValid = ObservableBoolean(isValidForCountry(configRepository.getConfig(Preference.CountryCode()))),
            isActive = ObservableBoolean(isActive),
            expirationDate = if (isValidForCountry(configRepository.getConfig(Preference.CountryCode()))) formatExpiryDate(
                context,
                translationFormatter
            ) else translationFormatter.getTranslatedString(StringIds.invalidForCountry),
            isExpired = isExpired(),
            starText = if (minOrderValue.toInt() > 0)
                "${
                    translationFormatter.getTranslatedString(
                        StringIds.minimumOrderValue,
                        minOrderValue.toInt()
                    )
                } ${configRepository.getConfig(ConfigKey.CurrencyIcon)}"
            else "",
            value = formatDiscount(configRepository, translationFormatter),
            isEditing = ObservableBoolean(isEditing)
        )
    }
}
