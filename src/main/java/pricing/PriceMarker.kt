/*
 * Chooses the marker shown after a price: nothing, "*" or "**". Its config and page lookups are
 * resolved through Koin on each call.
 */
package pricing

import app.abtest.PriceFormatDescriptor
import app.abtest.Preference
import app.config.ConfigManager
import app.staticpages2.StaticPageManager
import appsupport.isCzechia
import org.koin.java.KoinJavaComponent.inject

fun getPriceMarker(
        isDigital: Boolean,
        hasSalesStaggerings: Boolean,
): String {
    val staticPageManager: StaticPageManager by inject(StaticPageManager::class.java)
    val configManager: ConfigManager by inject(ConfigManager::class.java)
    val countryCode = configManager.getConfig(Preference.CountryCode())
    val areCentsDisplayed = !configManager.getConfig(PriceFormatDescriptor).showPriceStar
    // The star needs start pages to be available and a product that is not digital.
    val shouldShowStarPrice = staticPageManager.isStartPagesAvailable && !isDigital
    val hasCzechStaggering = hasSalesStaggerings && countryCode.isCzechia()

    // Branch order matters. Displayed cents suppress any marker, and the Czech staggering "**"
    // takes precedence over the single "*".
    return when {
        // For example, a Czech product with staggerings and cents hidden gets "**", and a digital
        // product outside Czechia gets "".
        areCentsDisplayed -> ""
        hasCzechStaggering -> "**"
        shouldShowStarPrice -> "*"
        else -> ""
    }
}
