/*
 * Fetches the country list from CountryService and orders it with one chosen country first.
 * loadCountries sends the device language and a fixed list of country codes, then maps the
 * response body through the toCountryModels extension, which asks selectCountry for the entry to
 * put first. selectCountry tries the device locale during onboarding, then the stored language and
 * country codes once the country is initialized, and otherwise uses findDefaultCountry. A failed
 * lookup throws NoSuchElementException, and the caller catches it to move on to the next fallback.
 */
package app.country2

import retrofit2.awaitResponse
import app.logging.Logger
import android.content.Context
import app.abtest.Preference
import app.config.ConfigManager
import app.config.backend.ApiResponseHandler
import app.country.service.CountryService
import app.network.client.ApiResponse
import com.velvevex.eci.service.viewstatemodel.CountryModel
import com.velvevex.eci.service.viewstatemodel.mapper.toCountryModel
import com.velvevex.eci.service.viewstatemodel.mapper.toCountryModels
import com.velvevex.mobile.model.remote.Country
import com.velvevex.mobile.model.remote.CountryInitialRequest
import com.velvevex.mobile.model.remote.country.CountriesInitialRequest
import java.io.IOException
import java.util.Locale

class CountryListLoader(
    private val context: Context,
    private val countryApi: CountryService,
    private val configRepository: ConfigManager
) : ApiResponseHandler() {

    /**
     * The language must match ignoring case, and the code must equal the country or end with an
     * underscore plus the country. So language "fr" with country "CH" picks "fr_ch" over "it_ch".
     * Throws when nothing fits.
     */
    private fun findCountryByLocale(countries: List<Country>, languageCode: String, countryCode: String) =
        countries.filter {
            it.defaultLanguageCode.equals(languageCode, true)
        }.firstOrNull { country ->
            country.code.equals(countryCode, true) || country.code.endsWith("_$countryCode", true)
        } ?: throw NoSuchElementException("Collection contains no element matching the predicate.")

    // Falls back to the device locale, then to "en"/"gb", then to the first country.
    private fun findDefaultCountry(countries: List<Country>): Country {
        val locale = Locale.getDefault()
        return try {
            findCountryByLocale(countries, locale.language, locale.country)
        } catch (e: NoSuchElementException) {
            Logger.d(e)
            try {
                findCountryByLocale(countries, "en", "gb")
            } catch (e: NoSuchElementException) {
                Logger.d(e)
                // When neither locale matches, the first entry wins; on an empty list, first()
                // throws.
                countries.first()
            }
        }
    }

    private fun selectCountry(countries: List<Country>, isOnboarding: Boolean): Country =
        try {
            val localeCountry = if (isOnboarding) {
                val locale = Locale.getDefault()
                // Unlike findCountryByLocale, this match is exact and case-sensitive on both code
                // and language.
                countries.firstOrNull { it.code == locale.country && it.defaultLanguageCode == locale.language }
            } else {
                null
            }

            when {
                localeCountry != null -> localeCountry

                configRepository.getConfig(Preference.CountryInitialized()) -> {
                    findCountryByLocale(
                        countries,
                        configRepository.getConfig(Preference.LanguageCode()),
                        configRepository.getConfig(Preference.CountryCode())
                    )
                }

                else -> findDefaultCountry(countries)
            }
        } catch (e: NoSuchElementException) {
            Logger.d(e)

            // Stored codes that match no country end up here.
            findDefaultCountry(countries)
        }

    private fun buildInitialRequest() =
        CountriesInitialRequest().apply {
            countries = "ee,de,gb,at,pl,ie,ni,dk,de_ch,fr_ch,it_ch,fi,fr_be,nl_be,bg,sk,cz,gr,cy,si,hu,pt,it,mt,fr,ca,ro,hr,nl,se,es,de_lu,fr_lu,lt,en_CY,rs,lv"
                .split(",".toRegex())
                .filter { it.isNotEmpty() }
                .map { countryCode -> CountryInitialRequest().apply { code = countryCode } }
                .toList()
        }

    private fun List<Country>.toCountryModels(isOnboarding: Boolean): List<CountryModel> {
        val selectedCountry = selectCountry(this, isOnboarding)

        return listOf(selectedCountry.toCountryModel(context, true))
            .plus((this - selectedCountry).toCountryModels(context))
    }

    suspend fun loadCountries(isOnboarding: Boolean): ApiResponse<List<CountryModel>> {
        val languageCode = Locale.getDefault().language

        try {
            val response = countryApi.getCountries(languageCode, buildInitialRequest()).awaitResponse()
            val responseData = response.body()
            if (responseData != null) {
                return ApiResponse(responseData.countries.toCountryModels(isOnboarding), response.code())
            }
        } catch (exception: IOException) {
            // A network IOException returns an error response carrying the exception; a null body
            // falls through to the plain error response below.
            return getAndLogErrorResponse(exception = exception)
        }

        return getAndLogErrorResponse()
    }
}
