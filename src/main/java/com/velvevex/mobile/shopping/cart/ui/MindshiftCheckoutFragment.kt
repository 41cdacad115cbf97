/*
 * Hosts a checkout web page in a fragment and links it to native payment, sign-in and navigation.
 * onCreateView inflates the binding, registers LiveData observers and captures the WebView.
 * onViewCreated then builds the Google Pay bridge, configures the WebView and checks readiness
 * before choosing which URL to request. Pages load only when checkoutViewModel emits a checkout or
 * redirect URL, which loadBasketUrl turns into a cookie plus a load. The custom clients sort
 * navigations, pop-ups, progress and file picks, and teardown destroys the WebView and posts a
 * fragment result.
 */
package com.velvevex.mobile.shopping.cart.ui

import app.analytics.AnalyticsBridge
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import args.Arrangement
import app.navigation.StartDestination
import app.checkout5.CheckoutViewModel
import com.velvevex.mobile.common.deeplink.cart.CartDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateUpSafe
import com.velvevex.mobile.common.deeplink.web.WebViewDialogDeepLink
import databinding.CheckoutFragmentBinding
import app.cart3.GooglePayConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.URISyntaxException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.payment.ConfirmationUrlListener
import app.payment.GooglePayWebBridge
import app.device.openPdf
import resources.R
import resources.TranslationKeys
import auth.sso.login.SsoLoginViewModel
import timber.log.Timber
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import app.ui.helpers.applyDarkMode
import app.ui.helpers.hide
import app.ui.helpers.isPdfUrl
import app.ui.helpers.show
import app.webview.SsoWebViewClient
import app.webview.WebViewClientCallbackBundle
import app.webview2.BaseWebFragment

/**
 * Overrides webView, webModel2 and both client factories so that BaseWebFragment works with this
 * fragment's WebView and the checkout view model.
 */
class MindshiftCheckoutFragment : BaseWebFragment() {

    private val checkoutViewModel: CheckoutViewModel by viewModel()

    private val userViewModel: SsoLoginViewModel by viewModel()

    private val navArgs: Arrangement by navArgs()

    private val analyticsInterface: AnalyticsBridge by inject()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var dataBinding: CheckoutFragmentBinding

    /**
     * Taken from the binding in onCreateView and destroyed in onDestroyView.
     */
    override lateinit var webView: WebView
    /**
     * Created in onViewCreated by setupGooglePayBridge, which must run before setupWebView because
     * registerJavascriptInterfaces exposes this object to the page.
     */
    private lateinit var googlePayWebViewHelper: GooglePayWebBridge

    /**
     * Shows an alert with the translated no-app message and an OK button that only dismisses it;
     * both callers ignore the returned builder.
     */
    private fun showErrorDialog(): AlertDialog.Builder {
        val alertBuilder = AlertDialog.Builder(context)
        alertBuilder.setMessage(getFormattedString(TranslationKeys.noAppFoundMessage))
        alertBuilder.setNegativeButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }
        alertBuilder.create()
        alertBuilder.show()
        return alertBuilder
    }

    override fun onSsoLoginSucceeded() {
        // Reloads the checkout with the navigation argument redirectUrl, which may be empty;
        // onViewCreated treats an empty value as having no redirect.
        checkoutViewModel.loadCheckoutUrl(navArgs.redirectUrl)
    }

    private fun startAuthentication(authType: StartDestination) {
        // Passes the auth type to the base class, then flags the view model as processing.
        super.onAuthTypeChanged(authType)
        checkoutViewModel.processing = true
    }

    /**
     * The same view model instance is also handed to SsoWebViewClient as its web model.
     */
    override val webModel2: CheckoutViewModel
        get() = checkoutViewModel

    override fun createPageConfig(): ToolbarModel {
        return ToolbarModel.Builder()
            .setResId(R.id.checkoutToolbar)
            .setTitle(getFormattedString(TranslationKeys.checkoutTitle))
            .setNavigation { findNavController().navigateUpSafe(firebaseUtils) }
            .setScrollBehavior(ScrollMode.FIXED)
            .build()
    }

    /**
     * Opens an external link in the app/browser.
     */
    private fun openExternalLink(url: String) {
        val intent = try {
            // URI_INTENT_SCHEME turns "intent:" URLs into the Intent they encode, while other
            // schemes become a VIEW intent. A malformed URL is logged and shows the error dialog
            // instead of throwing.
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            Timber.w(e, "Unable to parse external link")
            showErrorDialog()
            return
        }
        // Clearing component and selector stops the page from naming a specific target class, so
        // the system resolves the intent from its action and data alone.
        intent.component = null
        intent.selector = null

        // Shows the dialog when no activity can handle the intent or the fragment has no context,
        // so startActivity never meets an unresolvable intent.
        if (context?.let { intent.resolveActivity(it.packageManager) } == null) {
            showErrorDialog()
            return
        }

        startActivity(intent)
    }

    private fun registerBackPressCallback() {
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Allow webview navigation if not processing, otherwise navigate up.
            if (webView.canGoBack() && checkoutViewModel.isPurchaseIdle) {
                // History is walked back only while the purchase is idle; during payment, back
                // leaves the screen even if the page has history.
                webView.goBack()
            } else {
                findNavController().navigateUpSafe(firebaseUtils)
            }
        }
    }

    private fun observeViewModel() {
        // Activity results reach the Google Pay bridge through mainViewModel;
        // getContentIfNotHandled makes sure each result is delivered once, even after the observer
        // is attached again.
        mainViewModel.getActivityResultEvent().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { result ->
                googlePayWebViewHelper.onActivityResult(result.first, result.second)
            }
        }

        // Checkout and redirect URLs both end in loadBasketUrl, so every load gets the
        // checkout-params cookie first.
        checkoutViewModel.checkoutUrlLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { loadBasketUrl(it) }
        }

        checkoutViewModel.navigationEventsLiveData.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                val navController = findNavController()
                // With inclusive false, the start destination stays and everything above it is
                // removed, including this fragment.
                navController.popBackStack(navController.graph.findStartDestination().id, false)
            }
        }

        checkoutViewModel.redirectUrlsLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { loadBasketUrl(it) }
        }
    }

    private fun registerJavascriptInterfaces() {
        // Page script calls the "AsyncLoadHandler" name; each callback schedules order tracking.
        webView.addJavascriptInterface(ConfirmationUrlListener { checkoutViewModel.scheduleOrderTracking() }, "AsyncLoadHandler") // Do not remove refers to AsyncLoadHandler in js
        webView.addJavascriptInterface(googlePayWebViewHelper, "NativePaymentBridge")
        // The analytics interface is exposed only when native payment is enabled, whereas the
        // payment bridge is always exposed.
        if (checkoutViewModel.isNativePaymentEnabled()) {
            webView.addJavascriptInterface(analyticsInterface, "AnalyticsWebInterface")
        }
    }

    override fun onDestroy() {
        // GlobalScope keeps the voucher cleanup running after the fragment's lifecycleScope is
        // cancelled by destruction.
        GlobalScope.launch { checkoutViewModel.clearVoucherCart() }
        // The listener on the "checkoutResult" key learns that the user is coming back from
        // checkout.
        setFragmentResult("checkoutResult", bundleOf("returningFromCheckout" to true))
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView.destroy()
        // Called with no URL, unlike the per-navigation calls made from doUpdateVisitedHistory.
        updateSecureFlag(null, checkoutViewModel)
    }

    override fun onPause() {
        // Restores pan mode before pausing, undoing the resize mode set in onResume.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!checkoutViewModel.isNativePaymentEnabled()) {
            checkoutViewModel.trackScreen("/webview/checkout/")
        }
        // While the screen is visible, the keyboard resizes the window, so form fields in the
        // WebView stay reachable.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Settings and JavaScript interfaces are in place before any URL loads, because loads only
     * start later from view model events.
     */
    private fun setupWebView() {
        webView.isHapticFeedbackEnabled = false
        configureWebSettings()
        registerJavascriptInterfaces()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebSettings() {
        webView.settings.apply {
            builtInZoomControls = true
            useWideViewPort = false
            // With multiple windows enabled, links that open a new window go to onCreateWindow
            // rather than replacing the page.
            setSupportMultipleWindows(true)
            webView.applyDarkMode(true)
        }
    }

    private fun checkGooglePayReady(whenReady: (Boolean) -> Unit) {
        // Without native checkout, the callback runs at once with false; otherwise the bridge
        // decides and may answer later.
        if (!checkoutViewModel.isNativeCheckoutEnabled()) {
            whenReady(false)
        } else {
            googlePayWebViewHelper.checkReadyToPay(whenReady)
        }
    }

    private fun returnToPreviousScreen() {
        // This is reached from a WebViewClient callback that can fire after detach, and
        // parentFragmentManager throws IllegalStateException when the fragment is not added.
        if (isAdded) {
            parentFragmentManager.popBackStack()
            // Update cart to ensure its up to date.
            mainViewModel.postRefresh()
        }
    }

    private fun showGenericErrorLayout() {
        webView.hide()
        // The retry button leaves checkout and opens the cart through a deep link.
        dataBinding.genericErrorLayout.clGenericError.findViewById<View>(R.id.genericErrorButton).setOnClickListener {
            parentFragmentManager.popBackStack()
            navigateToDeepLink(CartDeepLink())
        }
        dataBinding.genericErrorLayout.clGenericError.show()
    }

    private fun setupGooglePayBridge() {
        // Card networks and auth methods come from the view model, and each bridge action and
        // value is forwarded to native payment tracking.
        googlePayWebViewHelper = GooglePayWebBridge(requireActivity(), webView, GooglePayConfig(checkoutViewModel.getAllowedAuthMethods(), checkoutViewModel.getAllowedCardNetworks())) { action, value ->
            checkoutViewModel.trackNativePayment(action, value)
        }
    }

    private fun runPageScript() {
        // The script is injected on every page start, and its result is discarded through the null
        // callback.
        webView.evaluateJavascript(checkoutViewModel.getXhrInterceptorScript(), null)
    }

    private fun loadBasketUrl(basketUrl: String) {
        // The cookie is set before loadUrl so the first request carries it, and logCookies then
        // reports that state.
        checkoutViewModel.injectCheckoutParamsCookie(basketUrl)
        logCookies(basketUrl)
        webView.loadUrl(basketUrl)
    }

    private fun logCookies(url: String) {
        // getCookie returns null when no cookie matches, which isNullOrEmpty treats as "none".
        val cookies = CookieManager.getInstance().getCookie(url)
        // Only whether cookies are set is logged, never their values.
        Timber.i("Cookies for $url\n\t\t${if (cookies.isNullOrEmpty()) "none" else "present"}")
    }

    override fun createWebViewClient(viewModel: SsoLoginViewModel, callbackBundle: WebViewClientCallbackBundle): SsoWebViewClient {
        // The base SSL handler still runs first, and the error is then reported through the view
        // model.
        val additionalBundle = callbackBundle.copy(
            onSslError = { url, handler, err ->
                callbackBundle.onSslError.invoke(url, handler, err)
                checkoutViewModel.reportSslError(url, err)
            },
        )

        return object : SsoWebViewClient(context, viewModel, webModel2, additionalBundle) {
            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                // Each history change, including in-page navigation, recomputes the secure flag
                // for the new URL.
                updateSecureFlag(url, checkoutViewModel)
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                url?.let {
                    // Only a suffix match counts, so ".../genericerror" triggers but
                    // ".../genericerror?x=1" does not; cookies are cleared and the error layout
                    // replaces the page.
                    if (it.endsWith("genericerror")) {
                        checkoutViewModel.logCheckoutEvent()
                        checkoutViewModel.clearAllCookies()
                        showGenericErrorLayout()
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The interceptor script runs before the base onPageStarted.
                runPageScript()
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The base client gets the first chance to handle the navigation, for example for
                // SSO; true means it was handled.
                if (super.shouldOverrideUrlLoading(view, request)) {
                    return true
                }

                request?.url?.toString()?.let { url ->
                    Timber.i("shouldOverrideUrlLoading $url")

                    logCookies(url)
                    // Order matters: a checkout URL closes the screen, a checkout deep link
                    // reloads through the view model, and any non-HTTP scheme becomes an external
                    // intent. Only then is a sales channel added.
                    when {
                        checkoutViewModel.isCheckoutUrl(url) -> {
                            returnToPreviousScreen()
                        }

                        checkoutViewModel.isCheckoutDeepLink(url) -> {
                            checkoutViewModel.loadCheckoutUrl(url)
                        }

                        !checkoutViewModel.isHttpUrl(url) -> {
                            openExternalLink(url)
                        }

                        else -> {
                            // A non-null result is loaded instead and the original navigation is
                            // cancelled; null returns false, so the WebView loads the original
                            // URL.
                            val modifiedUrl = checkoutViewModel.addSalesChannel(request.url)
                            if (modifiedUrl != null) {
                                view?.loadUrl(modifiedUrl)
                            } else {
                                return false
                            }
                        }
                    }
                    return true
                }

                // Reached when the request or its URL is null, so the WebView proceeds with its
                // own navigation.
                return false
            }
        }
    }

    override fun createWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            /**
             * Holds the one chooser request still waiting for an answer, and is cleared once it is
             * answered.
             */
            private var filePathCallback: ValueCallback<Array<Uri>>? = null

            /**
             * registerForActivityResult must be called before the fragment is STARTED, so
             * createWebChromeClient has to be called early in the lifecycle.
             */
            private val fileChooserLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
                filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
                filePathCallback = null
            }

            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                // Reads the href of the focused link, opens PDF links with openPdf, and shows
                // other links in a dialog.
                val href: String? = findHrefUrl(view)
                if (href != null) {
                    when {
                        href.isPdfUrl -> openPdf(url = href, translationUtils = stringProvider)
                        else -> openUrlInDialog(href)
                    }
                }

                // The default WebChromeClient returns false, so no new WebView window is created.
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }

            @Suppress("MagicNumber")
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Only 100 counts as finished; 60, for example, reports loading as true.
                checkoutViewModel.onLoadingChanged(newProgress < 100)
            }

            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                // Any earlier pending request is answered with null first, so it is never left
                // waiting.
                this.filePathCallback?.onReceiveValue(null)
                this.filePathCallback = filePathCallback

                val acceptTypes = fileChooserParams?.acceptTypes
                    ?.filter { it.isNotBlank() }
                    ?.toTypedArray()
                    ?.takeIf { it.isNotEmpty() }
                    ?: arrayOf("*/*")
                fileChooserLauncher.launch(acceptTypes)
                // Returning true promises WebView that the callback will be invoked.
                return true
            }
        }
    }

    /**
     * Find the href link from the webview.
     */
    private fun findHrefUrl(view: WebView?): String? {
        // Without a handler there is no Message to fill, so the method returns null.
        val msg: Message? = if (view?.handler != null) {
            view.handler.obtainMessage()
        } else {
            null
        }

        view?.requestFocusNodeHref(msg)
        val data = msg?.data

        // requestFocusNodeHref stores the link under the "url" key of the message data.
        return data?.getString("url")
    }

    private fun openUrlInDialog(url: String) {
        // An empty href is ignored, and post defers navigation until the WebChromeClient callback
        // has returned.
        if (url.isEmpty()) return
        webView.post {
            showWebViewDialog(url)
        }
    }

    private fun showWebViewDialog(url: String) {
        navigateToDeepLink(
            deepLinkDestination = WebViewDialogDeepLink(url = checkoutViewModel.resolveNativeUrl(url)),
        )
    }

    private fun setNativePaymentUserAgent(nativePaymentIsSupported: Boolean) {
        val nativePayment = if (nativePaymentIsSupported) "1" else "0"
        // Appends the base URL and a NativePayment flag of 1 or 0 to the user agent so the page
        // can tell whether native payment is supported.
        webView.settings.userAgentString += " | Lidl Android Client ${checkoutViewModel.getBaseUrl()} | NativePayment=$nativePayment"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the view exists, which the viewLifecycleOwner used by
        // registerBackPressCallback requires.
        registerBackPressCallback()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBinding = CheckoutFragmentBinding.inflate(inflater, container, false).apply {
            setViewModel(checkoutViewModel)
            executePendingBindings()
            setLifecycleOwner(this@MindshiftCheckoutFragment)
            // Observers are registered before webView is assigned below, but LiveData only
            // delivers to started owners, so webView is set by then.
            observeViewModel()
            // Inside apply, the bare webView is the binding's view, and the labelled receiver
            // assigns it to the fragment.
            this@MindshiftCheckoutFragment.webView = webView
        }

        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupGooglePayBridge()
        setupWebView()

        // Everything else waits for the readiness answer, so the user agent is set before any URL
        // is requested.
        checkGooglePayReady { nativePaymentIsSupported ->
            setNativePaymentUserAgent(nativePaymentIsSupported)
            checkoutViewModel.refreshVouchersIfNeeded()
            checkoutViewModel.paymentMethod = navArgs.paymentMethod

            // An empty redirectUrl loads checkout directly; otherwise the resolved redirect
            // arrives later through redirectUrlsLiveData.
            if (navArgs.redirectUrl.isEmpty()) { // No redirect part, load checkout url directly
                if (userViewModel.isSsoAvailable() && userViewModel.isAuthEnabled) {
                    // The session check runs on the IO dispatcher in lifecycleScope, so it is
                    // cancelled if the fragment is destroyed.
                    this@MindshiftCheckoutFragment.lifecycleScope.launch(Dispatchers.IO) {
                        if (userViewModel.checkSessionValid()) {
                            checkoutViewModel.loadCheckoutUrl()
                        } else {
                            startAuthentication(StartDestination.Login)
                        }
                    }
                } else {
                    checkoutViewModel.loadCheckoutUrl()
                }
            } else {
                checkoutViewModel.resolveRedirectUrl(navArgs.redirectUrl)
            }
        }
    }
}
