package app.config5

/**
 * The API gateway's client credentials and API token from the secured configuration, stored and
 * read back together.
 */
data class ApigeeCredentials(
    val clientId: String,
    val clientSecret: String,
    val apiToken: String
)
