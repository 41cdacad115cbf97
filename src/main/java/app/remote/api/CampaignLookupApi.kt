/*
 * Retrofit endpoints that resolve internal URLs, post search payloads and fetch campaigns by data
 * path or by id with an item filter, all parsed as Campaign.
 */
package app.remote.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import retrofit2.Call
import com.velvevex.mobile.model.remote.InternalUrlContainer
import com.velvevex.mobile.model.remote.campaign.Campaign
import com.velvevex.mobile.model.remote.search.DataPostPayload

interface CampaignLookupApi {

    @POST("internalUrlResolveService/{countryCode}/resolve/{languageCode}")
    fun resolveInternalUrl(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String,
        @Body internalUrlContainer: InternalUrlContainer
    ): Call<Campaign>

    /**
     * The caller supplies the URL; the headers fix JSON as request and response type.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST
    fun postCampaignData(@Url url: String, @Body dataPostPayload: DataPostPayload): Call<Campaign>

    @GET
    fun getCampaignByDataPath(@Url dataPathUrl: String): Call<Campaign>

    /**
     * When itemFilter is null Retrofit leaves the query parameter out; the path always ends with
     * the fixed segments 0 and 50.
     */
    @GET("containerService/{countryCode}/campaign/{languageCode}/{campaignId}/0/50")
    fun getCampaignFiltered(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String,
        @Path("campaignId") campaignId: String,
        @Query("itemFilter") itemFilter: String?
    ): Call<Campaign>
}
