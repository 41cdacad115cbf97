package app.webview2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import app.checkout4.CheckoutViewModel
import app.main.MainViewModel
import app.navigation.StartDestination
import app.toolbar.ToolbarModel
import app.ui.base.BaseFragment
import app.webview.SsoWebViewClient
import app.webview.WebViewClientCallbackBundle
import auth.sso.login.SsoLoginViewModel
import com.velvevex.mobile.auth.sso.ui.SSOActivity
import com.velvevex.mobile.common.deeplink.intent.PDFIntent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The base of the app's web views (the web page and the checkout): it gives the web view the client
 * its fragment creates, which sends sign-in links to the SSO login ([SSOActivity]) and reloads the
 * page through [onSsoLoginSucceeded] once the login succeeded.
 */
abstract class BaseWebFragment : BaseFragment() {

    abstract val webView: WebView

    /** The web view's model, which the web view client asks about the URLs it loads. */
    abstract val webModel2: CheckoutViewModel

    private val ssoLoginViewModel: SsoLoginViewModel by viewModel()

    /** The host activity's model, which opens the voucher app functions. */
    protected val appFunctionHandler: MainViewModel by activityViewModel()

    private val ssoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onSsoLoginSucceeded()
            }
        }

    abstract fun createWebViewClient(
        viewModel: SsoLoginViewModel,
        callbackBundle: WebViewClientCallbackBundle,
    ): SsoWebViewClient

    open fun createWebChromeClient(): WebChromeClient = WebChromeClient()

    /** Called when the SSO login that a page asked for has succeeded. */
    open fun onSsoLoginSucceeded() {}

    /** Starts the SSO flow of [authType] (login, register or logout). */
    open fun onAuthTypeChanged(authType: StartDestination) {
        ssoLauncher.launch(Intent(activity, SSOActivity::class.java).putExtra("AUTH_TYPE_EXTRA", authType))
    }

    override fun createPageConfig(): ToolbarModel = createToolbarModel()

    protected open fun createToolbarModel(): ToolbarModel = ToolbarModel.Builder().build()

    /** Goes back in the web view's history, or leaves the page when it has none. */
    protected fun goBackOrClose() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            findNavController().navigateUp()
        }
    }

    /** Blocks screenshots while [url] is a payment page. */
    fun updateSecureFlag(url: String?, model: CheckoutViewModel) {
        if (model.isPaymentUrl(url)) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val callbackBundle = WebViewClientCallbackBundle(
            ssoLoginContract = ::onAuthTypeChanged,
            onSelfServiceUrl = { uri -> startActivity(Intent(Intent.ACTION_VIEW, uri)) },
            onSslError = { _, handler, _ -> handler?.cancel() },
            startActivityCallback = { intent -> startActivity(intent) },
            onPdfUrl = { url -> startActivity(PDFIntent(url)) },
        )
        webView.webViewClient = createWebViewClient(ssoLoginViewModel, callbackBundle)
        webView.webChromeClient = createWebChromeClient()
    }
}
