/*
 * Converts between stored location search history rows and search suggestions, copying the query
 * and the latitude and longitude across in both directions.
 */
package app.location.search2

import app.model.LocationSearchHistoryEntity

import com.velvevex.mobile.store.data.remote.map.model.GeoLocation

import app.store.SearchSuggestion

class LocationSuggestMapper {

    fun toSuggest(locationSearchHistoryEntity: LocationSearchHistoryEntity): SearchSuggestion {
        return SearchSuggestion(
            locationSearchHistoryEntity.searchQuery,
            GeoLocation(
                locationSearchHistoryEntity.latitude,
                locationSearchHistoryEntity.longitude
            )
        )
    }

    fun toHistoryEntity(suggest: SearchSuggestion, countryCode: String): LocationSearchHistoryEntity {
        // The id hashes the query plus the country code, e.g. "Berlin DE", so the same query in
        // the same country reuses an id; the timestamp is whole seconds since the epoch.
        val id = "${suggest.searchQuery} $countryCode".hashCode()
        return LocationSearchHistoryEntity(
            id,
            countryCode,
            suggest.searchQuery,
            suggest.geoLocation.latitude,
            suggest.geoLocation.longitude,
            System.currentTimeMillis() / 1000,
        )
    }
}
