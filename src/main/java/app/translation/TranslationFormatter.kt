/*
 * Resolves UI strings by looking up each resource's entry name in a downloaded translation map,
 * falls back to bundled resources, and formats prices. loadTranslations drives setup: it reads the
 * price config, applies the locale, builds the number format, and then replaces the translation
 * map. It reports progress through both LiveData and a StateFlow. Any resolved string equal to
 * fallbackString is returned as empty.
 */
package app.translation

import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.abtest.Preference
import app.abtest.PriceFormat
import app.abtest.PriceFormatDescriptor
import app.config.ConfigManager
import app.logging.Logger
import app.ui.helpers.formatPlaceholders
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class TranslationFormatter(
    private val translationRepository: TranslationRepository,
    private val configRepository: ConfigManager,
    private val resources: Resources,
    private val packageName: String,
) {

    /**
     * Keyed by resource entry name. It is empty until loadTranslations runs and is then replaced
     * as a whole.
     */
    private val translations = LinkedHashMap<String, String>()
    private val loadingState = MutableLiveData<Boolean>()
    private val loadingFlow = MutableStateFlow(false)

    // Strings equal to this value are returned as empty
    private val fallbackString = resources.getString(MarketingMessageModel.emptyTranslationRes)

    private var currencyConfig = PriceFormat()
    /**
     * Set by initCurrencyFormat, either during loadTranslations or lazily on the first formatPrice
     * call.
     */
    private lateinit var currencyFormat: DecimalFormat

    /**
     * A missing resource yields an empty string instead of throwing.
     */
    private fun getFormattedString(stringResId: Int, vararg formatArgs: Any?): String {
        return try {
            resources.getString(stringResId, *formatArgs)
        } catch (e: Resources.NotFoundException) {
            Logger.instance.d(e)
            ""
        }
    }

    private fun initCurrencyFormat() {
        val currencyInstance =
            NumberFormat.getCurrencyInstance(resources.configuration.locale) as DecimalFormat
        var pattern = currencyInstance.toPattern()
        // Removes the currency sign placeholder so that format produces only the number; for
        // example, "¤#,##0.00" becomes "#,##0.00". The icon is appended later from currencyConfig.
        pattern = pattern.replace("¤", "").trim()
        currencyFormat = DecimalFormat(pattern)

        currencyFormat.apply {
            // Grouping is off and there are exactly two decimals, so 1234.5 becomes "1234,50"
            // under a comma-decimal locale.
            isGroupingUsed = false
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            decimalFormatSymbols.monetaryDecimalSeparator = '.'
        }
    }

    private fun applyLocale() {
        val newConfig: Configuration = resources.configuration

        // Uses the stored language and country once the country is initialized; otherwise it
        // copies the default locale's language and country.
        val locale: Locale = if (configRepository.getConfig(Preference.CountryInitialized())) {
            loadLocale()
        } else {
            Locale.getDefault().run { Locale(language, country) }
        }

        // Updates both the JVM default and the resources configuration, so later getString calls
        // and initCurrencyFormat use this locale.
        Locale.setDefault(locale)
        val dm = resources.displayMetrics
        newConfig.locale = locale
        resources.updateConfiguration(newConfig, dm)
    }

    /**
     * Keeps the part after the last underscore of the country code, so "en_GB" gives "GB"; a code
     * with no underscore is used unchanged.
     */
    fun loadLocale(): Locale =
        Locale(
            configRepository.getConfig(Preference.LanguageCode()),
            configRepository
                .getConfig(Preference.CountryCode())
                .split("_")
                .last()
        )

    fun getTranslatedString(@StringRes stringResId: Int, vararg formatArgs: Any?): String {
        val key = try {
            resources.getResourceEntryName(stringResId)
        } catch (error: Resources.NotFoundException) {
            Logger.instance.d(error)
            // An id with no entry name skips the translation map entirely.
            return getFormattedString(stringResId, *formatArgs)
        }

        val translation = translations[key]
            .run {
                if (this != null) {
                    // A missing key yields "", which triggers the resource fallback below.
                    formatPlaceholders(*formatArgs)
                } else {
                    ""
                }
            }

        val formatted = translation.takeIf { it.isNotEmpty() }
            .run { this ?: getFormattedString(stringResId, *formatArgs) }

        return formatted.takeIf { it != fallbackString } ?: ""
    }

    fun getStringByKey(key: String, vararg formatArgs: Any?): String {
        // getIdentifier returns 0 for an unknown name, and getTranslatedString then handles the
        // resulting NotFoundException.
        return if (key.isNotEmpty()) {
            getTranslatedString(
                resources.getIdentifier(key, "string", packageName),
                *formatArgs,
            )
        } else {
            ""
        }
    }

    fun getStringFromResources(@StringRes stringResId: Int, storeResources: Resources): String {
        val key = try {
            storeResources.getResourceEntryName(stringResId)
        } catch (error: Resources.NotFoundException) {
            Logger.instance.d(error)
            // Unlike getTranslatedString, exceptions from storeResources.getString propagate here,
            // and no format arguments are applied.
            return storeResources.getString(stringResId)
        }

        val translation = translations[key] ?: ""
        val formatted = translation.takeIf { it.isNotEmpty() }
            .run { this ?: storeResources.getString(stringResId) }

        return formatted.takeIf { it != fallbackString } ?: ""
    }

    suspend fun loadTranslations(newChecksum: String = "", ignoreDownload: Boolean = false) {
        loadingState.postValue(false)
        if (!ignoreDownload) loadingFlow.emit(false)

        currencyConfig = configRepository.getConfig(PriceFormatDescriptor)

        // Must run before initCurrencyFormat because that method reads the locale from
        // resources.configuration.
        applyLocale()
        initCurrencyFormat()

        val response = translationRepository.getTranslations(
            checksumFromCountryObject = newChecksum,
            ignoreDownload = ignoreDownload,
        )
        // The map changes only after the repository returns; if it throws, the old entries remain
        // and the loading state stays false.
        translations.clear()
        translations.putAll(response)

        loadingState.postValue(true)
        if (!ignoreDownload) loadingFlow.emit(true)
    }

    fun getLoadingState(): LiveData<Boolean> = loadingState

    fun getLoadingFlow(): Flow<Boolean> = loadingFlow

    /**
     * Formats a price with the current locale's number pattern and the configured
     * decimal separators and currency icon.
     *
     * @param price  price in float
     * @param showStar add a star right after the price
     * @return formatted price, or an empty string if formatting fails
     */
    fun formatPrice(price: Float, showStar: Boolean): String {
        val formatString = try {
            if (!::currencyFormat.isInitialized) {
                // Covers calls made before loadTranslations, in which case currencyConfig is still
                // the default PriceFormat().
                initCurrencyFormat()
            }
            currencyFormat.format(price).trim()
        } catch (e: IllegalArgumentException) {
            Logger.instance.d(e)
            return ""
        } catch (e: UninitializedPropertyAccessException) {
            Logger.instance.d(e)
            return ""
        }

        return currencyConfig.let {
            val currencyIcon = if (it.currencyIcon.isNotEmpty()) " ${it.currencyIcon}" else it.currencyIcon
            // For example, 12f formatted as "12,00" ends with "00", so ",00" becomes "," plus
            // priceCharacterDecimalZero. The star and icon are then appended, and any remaining
            // comma is swapped for priceSeparatorDecimalZeros.
            val isZeroDecimal = formatString.endsWith("00")
            var finalPrice =
                if (isZeroDecimal) formatString.replace(",00", ",${it.priceCharacterDecimalZero}")
                else formatString

            finalPrice = if (showStar) "$finalPrice*$currencyIcon" else "$finalPrice$currencyIcon"

            // Replaces every comma in the assembled string, including any inside the currency
            // icon.
            finalPrice.replace(
                ",",
                if (isZeroDecimal) it.priceSeparatorDecimalZeros
                else it.priceSeparatorDefault
            )
        }
    }
}
