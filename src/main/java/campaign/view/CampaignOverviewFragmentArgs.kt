/*
 * Carries the four string navigation arguments of the campaign overview screen and rebuilds them
 * from a Bundle. fromBundle treats each key in the same way. An absent key gives an empty string,
 * and a key that is present but maps to null raises IllegalArgumentException. An empty bundle
 * therefore yields an object equal to CampaignOverviewFragmentArgs().
 */
package campaign.view

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The empty-string defaults match the values fromBundle uses for absent keys.
 */
data class CampaignOverviewFragmentArgs (
    val campaignId: String = "",
    val campaignTitle: String = "",
    val campaignDataPath: String = "",
    val previousCampaignOverviewsJson: String = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignOverviewFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = CampaignOverviewFragmentArgs::class.java.classLoader


            val campaignId : String
            // containsKey tells an absent key (giving "") apart from a key stored with null (which
            // throws). For example, putString("campaignId", null) throws, while a bundle without
            // the key gives "".
            if (bundle.containsKey("campaignId")) {
                campaignId = bundle.getString("campaignId") ?:
                        throw IllegalArgumentException("Argument \"campaignId\" is marked as non-null but was passed a null value.")
            } else {
                campaignId = ""
            }
            val campaignTitle : String
            if (bundle.containsKey("campaignTitle")) {
                campaignTitle = bundle.getString("campaignTitle") ?:
                        throw IllegalArgumentException("Argument \"campaignTitle\" is marked as non-null but was passed a null value.")
            } else {
                campaignTitle = ""
            }
            val campaignDataPath : String
            if (bundle.containsKey("campaignDataPath")) {
                campaignDataPath = bundle.getString("campaignDataPath") ?:
                        throw IllegalArgumentException("Argument \"campaignDataPath\" is marked as non-null but was passed a null value.")
            } else {
                campaignDataPath = ""
            }
            val previousCampaignOverviewsJson : String
            // The value is kept as a raw string, and no JSON parsing happens here.
            if (bundle.containsKey("previousCampaignOverviewsJson")) {
                previousCampaignOverviewsJson = bundle.getString("previousCampaignOverviewsJson") ?:
                        throw IllegalArgumentException("Argument \"previousCampaignOverviewsJson\" is marked as non-null but was passed a null value.")
            } else {
                previousCampaignOverviewsJson = ""
            }
            // Positional order matches the constructor: id, title, data path, previous overviews
            // JSON.
            return CampaignOverviewFragmentArgs(campaignId, campaignTitle, campaignDataPath, previousCampaignOverviewsJson)
        }
    }
}
