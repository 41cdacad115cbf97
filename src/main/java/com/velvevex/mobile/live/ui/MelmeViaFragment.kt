/*
 * Shows a web page in a WebView and acts on one-shot events from MelmeViaViewModel: loading a URL,
 * closing after a cart addition, jumping to the cart or opening a deep-link destination.
 * onCreateView registers those observers, and onViewCreated configures the WebView and a
 * JavaScript bridge that hands page data to the view model, then has it resolve the starting URL
 * from the navigation argument. Links the SSO client leaves alone pass through addSalesChannel,
 * and new-window requests become destinations unless they point at a basket.
 */
package com.velvevex.mobile.live.ui

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.checkout4.CheckoutViewModel
import com.velvevex.eci.old.ui.fragment.WebViewFragment
import com.velvevex.mobile.common.deeplink.cart.CartDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateSafe
import app.databinding.WebViewLayoutBinding
import liveargs.MelmeViaFragmentArgs
import melmevia.MelmeViaViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import auth.sso.login.SsoLoginViewModel
import app.web.MelmeViaBridge
import app.webview.LoadingWebChromeClient
import app.webview.SsoWebViewClient
import app.webview.WebViewClientCallbackBundle

class MelmeViaFragment: WebViewFragment() {

    private val viewModel: MelmeViaViewModel by viewModel()
    private val args: MelmeViaFragmentArgs by navArgs()

    private fun observeDeepLinks() {
        viewModel.urlEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { url -> binding.webView.loadUrl(url) }
        }
        viewModel.cartAddedEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                mainViewModel.closeAndFinish()
            }
        }
        viewModel.checkoutEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                // Pops this screen before opening the cart, so the cart replaces it instead of
                // stacking on top.
                findNavController().popBackStack()
                findNavController().navigateSafe(CartDeepLink().createDeepLink())
            }
        }
        viewModel.destinationEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                findNavController().navigateSafe(it.createDeepLink())
            }
        }
    }

    override fun createWebViewClient(viewModel: SsoLoginViewModel, callbackBundle: WebViewClientCallbackBundle): SsoWebViewClient =
        object : SsoWebViewClient(context, viewModel, this.viewModel, callbackBundle) {
            // Returns true when the SSO parent consumed the link; otherwise loads the URL from
            // addSalesChannel and returns true, or returns false when that yields null or the
            // request is null, letting the WebView load the original request.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                if (super.shouldOverrideUrlLoading(view, request)) {
                    true
                } else request?.url?.let {
                    // The qualifier is needed because the bare name viewModel here means the
                    // SsoLoginViewModel parameter.
                    val newUrl = this@MelmeViaFragment.viewModel.addSalesChannel(it)
                    newUrl?.let { url -> view?.loadUrl(url) }
                    newUrl != null
                } ?: false
        }

    override fun createWebChromeClient(): LoadingWebChromeClient = object : LoadingWebChromeClient(
        { v -> webModel2.setLoading(v) }
    ) {
        // Always returns false, so no new window is created; the tapped link's URL comes from the
        // hit test result, with null becoming an empty string.
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {

            val url = view.hitTestResult.extra.orEmpty()
            // Case-insensitive match, so a URL containing "Basket" is also ignored; every other
            // URL goes to openDestination.
            return if (url.contains("basket", true)) return false else {
                viewModel.openDestination(url)
                return false
            }
        }
    }

    private fun setupWebView() {
        binding.webView.apply {
            isHapticFeedbackEnabled = false

            with(settings) {
                loadWithOverviewMode = true
                useWideViewPort = false
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // Without multiple-window support the WebView never calls onCreateWindow above.
                setSupportMultipleWindows(true)
            }

            // Page scripts must use this exact name to reach the bridge, which passes their data
            // to handleMelmeViaData.
            addJavascriptInterface(
                MelmeViaBridge { viewModel.handleMelmeViaData(it) },
                "MelmeviaBridge"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        observeDeepLinks()
        return WebViewLayoutBinding.inflate(inflater, container, false)
            .apply {
                // Lets the layout's bindings observe LiveData with this fragment's lifecycle.
                lifecycleOwner = this@MelmeViaFragment
                // The webView getter and the URL observer read the WebView through this stored
                // binding.
                binding = this
            }.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the screen is tracked again.
        viewModel.trackPageView(args.melmeViaCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        // Comes after setupWebView so the settings and bridge are in place before the resolved URL
        // is loaded.
        viewModel.resolveUrl(args.melmeViaCallback)
    }

    override fun onSsoLoginSucceeded() {
       // no-op
    }

    override val webView: WebView
        get() = binding.webView
    /**
     * Hands the base class this same view model as its CheckoutViewModel.
     */
    override val webModel2: CheckoutViewModel
        get() = viewModel
}
