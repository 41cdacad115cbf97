package checkout.bundle

import app.auth.AuthStateManager
import app.auth.sso.SsoAuthenticator

/**
 * Bundle for SSO (Single Sign-On) and authentication dependencies.
 */
data class CheckoutSsoBundle(
    val ssoTokenRepository: SsoAuthenticator,
    val authStateManager: AuthStateManager
)
