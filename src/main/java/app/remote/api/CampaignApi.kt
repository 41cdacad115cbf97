package app.remote.api

import Si.f_2
import Si.s_2
import Si.y_2
import Qi.b_2
import com.velvevex.mobile.model.remote.campaign.Campaign

/**
 * Each request's path is built from country and language codes plus, where needed, a campaign id.
 */
interface CampaignApi {

    /**
     * The annotation carries no path, so the whole request target comes from dataPathUrl.
     */
    @f_2
    fun getCampaignByDataPath(@y_2 dataPathUrl: String): b_2<Campaign>

    /**
     * campaignId fills the last path segment, after the language code.
     */
    @f_2("containerService/{countryCode}/campaign/{languageCode}/{campaignId}")
    suspend fun getCampaign(
        @s_2("countryCode") countryCode: String,
        @s_2("languageCode") languageCode: String,
        @s_2("campaignId") campaignId: String
    ): Campaign
}
