/*
 * Builds the price display settings for the current country from the stored country code and
 * remote configuration values. getDataSource reads the country code once. Each private helper then
 * either tests that code or reads one remote key, and the results fill a new PriceFormat. Nothing
 * is cached, so every call reads both sources again.
 */
package app.config3

import app.abtest.Preference
import app.abtest.PriceFormat
import app.config2.ConfigKey
import app.remoteconfig.ConfigProvider
import app.remoteconfig.ConfigRepository
import app.remoteconfig.CountryConfigService
import appsupport.isFinland
import appsupport.isGermany
import appsupport.isHungary
import appsupport.isIreland
import appsupport.isNorthernIreland
import appsupport.isRomania
import appsupport.isUnitedKingdom

class CountryConfigProvider(
    private val localConfigProvider: ConfigRepository,
    private val remoteConfigProvider: CountryConfigService,
) : ConfigProvider {

    override fun getDataSource(): PriceFormat {
        // Read synchronously from the local repository, and every country rule below tests this
        // one value.
        val countryCode = localConfigProvider.getValueNow(Preference.CountryCode())

        val hideCurrency = remoteConfigProvider
            .getConfigValue(ConfigKey.CurrencyHidden)
        // When hideCurrency is true, both icon fields become empty strings and the two icon keys
        // are never read.
        return PriceFormat(
            hideCurrency = hideCurrency,
            priceSeparatorDefault = getPriceSeparator(),
            priceSeparatorDecimalZeros = getPriceSeparatorDecimalZero(),
            priceCharacterDecimalZero = getPriceCharacterDecimalZero(),
            pricePrefixForCentOnlyPrice = getDisplayPrefix(countryCode),
            ignoreCents = isHungary(countryCode),
            currencyIcon = if (hideCurrency) "" else getCurrencyIcon(),
            currencyIconAlternative = if (hideCurrency) "" else getCurrencyIconAlternative(),
            currencyLargeTextStyle = isUkOrIE(countryCode),
            showPriceStar = isStandardCountry(countryCode),
            showCurrencyOnLeftSide = isSpecialCountry(countryCode),
        )
    }

    /**
     * Checks the same three countries as isSpecialCountry, so currencyLargeTextStyle and
     * showCurrencyOnLeftSide always match.
     */
    private fun isUkOrIE(countryCode: String): Boolean {
        return countryCode.isUnitedKingdom() || countryCode.isIreland() || countryCode.isNorthernIreland()
    }

    private fun isHungary(countryCode: String) = countryCode.isHungary()

    private fun isSpecialCountry(countryCode: String) =
        countryCode.isUnitedKingdom() || countryCode.isIreland() || countryCode.isNorthernIreland()

    /**
     * True for every code that neither isFinland nor isRomania accepts.
     */
    private fun isStandardCountry(countryCode: String) =
        !(countryCode.isFinland() || countryCode.isRomania())

    /**
     * Each getter below reads one remote key directly, with no fallback beyond what getConfigValue
     * itself supplies.
     */
    private fun getCurrencyIcon() =
        remoteConfigProvider.getConfigValue(ConfigKey.CurrencyIcon)

    private fun getPriceSeparatorDecimalZero() =
        remoteConfigProvider.getConfigValue(ConfigKey.PriceSeparatorDecimalZero)

    private fun getPriceCharacterDecimalZero() =
        remoteConfigProvider.getConfigValue(ConfigKey.PriceCharacterDecimalZero)

    private fun getCurrencyIconAlternative() =
        remoteConfigProvider.getConfigValue(ConfigKey.CurrencyIconAlternative)

    private fun getPriceSeparator() =
        remoteConfigProvider.getConfigValue(ConfigKey.PriceSeparator)

    private fun getDisplayPrefix(countryCode: String) =
        if (countryCode.isGermany()) "-" else "0"
}
