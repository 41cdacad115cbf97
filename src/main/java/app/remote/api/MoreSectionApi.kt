/*
 * Retrofit endpoint loading the moreSection app link container for a country and language as a
 * Call that callers run themselves.
 */
package app.remote.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.Call
import com.velvevex.mobile.model.remote.evreto.AppLinkContainer

interface MoreSectionApi {

    @GET("containerService/{countryCode}/appLinkContainer/{languageCode}/moreSection")
    fun getMoreSection(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String
    ): Call<AppLinkContainer>
}
