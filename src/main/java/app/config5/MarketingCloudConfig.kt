/*
 * Immutable value holding the four strings that are saved as the Marketing Cloud configuration.
 */
package app.config5

data class MarketingCloudConfig(
    val mid: String,
    val url: String,
    val appId: String,
    val accessToken: String
)
