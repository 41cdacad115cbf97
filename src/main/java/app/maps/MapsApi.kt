package app.maps

import com.velvevex.mobile.store.data.remote.map.model.GeoResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The geocoding web service: the address and key go out as query parameters.
 */
interface MapsApi {
    @GET("maps/api/geocode/json")
    suspend fun geocode(@QueryMap params: Map<String, String>): GeoResponse?
}
