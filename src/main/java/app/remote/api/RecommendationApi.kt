/*
 * Retrofit endpoints for recommendations: two take a caller-built data path via @Url, and the
 * top-selling container is addressed by country and language.
 */
package app.remote.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url
import retrofit2.Call
import com.velvevex.mobile.model.local.Products
import com.velvevex.mobile.model.remote.ProductRecommendationDetailPage
import com.velvevex.mobile.model.remote.recommendations.RecommendationContainer

interface RecommendationApi {

    /**
     * Parses into the local Products model rather than a remote type.
     */
    @GET
    fun getRecommendedProducts(@Url recommendedDataPath: String): Call<Products>

    @GET
    fun getRecommendationDetailPage(@Url recommendationDetailPageDataPath: String): Call<ProductRecommendationDetailPage>

    @GET("containerService/{countryCode}/topSellingRootRecommendationContainer/{languageCode}")
    fun getTopSellingRecommendations(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String
    ): Call<RecommendationContainer>
}
