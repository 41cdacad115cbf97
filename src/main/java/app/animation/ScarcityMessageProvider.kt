/*
 * Chooses the scarcity headline and text for a product. For a Spain config, scarcity means a stock
 * of 1 to 14, and the text is a translated limit string with an empty headline. Otherwise the
 * product's own scarcity texts are used.
 */
package app.animation

import app.config.ConfigManager
import app.translation.TranslationFormatter
import appsupport.isSpain
import com.velvevex.mobile.model.local.SlimProduct
import app.abtest.Preference.CountryCode
import resources.PriceStrings

class ScarcityMessageProvider(
    private val configRepository: ConfigManager,
    private val translationUtils: TranslationFormatter
) {
    /**
     * Returns headline first, then text. Both are empty when hasScarcity is false.
     */
    fun getScarcityMessage(slimProduct: SlimProduct): Pair<String, String> {
        val text: String
        val headline: String
        if (hasScarcity(slimProduct)) {
            if (isFeatureEnabled) {
                text = translationUtils.getTranslatedString(PriceStrings.scarcityLimitText, 15)
                headline = ""
            } else {
                text = slimProduct.scarcityText
                headline = slimProduct.scarcityHeadline
            }
        } else {
            text = ""
            headline = ""
        }
        return Pair(headline, text)
    }

    fun hasScarcity(slimProduct: SlimProduct): Boolean {
        return if (isFeatureEnabled) {
            // Example: stock 14 counts as scarce, while 15 and 0 do not.
            slimProduct.stockValue in 1..14
        } else {
            slimProduct.scarcityText.isNotEmpty() || slimProduct.scarcityHeadline.isNotEmpty()
        }
    }

    /**
     * Reads the config again on every access, so a config change applies on the next call.
     */
    private val isFeatureEnabled: Boolean
        get() = configRepository.getConfig(
            CountryCode()
        ).isSpain()
}
