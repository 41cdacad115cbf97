/*
 * Drives an OpenID Connect sign-in through AppAuth and turns the resulting tokens into a server
 * session. Each request builder first fetches the issuer's discovery configuration.
 * suspendCoroutine and a small callback class turn AppAuth's callback APIs into suspend functions.
 * performTokenRequest serves both the code exchange and the refresh path. Login and logout
 * requests share the client id, scope and redirect from the lazily loaded config, and the extra
 * query parameters come from ConfigManager preferences.
 */
package app.auth.sso

import android.net.Uri
import app.abtest.FeatureSetting
import app.abtest.Preference
import net.openid.appauth.ClientSecretBasic as ClientSecretAuthentication
import app.config.ConfigManager
import app.navigation.StartDestination
import retrofit2.Response as ApiResponse
import app.sso.store.SsoConfigSource
import com.velvevex.mobile.auth.sso.repository.api.MindshiftSessionApi
import com.velvevex.mobile.auth.sso.repository.model.JSessionResponse
import com.velvevex.mobile.auth.sso.repository.model.SSOTokens
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

class SsoAuthenticator(private val authorizationService: AuthorizationService,
                       private val sessionApi: MindshiftSessionApi,
                       private val configSerializer: SsoConfigSource,
                       private val configRepository: ConfigManager
) {

    /**
     * Loaded on first use and then kept; if load returns null, the !! throws on that first access
     * from any member that reads config.
     */
    private val config by lazy { configSerializer.load()!! }

    /**
     * Suspends until AppAuth reports the discovery result for the configured issuer; an
     * AuthorizationException reaches the caller through resumeWithException.
     */
    private suspend fun fetchServiceConfiguration(): AuthorizationServiceConfiguration = suspendCoroutine { continuation ->
        AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse(config.issuerUrl), ServiceConfigCallback(continuation))
    }

    private class ServiceConfigCallback(private val continuation: Continuation<AuthorizationServiceConfiguration>) :
        AuthorizationServiceConfiguration.RetrieveConfigurationCallback {

        override fun onFetchConfigurationCompleted(
            config: AuthorizationServiceConfiguration?,
            ex: AuthorizationException?
        ) {
            // The exception is checked before the configuration, so a failed fetch resumes the
            // coroutine with an error.
            if (ex != null) {
                continuation.resumeWithException(ex)
            } else if (config != null) {
                continuation.resume(config)
            }
        }
    }

    /**
     * Client-secret basic authentication sends the config's client secret with every token call,
     * for both the code exchange and the refresh.
     */
    private suspend fun performTokenRequest(tokenRequest: TokenRequest): TokenResponse = suspendCoroutine { continuation ->
        authorizationService.performTokenRequest(
            tokenRequest,
            ClientSecretAuthentication(config.clientSecret),
            TokenResponseCallback(continuation)
        )
    }

    private class TokenResponseCallback(private val continuation: Continuation<TokenResponse>) :
        AuthorizationService.TokenResponseCallback {

        /**
         * Same order as the discovery callback: the error is checked before the response.
         */
        override fun onTokenRequestCompleted(response: TokenResponse?, ex: AuthorizationException?) {
            if (ex != null) {
                continuation.resumeWithException(ex)
            } else if (response != null) {
                continuation.resume(response)
            }
        }
    }

    /**
     * Both locale preferences must be non-empty before either locale parameter is added. The step
     * parameter is added only for Login or Register, while track and salesChannel are always
     * present.
     */
    fun buildAuthParameters(authType: StartDestination): Map<String, String> {
        val additionalParams: MutableMap<String, String> = mutableMapOf()
        if (configRepository.getConfig(Preference.CountryCode()).isNotEmpty()
            && configRepository.getConfig(Preference.LanguageCode()).isNotEmpty()
        ) {
            additionalParams["country_code"] = getCountryCode()
            additionalParams["language"] = getLanguage()
        }
        if (authType == StartDestination.Login) {
            additionalParams["step"] = "login"
        }
        else if (authType == StartDestination.Register) {
            additionalParams["step"] = "register"
        }
        // True only when the analytics feature and the user's cookie-consent transfer setting are
        // both on, and it is sent as "true" or "false".
        additionalParams["track"] = isTrackingEnabled().toString()
        additionalParams["salesChannel"] = "05"

        return additionalParams
    }

    /**
     * Requests an authorization code flow, so the response must later go to
     * exchangeAuthorizationCode.
     */
    suspend fun buildAuthorizationRequest(authType: StartDestination): AuthorizationRequest {
        val serviceConfig = fetchServiceConfiguration()

        val authRequestBuilder = AuthorizationRequest.Builder(
            serviceConfig,
            config.clientId,
            ResponseTypeValues.CODE,
            Uri.parse(config.getRedirectUrlCallback())
        ).setScope(config.scope)

        authRequestBuilder.setAdditionalParameters(buildAuthParameters(authType))

        return authRequestBuilder.build()
    }

    suspend fun buildEndSessionRequest(jwt:String): AuthorizationRequest {
        val defaultConfig = fetchServiceConfiguration()
        // getJSONObject throws a JSONException if the serialized configuration has no discovery
        // document, and the same holds for the two endpoint keys read below.
        val configuration = defaultConfig.toJson().getJSONObject("discoveryDoc")
        // The end-session endpoint is used as the authorization endpoint of the request.
        val endSessionRequest = AuthorizationServiceConfiguration(Uri.parse(configuration.getString("end_session_endpoint")), Uri.parse(configuration.getString("token_endpoint")) )
        val builder = AuthorizationRequest.Builder(
            endSessionRequest,
            config.clientId,
            ResponseTypeValues.CODE,
            Uri.parse(config.getRedirectUrlCallback())
        ).setScope(config.scope)

        // The id token hint names the session to end, and the provider returns to the logout
        // redirect instead of the login callback.
        builder.setAdditionalParameters(mapOf(
            "post_logout_redirect_uri" to config.getLogoutRedirectCallback(),
            "id_token_hint" to jwt))

        return builder.build()
    }

    fun getAuthorizationService(): AuthorizationService {
        return authorizationService
    }

    /**
     * Only checks that both values are non-empty, not that the issuer accepts them.
     */
    fun isConfigured(): Boolean {
        return config.clientId.isNotEmpty() && config.clientSecret.isNotEmpty()
    }

    private fun getCountryCode(): String {
        // Takes the part after the last underscore, so "de_DE" gives "DE"; a value without an
        // underscore is returned whole.
        return  configRepository.getConfig(Preference.CountryCode()).split("_").last()
    }

    fun getLanguage(): String {
        // Reads the same country preference and swaps underscores for hyphens, so "de_DE" gives
        // "de-DE".
        return  configRepository.getConfig(Preference.CountryCode()).replace("_", "-", true)
    }

    private fun isTrackingEnabled(): Boolean {
        return configRepository.getConfig(FeatureSetting.IsTrackingForGoogleAnalyticsEnabled()) &&
                configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser())
    }

    /**
     * Builds the request from the refresh token held in the given AuthState; this method does not
     * write the response back into authState.
     */
    suspend fun refreshToken(authState: AuthState): TokenResponse {
        val tokenRequest = authState.createTokenRefreshRequest()
        return performTokenRequest(tokenRequest)
    }

    /**
     * execute() runs the Retrofit call synchronously, so it blocks the calling thread. HTTP error
     * statuses come back inside the Response, not as exceptions.
     */
    fun exchangeSessionCookie(idToken: String, accessToken: String): ApiResponse<JSessionResponse> {
        return sessionApi.exchangeTokensToJSessionCookie(
                SSOTokens(accessToken, idToken),
                config.getCreateSessionApiKey()
        ).execute()
    }

    /**
     * Trades the code from a buildAuthorizationRequest response for tokens, using the same
     * client-secret path as refresh.
     */
    suspend fun exchangeAuthorizationCode(authorizationResponse: AuthorizationResponse): TokenResponse {
        val tokenRequest = authorizationResponse.createTokenExchangeRequest()
        return performTokenRequest(tokenRequest)
    }
}
