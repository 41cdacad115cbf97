package app.remote.api

import Si.a_2
import Si.f_2
import Si.k_2
import Si.o_2
import Si.s_2
import Si.t_2
import Si.y_2
import Qi.b_2
import com.velvevex.mobile.model.remote.InternalUrlContainer
import com.velvevex.mobile.model.remote.campaign.Campaign
import com.velvevex.mobile.model.remote.search.DataPostPayload

interface CampaignLookupApi {

    /**
     * Uses the same path as InternalUrlApi.resolveContainerItem, but the response is typed as
     * Campaign.
     */
    @o_2("internalUrlResolveService/{countryCode}/resolve/{languageCode}")
    fun resolveInternalUrl(
        @s_2("countryCode") countryCode: String,
        @s_2("languageCode") languageCode: String,
        @a_2 internalUrlContainer: InternalUrlContainer
    ): b_2<Campaign>

    /**
     * Declares JSON for both the request and the accepted response.
     */
    @k_2("Content-Type: application/json", "Accept: application/json")
    @o_2
    fun postCampaignData(@y_2 url: String, @a_2 dataPostPayload: DataPostPayload): b_2<Campaign>

    /**
     * The annotation carries no path, so the target comes entirely from dataPathUrl.
     */
    @f_2
    fun getCampaignByDataPath(@y_2 dataPathUrl: String): b_2<Campaign>

    /**
     * The trailing "0/50" segments are fixed, so callers cannot change the range.
     */
    @f_2("containerService/{countryCode}/campaign/{languageCode}/{campaignId}/0/50")
    fun getCampaignFiltered(
        @s_2("countryCode") countryCode: String,
        @s_2("languageCode") languageCode: String,
        @s_2("campaignId") campaignId: String,
        @t_2("itemFilter") itemFilter: String?
    ): b_2<Campaign>
}
