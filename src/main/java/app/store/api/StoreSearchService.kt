/*
 * Declares suspend Retrofit calls that find one store by position id, the stores inside a bounding
 * box, and the stores near a point matching a search term, each under a country code path segment.
 */
package app.store.api

import app.store.model.Stores2
import com.velvevex.mobile.model.remote.Store
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The store search of the mobile server. Positions go out as latitude (y) and longitude (x)
 * scaled by 100000.
 */
interface StoreSearchService {

    /**
     * Every return type is nullable, so callers must handle a null store or list.
     */
    @GET("storeService/{cc}/store/{positionId}")
    suspend fun getStoreByPositionId(
        @Path("cc") countryCode: String,
        @Path("positionId") positionId: String
    ): Store?

    @GET("storeService/{cc}/stores")
    suspend fun getStoresByArea(
        @Path("cc") cc: String,
        @Query("ys") ys: Double,
        @Query("yd") yd: Double,
        @Query("xs") xs: Double,
        @Query("xd") xd: Double
    ): Stores2?

    @GET("storeService/{cc}/storesByPosition")
    suspend fun getStoresByPosition(
        @Path("cc") countryCode: String,
        @Query("y") y: Double,
        @Query("x") x: Double,
        @Query("searchTerm") searchTerm: String
    ): List<Store>?
}
