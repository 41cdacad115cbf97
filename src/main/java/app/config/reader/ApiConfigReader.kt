package app.config.reader

import app.config.sdk.SecureMarketingCloudConfigRepository

/**
 * Each getter reads configSerializer.getConfig() again on every access, so values follow the current
 * config rather than a snapshot.
 */
class ApiConfigReader(
    private val configSerializer: SecureMarketingCloudConfigRepository
) {
    val primaryValue: String get() = configSerializer.getConfig().accessToken
    val secondaryValue: String get() = configSerializer.getConfig().appId
    val tertiaryValue: String get() = configSerializer.getConfig().mid
    val quaternaryValue: String get() = configSerializer.getConfig().url

    /**
     * All four fields must be non-empty; one empty string makes this false.
     */
    fun isConfigComplete(): Boolean = configSerializer.getConfig().let {
        it.accessToken.isNotEmpty() &&
                it.appId.isNotEmpty() &&
                it.mid.isNotEmpty() &&
                it.url.isNotEmpty()
    }
}
