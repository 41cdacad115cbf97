/*
 * Declares only saving a MarketingCloudConfig, with no read or presence check.
 */
package app.config.sdk

import app.config5.MarketingCloudConfig

interface MarketingCloudConfigRepository {
    fun saveConfig(marketingCloudConfig: MarketingCloudConfig)
}
