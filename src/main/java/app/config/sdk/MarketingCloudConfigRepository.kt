package app.config.sdk

import app.config5.MarketingCloudConfig2

/**
 * Exposes no read; SecureMarketingCloudConfigRepository adds getConfig outside this interface.
 */
interface MarketingCloudConfigRepository {
    fun saveConfig(marketingCloudConfig: MarketingCloudConfig2)
}
