/*
 * Retrofit endpoints fetching a Campaign by a full data path or by country, language and campaign
 * id.
 */
package app.remote.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url
import retrofit2.Call
import com.velvevex.mobile.model.remote.campaign.Campaign

interface CampaignApi {

    @GET
    fun getCampaignByDataPath(@Url dataPathUrl: String): Call<Campaign>

    /**
     * As a suspend call it returns the body directly and throws on failure.
     */
    @GET("containerService/{countryCode}/campaign/{languageCode}/{campaignId}")
    suspend fun getCampaign(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String,
        @Path("campaignId") campaignId: String
    ): Campaign
}
