/*
 * Declares suspend operations to search by query or by coordinates, refresh a country, observe
 * suggestions and save one, each scoped by a country code.
 */
package app.store.search

import app.store.MapLocationState
import app.store.SearchSuggestion
import app.store.Suggestions
import kotlinx.coroutines.flow.Flow

interface ProductSearchRepository {

    suspend fun searchByQuery(
        searchQuery: String,
        countryCode: String
    ): MapLocationState

    suspend fun refreshCountry(countryCode: String)

    suspend fun searchWithLocation(
        searchTerm: String,
        countryCode: String,
        latitude: Double,
        longitude: Double
    ): Suggestions

    /**
     * Suspends, then returns a Flow that callers collect to receive Suggestions.
     */
    suspend fun observeSuggestions(countryCode: String): Flow<Suggestions>

    suspend fun saveSuggestion(suggest: SearchSuggestion, countryCode: String): Long
}
