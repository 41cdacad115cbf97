/*
 * Holds the single sign-on settings: client credentials, issuer, scope and callback URLs.
 */
package app.auth.sso

data class SSOConfig(
    val clientSecret: String,
    val clientId: String,
    val createSessionApiKey: String,
    val issuerUrl: String,
    val scope: String,
    val redirectUrlCallback: String,
    val logoutRedirectCallback: String
)
