package app.translation

import app.abtest.ChecksumKey
import app.abtest.Preference
import app.abtest.TranslationsSetting
import app.config.ConfigManager
import app.config.backend.ApiResponseHandler
import app.network.client.ApiResponse
import appsupport.JsonParser
import com.fasterxml.jackson.core.type.TypeReference
import exceptions.InitializationException
import retrofit2.awaitResponse
import java.io.IOException

/**
 * TranslationRepository is responsible for download translations from the server,
 * and provide them over in a map.
 *
 * @param translationApi the translations provider.
 */
class TranslationRepository(
    private val translationApi: TranslationApi,
    private val configRepository: ConfigManager
) : ApiResponseHandler() {

    /**
     * parse translations from string.
     * @param translations the persisted translations string.
     * @return translations in map.
     */
    private fun parseTranslations(translations: String): Map<String, String> {

        // An empty string gives an empty map without parsing. Of the exceptions, only
        // ClassCastException is caught here.
        try {
            val tempMap: Map<String, Any> = if (translations.isNotEmpty()) {
                JsonParser.create().readValue(
                    translations, StringMapTypeReference()
                )
            } else {
                emptyMap()
            }
            // Non-string values are dropped, e.g. {"a":"x","b":1} becomes {"a":"x"}.
            return filterStringValues(tempMap)
        } catch (ex: ClassCastException) {
            return emptyMap()
        }
    }

    /**
     * Checks whether the translations need to be downloaded.
     * @return true if a new checksum is given or no translations are persisted
     */
    private fun shouldDownload(newChecksum: String): Boolean {

        val persistedChecksum =
            configRepository.getConfig(ChecksumKey.TranslationsChecksumKey())

        val persistedTranslations =
            configRepository.getConfig(TranslationsSetting())

        // && binds tighter than ||. An empty persisted translation string always forces a
        // download. A new checksum "" never does.
        return newChecksum.isNotEmpty() &&
            newChecksum != persistedChecksum ||
            persistedTranslations.isEmpty()
    }

    /**
     * fetch Checksum and Translations
     */
    private suspend fun fetchChecksumAndTranslations(): ApiResponse<Pair<String, String>> {

        return try {

            val countryCodeKey = configRepository.getConfig(Preference.CountryCode())
            val response = translationApi.fetchClientTranslation(countryCodeKey).awaitResponse()
            // A null body, as for non-2xx answers, yields a failed ApiResponse.
            val content = response.body()

            if (content != null) {

                // The checksum may be any JSON type and is turned into a string. Translations must
                // already be a String, otherwise they become "".
                val checksum = content["checksum"]?.toString() ?: ""
                val detailedTranslations = content["translations"] as? String ?: ""

                // The pair order is (translations, checksum).
                ApiResponse(Pair(detailedTranslations, checksum), response.code())
            } else {
                getAndLogErrorResponse()
            }
        } catch (e: IOException) {
            getAndLogErrorResponse(exception = e)
        } catch (e: IllegalArgumentException) {
            getAndLogErrorResponse(exception = e)
        }
    }

    /**
     * Returns a map containing only the string entries from the original map.
     * It removes any entry with values that aren't strings.
     *
     * @param unfilteredMap The original map containing values of any type.
     * @return A map with only String values.
     */
    private fun filterStringValues(unfilteredMap: Map<String, Any>): Map<String, String> {
        return unfilteredMap.filterValues { it is String }.mapValues { it.value as String }
    }

    /**
     * Download the translations from the backend.
     * @param checksumFromCountryObject checksum from the country object fetched from backend
     * @return the translations in a map
     */
    @Throws(InitializationException::class)
    suspend fun getTranslations(checksumFromCountryObject: String, ignoreDownload: Boolean): Map<String, String> {

        return when {

            // This branch takes precedence over the checksum check, so persisted translations are
            // returned even if they are outdated or empty.
            ignoreDownload -> {
                val persistedTranslations = configRepository.getConfig(TranslationsSetting())
                parseTranslations(persistedTranslations)
            }

            shouldDownload(checksumFromCountryObject) -> {

                val result = fetchChecksumAndTranslations()
                // Missing data becomes an empty pair, which fails the check below.
                val pair = result.data ?: Pair("", "")
                val (detailedTranslations, checksum) = pair

                // fail if the call failed OR checksum empty OR translations empty
                if (result.isSuccessful() && checksum.isNotEmpty() && detailedTranslations.isNotEmpty()) {
                    // Both are written only after a complete answer. Translations are stored
                    // before the checksum.
                    configRepository.updateLocalConfig(TranslationsSetting(detailedTranslations))
                    configRepository.updateLocalConfig(ChecksumKey.TranslationsChecksumKey(checksum))
                } else {
                    // This throws even when older translations are persisted, and nothing stored
                    // is changed.
                    throw InitializationException("Error during TranslationUtils initialization!", result)
                }

                parseTranslations(detailedTranslations)
            }

            else -> {

                val persistedTranslations = configRepository.getConfig(TranslationsSetting())
                parseTranslations(persistedTranslations)
            }
        }
    }

    // Keeps the generic map type at runtime for Jackson
    class StringMapTypeReference : TypeReference<Map<String, Any>>() {}
}
