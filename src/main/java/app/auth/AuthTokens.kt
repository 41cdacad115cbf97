/*
 * Holds either both the id and access tokens, or none.
 */
package app.auth

sealed class AuthTokens {
    data class Tokens(val idToken: String, val accessToken: String) : AuthTokens()
    object NoTokens : AuthTokens()
}
