/*
 * Retrofit interface whose getProduct builds the product URL from country, language and product id
 * and returns an unexecuted Call.
 */
package app.remote.api2

import com.velvevex.mobile.model.remote.Product
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ProductApi {
    @GET("productService/{countryCode}/product/{languageCode}/{productId}")
    fun getProduct(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String,
        @Path("productId") productId: Long
    ): Call<Product>
}
