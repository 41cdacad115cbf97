/*
 * Declares a Retrofit call that posts a back-in-stock payload for one country and expects no
 * response body.
 */
package app.backinstock.api

import com.velvevex.mobile.push.backinstock.repository.model.BackInStockPayload
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface BackInStockApi {

    /**
     * The country code fills the path segment, while the platform query parameter is fixed in the
     * path string itself.
     */
    @POST("salesforceService/{countryCode}/back-in-stock?platform=AND")
    fun postBackInStock(
        @Header("X-API-TOKEN") appSignature: String,
        @Path("countryCode") countryCode: String,
        @Body backInStockPayload: BackInStockPayload,
    ): Call<Void>
}
