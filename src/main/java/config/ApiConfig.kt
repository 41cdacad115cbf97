package config

/**
 * The client credentials TokenAuthenticator sends to the token endpoint.
 */
interface ApiConfig {
    val clientId: String
    val clientSecret: String
}
