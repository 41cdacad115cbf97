/*
 * Retrofit endpoint loading the carousel teaser container for a country and language as a Call.
 */
package app.remote.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.Call
import com.velvevex.mobile.model.remote.teaser.TeaserContainer

interface TeaserApi {

    @GET("containerService/{countryCode}/teaserContainer/{languageCode}/carousel")
    fun getTeaserCarousel(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String
    ): Call<TeaserContainer>
}
