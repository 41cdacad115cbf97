package app.config5

/**
 * The Apigee client credentials of the secured remote configuration, stored by
 * SecureApiGeeConfigRepository.
 */
data class ApigeeCredentials(
    val clientId: String,
    val clientSecret: String,
    val apiToken: String,
)
