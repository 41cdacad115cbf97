/*
 * Runs an OAuth sign-in or session-refresh round trip through AppAuth and returns the outcome to
 * the caller as an activity result. The AUTH_TYPE_EXTRA destination picks the path: landing, login
 * and register ask the view model to launch the auth flow, and logout asks it to refresh the
 * session. The view model then emits an AuthorizationRequest through LiveData, the activity turns
 * it into an intent and starts it with a result launcher, and it hands the returned response back
 * to the view model. The activity finishes with RESULT_OK, with -2 on error, or with the
 * launcher's own code.
 */
package com.velvevex.mobile.auth.sso.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import ids.R
import app.navigation.StartDestination
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.koin.androidx.viewmodel.ext.android.viewModel
import auth.sso.login.SsoLoginViewModel

class SSOActivity : AppCompatActivity() {
    /**
     * Koin supplies this view model, and its LiveData streams drive every step after onCreate.
     */
    private val viewModel: SsoLoginViewModel by viewModel()

    private fun handleLoginResult(data: Intent) {
        // AppAuth reads the response and the exception from the same intent, and normally only one
        // of them is non-null.
        val authResponse = AuthorizationResponse.fromIntent(data)
        val exception = AuthorizationException.fromIntent(data)

        viewModel.handleAuthorizationResponse(authResponse, exception)
    }

    private fun handleLogoutResult(data: Intent) {
        val authResponse = AuthorizationResponse.fromIntent(data)
        val exception = AuthorizationException.fromIntent(data)
        viewModel.saveAuthorization(authResponse, exception)
    }

    /**
     * Launchers are registered as property initializers because the Activity Result API requires
     * registration before the activity is started.
     */
    private val loginLauncher =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        ) { result -> onLoginActivityResult(result) }

    private val logoutLauncher =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        ) { result -> onLogoutActivityResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_o_auth)

        // Observers are attached before the flow starts so that no request or event the view model
        // emits is missed.
        observeViewModel()

        val flowJob =
            intent?.getSerializableExtra("AUTH_TYPE_EXTRA")?.let { authType ->
                when (authType as StartDestination) {
                    StartDestination.LandingPage, StartDestination.Login, StartDestination.Register ->
                        viewModel.launchAuthFlow(authType)

                    StartDestination.Logout -> viewModel.refreshAuthSession()
                }
            }

        // The flow job is null when the intent or the extra is absent, or when the view model call
        // returns null, and the activity then finishes at once with -2.
        if (flowJob == null) returnResult(-2)
    }

    private fun observeViewModel() {
        viewModel.authResult.observe(this) { authRequest ->
            startLogin(authRequest)
        }

        viewModel.refreshResult.observe(this) { authRequest ->
            startLogout(authRequest)
        }

        viewModel.sessionEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() != null) returnResult(Activity.RESULT_OK)
        }

        viewModel.errorEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() != null) returnResult(-2)
        }
    }

    private fun startLogout(logoutRequest: AuthorizationRequest) {
        val oAuthLogoutIntent =
            viewModel.serviceConfiguration.getAuthorizationRequestIntent(logoutRequest)

        logoutLauncher.launch(oAuthLogoutIntent)
    }

    private fun startLogin(authRequest: AuthorizationRequest) {
        val oAuthLoginIntent =
            viewModel.serviceConfiguration.getAuthorizationRequestIntent(authRequest)

        loginLauncher.launch(oAuthLoginIntent)
        overridePendingTransition(R.anim.fade_in, 0)
    }

    private fun returnResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    /**
     * On success the activity stays open, and it finishes later when the view model emits
     * sessionEvent or errorEvent.
     */
    private fun onLoginActivityResult(result: ActivityResult) =
        when {
            result.resultCode == Activity.RESULT_OK && result.data != null -> {
                handleLoginResult(result.data!!)
                (intent?.getSerializableExtra("AUTH_TYPE_EXTRA") as? StartDestination)?.let {
                    viewModel.logAuthType(it)
                }
            }

            else -> {
                // The launcher's code is passed through unchanged, so a user who backs out of the
                // browser yields RESULT_CANCELED (0).
                returnResult(result.resultCode)
            }
        }

    private fun onLogoutActivityResult(result: ActivityResult) =
        when {
            result.resultCode == Activity.RESULT_OK && result.data != null -> {
                handleLogoutResult(result.data!!)
                // Unlike login, this path finishes right after handing the response to the view
                // model.
                returnResult(Activity.RESULT_OK)
            }

            else -> {
                returnResult(result.resultCode)
            }
        }
}
