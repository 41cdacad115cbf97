package app.config.reader

import app.config.sdk.SecureMarketingCloudConfigRepository

/**
 * Each getter reads configSerializer.config again on every access, so values follow the current
 * config rather than a snapshot.
 */
class ApiConfigReader(
    private val configSerializer: SecureMarketingCloudConfigRepository
) {
    val primaryValue: String get() = configSerializer.config.accessToken
    val secondaryValue: String get() = configSerializer.config.appId
    val tertiaryValue: String get() = configSerializer.config.mid
    val quaternaryValue: String get() = configSerializer.config.url

    /**
     * All four fields must be non-empty; one empty string makes this false.
     */
    fun isConfigComplete(): Boolean = configSerializer.config.let {
        it.accessToken.isNotEmpty() &&
                it.appId.isNotEmpty() &&
                it.mid.isNotEmpty() &&
                it.url.isNotEmpty()
    }
}
