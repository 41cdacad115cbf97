package lanroVik

import app.config2.FeatureFlag

/**
 * The sponsored-ads feature flags; the ads client is built when any of them is on.
 */
object FeatureFlags {
    fun sponsoredAdFlags(): List<FeatureFlag<Boolean>> = listOf(
        FeatureFlag.ShowLanroVikHomeBanner,
        FeatureFlag.ShowLanroVikCategories,
        FeatureFlag.ShowLanroVikCampaignBanners,
        FeatureFlag.ShowLanroVikSearch,
        FeatureFlag.ShowLanroVikRecommendations,
        FeatureFlag.ShowLanroVikSearchBanner,
    )
}
