/*
 * Maps a URL to a start destination by looking for a step query parameter after an ampersand,
 * plain or percent-encoded, and tells whether a URL contains the configured SSO issuer URL.
 */
package app.auth

import android.net.Uri
import app.config.backend.BackendConfig
import app.navigation.StartDestination

class AuthUrlResolver(
    private val backendRepository: BackendConfig
) {

    fun resolveDestination(url: String): StartDestination {
        val uri = Uri.parse(url)
        // Register is checked first, so a URL carrying both steps resolves to Register.
        return when {
            isRegisterStep(uri) -> StartDestination.Register
            isLoginStep(uri) -> StartDestination.Login
            else -> StartDestination.LandingPage
        }
    }

    fun isRegisterStep(uri: Uri) = uri.hasQueryParam("step", "register")

    fun isLoginStep(uri: Uri) = uri.hasQueryParam("step", "login")

    fun isBackendUrl(url: String): Boolean = url.lowercase().contains(backendRepository.ssoIssuerUrl)
}
