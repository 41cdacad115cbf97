/*
 * Supplies the Accengage SDK with a partner id and a private key chosen by the current country.
 * Both overrides look the key up in a build-time map, reaching CountryManager through Koin. If
 * Koin has not started, or the country has no entry in the map, the result is the placeholder
 * NO_VALUE. If no usable country is set, the result is an empty string.
 */
package com.velvevex.eci.ui.common.utils.accengage

import android.content.Context
import com.ad4screen.sdk.AccIdsContentProvider
import com.velvevex.eci.BuildConfig
import com.velvevex.eci.service.local.CountryManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AccengageCredentialsProvider :
    AccIdsContentProvider(),
    KoinComponent {

    override fun getPartnerId(context: Context) =
        getAccengageStringForCountry(BuildConfig.ACCENGAGE_PARTNER_IDS)

    override fun getPrivateKey(context: Context) =
        getAccengageStringForCountry(BuildConfig.ACCENGAGE_PRIVATE_KEYS)

    private fun getAccengageStringForCountry(sourceMap: Map<String, String>): String =
        when (koinIsInitialized()) {
            true -> {
                val countryManager = get<CountryManager>()
                // A null country state passes just like true does; only an explicit false, or
                // having no country at all, yields the empty string.
                when (countryManager.getCountryState().value != false && countryManager.hasCountry()) {
                    true -> when (countryManager.getCountryCode()) {
                        "NL" -> sourceMap["nl"]
                        "DE" -> sourceMap["de"]
                        "ES" -> sourceMap["es"]
                        "fr_BE",
                        "nl_BE" -> sourceMap["be"]
                        else -> NO_VALUE
                    } ?: NO_VALUE
                    else -> ""
                }
            }
            else -> NO_VALUE
        }

    private fun koinIsInitialized() = try {
        org.koin.core.context.GlobalContext.get()
        true
    } catch (e: IllegalStateException) {
        e.printStackTrace()
        false
    }

    companion object {
        private const val NO_VALUE = "noValue"
    }
}
