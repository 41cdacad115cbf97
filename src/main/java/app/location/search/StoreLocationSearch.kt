/*
 * Resolves a typed location search into a map position by geocoding it, finds stores near a
 * coordinate and turns them into address suggestions, and keeps a per-country search history.
 * Geocoding and store lookup are one-shot suspend calls that turn logged failures into an unknown
 * state or an empty list. History is written through the DAO as entities from the mapper. The
 * nested flow maps each emitted history list back into suggestions with that same mapper.
 */
package app.location.search

import android.text.TextUtils
import app.dao.LocationSearchHistoryDao
import app.location.search2.LocationSuggestMapper
import app.logging.Logger
import app.maps.MapsApi
import app.model.LocationSearchHistoryEntity
import app.store.MapLocationState
import app.store.SearchSuggestion
import app.store.Suggestions
import app.store.api.StoreSearchService
import app.store.search.ProductSearchRepository
import app.ui.helpers.takeWhileSequence
import exceptions.ApiException
import com.velvevex.mobile.model.remote.Store
import com.velvevex.mobile.store.data.remote.map.model.GeoLocation
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoreLocationSearch(
    private val mapsApi: MapsApi,
    private val storeApi: StoreSearchService,
    private val locationSearchHistoryDao: LocationSearchHistoryDao,
    private val suggestMapper: LocationSuggestMapper,
) : ProductSearchRepository {

    /**
     * Errors from encoding or IO are logged and fall through to the final Unknown return; any
     * other exception reaches the caller.
     */
    override suspend fun searchByQuery(searchQuery: String, countryCode: String): MapLocationState {

        try {
            val addressComponents = mutableListOf(searchQuery, countryCode)
            // A bare postal code is ambiguous, so the country name is added to the address.
            if (TextUtils.isDigitsOnly(searchQuery)) {
                // For example, "12345" with "DE" becomes "12345 DE Germany" when the default
                // locale is English, since displayCountry is localised to the default locale.
                addressComponents += Locale("", countryCode).displayCountry
            }

            // The components are joined with spaces and then URL-encoded as UTF-8, so the spaces
            // are sent as "+".
            val params = mapOf(
                "address" to URLEncoder.encode(
                    addressComponents.joinToString(separator = " "),
                    StandardCharsets.UTF_8.name()
                ),
                "key" to "YOUR_GOOGLE_MAPS_API_KEY"
            )

            // Only the first geocode result is used; a null response, empty results or missing
            // geometry all give null and so Unknown.
            val location: GeoLocation? =
                mapsApi.geocode(params)?.results?.firstOrNull()?.geometry?.geocodeLocation

            return if (location != null) {
                MapLocationState.Location(location)
            } else {
                MapLocationState.Unknown
            }
        } catch (e: UnsupportedEncodingException) {
            Logger.e(
                e,
                "Geocode search failed for <$searchQuery> because of an unsupported encoding"
            )
        } catch (e: IOException) {
            Logger.e(e, "Geocode search failed for <$searchQuery> because of IO error")
        }

        return MapLocationState.Unknown
    }

    override suspend fun refreshCountry(countryCode: String) {
        locationSearchHistoryDao.clearLocationHistory(countryCode)
    }

    override suspend fun searchWithLocation(
        searchTerm: String,
        countryCode: String,
        latitude: Double,
        longitude: Double
    ): Suggestions {
        // The store API works with coordinates scaled by 100000.
        val suggestions = try {
            // For example, latitude 52.52 is sent as 5252000.0, and a store with y = 5252000 maps
            // back to 52.52; y is latitude and x is longitude.
            storeApi.getStoresByPosition(
                countryCode,
                latitude * 100000,
                longitude * 100000,
                searchTerm
            )?.map {
                SearchSuggestion(
                    searchQuery = buildStoreAddress(searchTerm, it),
                    geoLocation = GeoLocation(
                        latitude = it.y / 100000.0,
                        longitude = it.x / 100000.0
                    )
                )
            } ?: emptyList()
        } catch (ioe: ApiException) {
            // Only ApiException is caught, and it is logged at debug level; a null response gives
            // an empty list instead.
            Logger.d(ioe)
            emptyList()
        }

        return Suggestions(searchTerm, suggestions)
    }

    /**
     * The returned flow is cold, so each collection starts a new collection of the DAO's history
     * flow.
     */
    override suspend fun observeSuggestions(countryCode: String): Flow<Suggestions> =
        SuggestionFlow(
            locationSearchHistoryDao.getLocationSearchHistory(),
            this
        )

    /**
     * Returns the Long result of the DAO insert for the mapped history entity.
     */
    override suspend fun saveSuggestion(suggest: SearchSuggestion, countryCode: String): Long =
        locationSearchHistoryDao.insertLocationSearch(
            suggestMapper.toHistoryEntity(suggest, countryCode)
        )

    private fun buildStoreAddress(searchTerm: String, store: Store): String {
        // If street and city are both empty, the first part is ", ". That is not empty, so the
        // filter keeps it.
        val address = listOf(
            listOf(store.street, store.city).joinToString(", "),
            store.citydistrict,
            store.zipcode
        ).filter { it.isNotEmpty() }
            .takeWhileSequence {
                // Each part is tested for the search term case-insensitively, with both sides
                // lowercased in the default locale; the part "Main St, Berlin" contains the term
                // "berlin".
                !it.lowercase(Locale.getDefault())
                    .contains(searchTerm.lowercase(Locale.getDefault()))
            }.joinToString(", ")

        return address
    }

    /**
     * Reads the private suggestMapper of the owning instance, which it can do because it is nested
     * in that class.
     */
    private class SuggestionFlow(
        private val flow: Flow<List<LocationSearchHistoryEntity>>,
        private val storeLocationSearch: StoreLocationSearch,
    ) : Flow<Suggestions> {

        override suspend fun collect(collector: FlowCollector<Suggestions>) {
            // Every list emitted by the DAO flow becomes one Suggestions, built without a search
            // term.
            flow.collect { models ->
                collector.emit(
                    Suggestions(
                        suggestionList = models.map {
                            storeLocationSearch.suggestMapper.toSuggest(it)
                        }
                    )
                )
            }
        }
    }
}
