package api

import app.store.model.Stores2
import com.velvevex.mobile.model.remote.Store
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The store finder calls of the mobile server. Positions are latitude (y) and longitude (x)
 * scaled by 100000.
 */
interface FinderApi {

    @GET("storeService/{cc}/stores")
    fun getStores(
        @Path("cc") countryCode: String,
        @Query("ys") yStart: Double,
        @Query("yd") yDelta: Double,
        @Query("xs") xStart: Double,
        @Query("xd") xDelta: Double
    ): Call<Stores2>

    @GET
    fun getStoreByPath(@Url dataPath: String): Call<Store>

    /** Stores ordered by their distance to the position, nearest first. */
    @GET("storeService/{cc}/storesByPosition")
    fun getStoresByPosition(
        @Path("cc") countryCode: String,
        @Query("y") y: Double,
        @Query("x") x: Double
    ): Call<List<Store>>
}
