/*
 * Runs the SSO login flow for a screen: it builds AppAuth authorization or end-session requests,
 * exchanges an authorization code for tokens, persists the resulting AuthState and then trades the
 * ID and access tokens for session cookies. Most work runs through launchRequest on
 * coroutineDispatcher, which turns AuthorizationException, IllegalStateException and IOException
 * into reportError calls. Results reach the UI only through the four LiveData streams, posted with
 * postValue so background threads can write them. Stored tokens live in authStateManager, so a
 * state must be saved before startSessionRequest reads tokens from it. reportError sets
 * tokenRefreshed, and isSsoAvailable reads that flag.
 */
package auth.sso.login

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.AnalyticsManager
import app.auth.AuthStateManager
import app.auth.AuthTokens
import app.auth.AuthUrlResolver
import app.auth.sso.SsoAuthenticator
import app.config.ConfigManager
import app.config2.FeatureFlag
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.navigation.StartDestination
import app.security.BrowserAvailabilityChecker
import appsupport.Event
import com.velvevex.mobile.auth.sso.repository.model.ValidationResult
import com.velvevex.mobile.auth.sso.worker.TokenRefreshWorker
import logging.Logger
import java.io.IOException
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenResponse
import net.openid.appauth.AuthorizationRequest

/**
 * coroutineDispatcher defaults to Dispatchers.IO, so every launchRequest body, including the
 * synchronous session-cookie exchange, runs off the main thread; tests can pass another
 * dispatcher.
 */
class SsoLoginViewModel(
    private val context: Context,
    private val ssoTokenRepository: SsoAuthenticator,
    private val authStateManager: AuthStateManager,
    private val urlInterpreter: AuthUrlResolver,
    private val browserDetector: BrowserAvailabilityChecker,
    private val firebaseUtils: AnalyticsTracker,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val configRepository: ConfigManager,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /*  All LiveData Implementations */

    private val _authResult = MutableLiveData<AuthorizationRequest>()
    /**
     * Receives the request built in launchAuthFlow only when the stored state is not authorized.
     */
    val authResult: LiveData<AuthorizationRequest>
        get() = _authResult

    /**
     * Carries the end-session request from refreshAuthSession, posted after the local state has
     * already been cleared.
     */
    private val _refreshResult = MutableLiveData<AuthorizationRequest>()
    val refreshResult: LiveData<AuthorizationRequest>
        get() = _refreshResult

    /**
     * Posted with true after a token refresh and with a bare Any() after a code exchange, so
     * observers cannot rely on the payload.
     */
    private val _sessionEvent = MutableLiveData<Event<Any>>()
    val sessionEvent: LiveData<Event<Any>>
        get() = _sessionEvent

    /**
     * Every failure that passes through reportError posts one event here; the payload carries no
     * error detail.
     */
    private val _errorEvent = MutableLiveData<Event<Any>>()
    val errorEvent: LiveData<Event<Any>>
        get() = _errorEvent

    /**
     * Calls the repository on every access instead of caching the service.
     */
    val serviceConfiguration get() = ssoTokenRepository.getAuthorizationService()

    /* Private Functions */
    private fun reportError(exception: Exception) {
        // After any reported error, tokenRefreshed stays true, and isSsoAvailable then returns
        // false while it remains set.
        Logger.instance.logError(exception)
        _errorEvent.postValue(Event(Any()))
        authStateManager.tokenRefreshed = true
    }

    /**
     * Refreshes tokens from the stored state, then saves the response with a null exception, which
     * also reschedules the refresh worker. Saving comes first because startSessionRequest reads
     * the tokens from authStateManager.
     */
    private suspend fun refreshAuthState() {
        // State-Management
        val authState = authStateManager.getAuthState()

        ssoTokenRepository.refreshToken(authState).also {
            storeAuthState(authState, it, null)
            startSessionRequest()
        }
    }

    private fun requestSessionCookies(tokens: AuthTokens.Tokens) {
        try {
            val sessionResponse = ssoTokenRepository
                .exchangeSessionCookie(tokens.idToken, tokens.accessToken)

            // A successful HTTP response with a null body becomes UNKNOWN, logs "unknown error"
            // and reports an IllegalStateException.
            if (sessionResponse.isSuccessful) {
                val response =
                    sessionResponse.body()?.result ?: ValidationResult.UNKNOWN

                logStatus(if (response == ValidationResult.UNKNOWN) "unknown error" else response.value)
                when (response) {
                    ValidationResult.SUCCESS -> {}
                    ValidationResult.INVALID_TOKEN,
                    ValidationResult.EXPIRED_TOKEN -> {
                        // Clearing first makes isAuthorized false, so launchAuthFlow builds a new
                        // authorization request instead of refreshing again.
                        authStateManager.clearAuthState()
                        launchAuthFlow(StartDestination.LandingPage)
                    }

                    ValidationResult.INVALID_USER,
                    ValidationResult.UNKNOWN -> reportError(IllegalStateException("An Unknown Result has been sent from the API."))
                }

            } else if (sessionResponse.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                // A 400 restarts the flow without clearing state, so a still-authorized state
                // takes the refresh branch again.
                launchAuthFlow(StartDestination.LandingPage)
            } else {
                logStatus("appLogin error")
                reportError(IOException("appLogin API returned error."))
            }
        } catch (e: IOException) {
            logStatus("appLogin error")
            reportError(e)
        }
    }

    private fun storeAuthState(
        authState: AuthState,
        tokenResponse: TokenResponse?,
        authException: AuthorizationException?
    ) {
        // Merges the token response or exception into the given state before it is persisted.
        // Every store also reschedules the refresh worker.
        authState.update(tokenResponse, authException)
        authStateManager.saveAuthState(authState)
        scheduleTokenRefresh()
    }

    private fun scheduleTokenRefresh() {
        // Start the Token-Refresh Worker
        TokenRefreshWorker.scheduleRefresh(context)
    }

    /* Public Functions */

    fun resolveAuthType(url: String) = urlInterpreter.resolveDestination(url)

    fun clearAuthState() = authStateManager.clearAuthState()

    fun isAuthorized() = authStateManager.getAuthState().isAuthorized

    /**
     * Logs each URL check with its result and returns the result unchanged.
     */
    fun isSsoUrl(url: String) = with(urlInterpreter.isBackendUrl(url)) {
        Logger.instance.logInfo("isSSOUrl ($url): $this")
        return@with this
    }

    fun launchAuthFlow(authType: StartDestination) = launchRequest {
        if (!isAuthorized()) {
            ssoTokenRepository
                .buildAuthorizationRequest(authType)
                .also { _authResult.postValue(it) }
        } else {
            // If the refresh itself throws, launchRequest catches it and the session event below
            // is never posted. Errors reported inside the session request do not stop it.
            refreshAuthState()
            _sessionEvent.postValue(Event(true))
        }
    }

    fun refreshAuthSession() = launchRequest {
        when (val tokens = authStateManager.getTokens()) {
            is AuthTokens.Tokens -> ssoTokenRepository
                .buildEndSessionRequest(tokens.idToken)
                .also {
                    // Local tokens are dropped before the end-session request reaches observers,
                    // even if that request is never completed.
                    clearAuthState()
                    _refreshResult.postValue(it)
                }
            else -> { /* User isn´t logged in. Do nothing. */
            }
        }
    }

    /**
     * Runs on the caller's thread. Without both tokens it reports an IllegalStateException instead
     * of calling the API.
     */
    fun startSessionRequest() {
        when (val tokens = authStateManager.getTokens()) {
            is AuthTokens.Tokens -> requestSessionCookies(tokens)
            else -> {
                logStatus("id/accessToken token error")
                reportError(IllegalStateException("Can´t request Session-Cookies. ID- or AccessToken-Token is null."))
            }
        }
    }

    fun handleAuthorizationResponse(
        authorizationResponse: AuthorizationResponse?,
        authorizationException: AuthorizationException?
    ) = launchRequest {
        // Reporting the Error
        authorizationException?.also {
            // An exception wins even when a response is also present. When both arguments are
            // null, nothing happens.
            reportError(it)
            return@launchRequest
        }

        authorizationResponse?.also {
            // TOKEN EXCHANGE - Generate idToken and accessToken
            ssoTokenRepository.exchangeAuthorizationCode(it)
                .let { response ->
                    with(AuthState(authorizationResponse, authorizationException)) {
                        storeAuthState(this, response, authorizationException)
                        this
                    }
                }
            // SESSION REQUEST
            startSessionRequest()

            // UPDATE THE UI
            _sessionEvent.postValue(Event(Any()))
        }
    }


    /**
     * This Function starts a <code>CoroutineScope</code> and executes the given function in the assigned dispatcher.
     * Error cases are already handled and can be extended if necessary.
     *
     * @param request Contains the Unit Function that calls the API endpoint and processes the response.
     */
    fun launchRequest(request: suspend () -> Unit) = viewModelScope.launch(coroutineDispatcher) {
        try {
            request.invoke()
        } catch (e: AuthorizationException) {
            // Authorization failures also wipe the stored state, so the next launchAuthFlow starts
            // a new login; any other exception type is not caught here.
            reportError(e)
            authStateManager.clearAuthState()
        } catch (e: IllegalStateException) {
            reportError(e)
        } catch (e: IOException) {
            reportError(e)
        }
    }

    fun logAuthType(authType: StartDestination) {
        when (authType) {
            // Login and Register have their own screen names; every other destination is tracked
            // as the combined screen.
            StartDestination.Login -> firebaseUtils.trackScreenView("login")
            StartDestination.Register -> firebaseUtils.trackScreenView("registration")
            else -> firebaseUtils.trackScreenView("login_or_registration")
        }
    }

    fun logStatus(status: String) {
        // The same event name and status value go to both analytics trackers.
        firebaseUtils.trackEvent(
            eventName = "sso_app_login_api",
            params = Bundle().putPairs(
                "login" to status
            )
        )
        googleAnalyticsUtils.trackEvent("sso_app_login_api", "login", status)
    }

    /**
     * Persists a new AuthState without a token exchange and without scheduling the refresh worker.
     */
    fun saveAuthorization(authorizationResponse: AuthorizationResponse?, authorizationException: AuthorizationException?) {
        authStateManager.saveAuthState(
            AuthState(authorizationResponse, authorizationException)
        )
    }

    /**
     * SSO is offered only when all four checks pass. For example, with the flag on, a valid config
     * and a browser installed, an earlier reportError still makes this false. All four values are
     * computed and logged before they are combined.
     */
    fun isSsoAvailable(): Boolean {
        try {
            // Config Status
            val isEnabled = configRepository.getConfig(FeatureFlag.PermanentLogin)
                .also { Logger.instance.logInfo("useNativeSSO: $it") }

            // Error Flag, set when an SSO error has been reported
            val hasErrorCode = with(authStateManager.tokenRefreshed) {
                Logger.instance.logInfo("ssoErrorOccurred: $this")
                return@with this
            }

            // If a configuration has been provided or not
            val hasValidConfig = with(ssoTokenRepository.isConfigured()) {
                Logger.instance.logInfo("hasValidConfig: $this")
                return@with this
            }

            // If a User has an installed browser on the device
            val isBrowserAppInstalled = with(browserDetector.hasInstalledBrowser(context)) {
                Logger.instance.logInfo("isBrowserAppInstalled: $this")
                return@with this
            }

            return isEnabled && !hasErrorCode && hasValidConfig && isBrowserAppInstalled

        } catch (err: IllegalStateException) {
            // An IllegalStateException from any check counts as unavailable.
            Logger.instance.logError(err)
            return false
        }
    }

    /** Whether a user is signed in, so that the checkout first checks the session. */
    val isAuthEnabled: Boolean get() = authStateManager.isLoggedIn()

    /**
     * Returns true only for a SUCCESS result. Missing tokens, a failed response with a null body,
     * and an IOException all give false. Unlike requestSessionCookies, it never clears state, logs
     * a status or posts events.
     */
    suspend fun checkSessionValid(): Boolean {
        return when (val tokens = authStateManager.getTokens()) {
            is AuthTokens.Tokens -> {
                try {
                    val response = ssoTokenRepository
                        .exchangeSessionCookie(tokens.idToken, tokens.accessToken).body()

                    when (response?.result ?: ValidationResult.UNKNOWN) {
                        ValidationResult.SUCCESS -> true
                        else -> false
                    }
                } catch (io: IOException) {
                    firebaseUtils.recordException(io)
                    Logger.instance.logError(io)
                    false
                }
            }

            else -> false
        }
    }
}
