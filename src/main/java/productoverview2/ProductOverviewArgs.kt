/*
 * Holds the navigation arguments for a product overview screen and rebuilds them from a Bundle.
 * fromBundle reads each key only when present and otherwise falls back to the constructor's
 * defaults, so an empty Bundle yields an instance equal to ProductOverviewArgs(). String arguments
 * whose key is present but holds null are rejected rather than defaulted.
 */
package productoverview2

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Every property has a default, so the class can be built with no arguments: strings default to
 * empty, booleans to false and the display mode to 0.
 */
data class ProductOverviewArgs(val campaignOverviewModelsJson: String = "", val campaignId: String = "",
                               val appLinkUrl: String = "", val isFashionCampaign: Boolean = false,
                               val anchorId: String = "", val dataPath: String = "",
                               val containerItemDisplayModeChangeIsPossible: Boolean = false,
                               val containerItemDisplayMode: Int = 0) : NavArgs {

    /**
     * Lists all eight properties in declaration order under the label ProductOverviewFragmentArgs.
     */
    override fun toString(): String =
        "ProductOverviewFragmentArgs(campaignOverviewModelsJson=$campaignOverviewModelsJson, campaignId=$campaignId, appLinkUrl=$appLinkUrl" +
            ", isFashionCampaign=$isFashionCampaign, anchorId=$anchorId, dataPath=$dataPath" +
            ", containerItemDisplayModeChangeIsPossible=$containerItemDisplayModeChangeIsPossible, containerItemDisplayMode=$containerItemDisplayMode)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductOverviewArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = ProductOverviewArgs::class.java.classLoader

            // A key that exists but maps to null makes requireNotNull throw
            // IllegalArgumentException with the quoted message, while a missing key gives an empty
            // string; the other string arguments below follow the same pattern.
            val json = if (bundle.containsKey("campaignOverviewModelsJson")) requireNotNull(bundle.getString("campaignOverviewModelsJson")) { "Argument \"campaignOverviewModelsJson\" is marked as non-null but was passed a null value." } else ""

            val campaignId = if (bundle.containsKey("campaignId")) requireNotNull(bundle.getString("campaignId")) { "Argument \"campaignId\" is marked as non-null but was passed a null value." } else ""
            val appLinkUrl = if (bundle.containsKey("appLinkUrl")) requireNotNull(bundle.getString("appLinkUrl")) { "Argument \"appLinkUrl\" is marked as non-null but was passed a null value." } else ""
            // getBoolean already returns false for a missing key, so the containsKey check only
            // keeps the same shape as the other arguments.
            val isFashionCampaign = if (bundle.containsKey("isFashionCampaign")) bundle.getBoolean("isFashionCampaign") else false
            val anchorId = if (bundle.containsKey("anchorId")) requireNotNull(bundle.getString("anchorId")) { "Argument \"anchorId\" is marked as non-null but was passed a null value." } else ""
            val dataPath = if (bundle.containsKey("dataPath")) requireNotNull(bundle.getString("dataPath")) { "Argument \"dataPath\" is marked as non-null but was passed a null value." } else ""
            // if not set, assume the change setting value is false
            val containerItemDisplayModeChangeIsPossible = if (bundle.containsKey("containerItemDisplayModeChangeIsPossible")) bundle.getBoolean("containerItemDisplayModeChangeIsPossible") else false
            val containerItemDisplayMode = if (bundle.containsKey("containerItemDisplayMode")) bundle.getInt("containerItemDisplayMode") else 0

            // Values are passed by position, so their order must match the constructor's parameter
            // order.
            return ProductOverviewArgs(json, campaignId, appLinkUrl, isFashionCampaign, anchorId, dataPath, containerItemDisplayModeChangeIsPossible, containerItemDisplayMode)
        }
    }
}
