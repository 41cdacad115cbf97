package checkout.bundle

import app.auth.AuthStateManager
import app.auth.sso.SsoAuthenticator

/**
 * Bundle for SSO (Single Sign-On) and authentication dependencies.
 */
data class CheckoutSSOBundle(
    val ssoTokenRepository: SsoAuthenticator,
    val authStateManager: AuthStateManager
)
