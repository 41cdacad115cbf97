package com.velvevex.eci.ui.checkout.view

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.checkout2.CheckoutExitReason
import app.checkout2.CheckoutViewModel
import app.checkout2.MgmBasketHandover
import app.databinding.WebViewBinding2
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import app.webview.SsoWebViewClient
import app.webview.WebViewClientCallbackBundle
import app.webview2.BaseWebFragment
import appsupport.Event2
import auth.sso.login.SsoLoginViewModel
import checkout.webview.CheckoutJsBridge
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateUpSafe
import com.velvevex.mobile.common.deeplink.web.WebViewDialogDeepLink
import resources.R
import resources.TranslationKeys

/**
 * The MGM checkout (`mgmCheckout` deep link, the cart's checkout when the Mindshift checkout is
 * off): the cart's basket is posted to the shop's checkout, whose pages run in a web view with
 * [CheckoutWebViewClient]. The pages report through the MobileUtils bridge: the ordered basket on
 * the confirmation page is tracked and its products leave the cart.
 */
class MgmCheckoutFragment : BaseWebFragment() {

    private val viewModel: CheckoutViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelSupplier(this, null, FragmentProvider(this), null, null)
    )

    private lateinit var binding: WebViewBinding2

    override lateinit var webView: WebView

    override val webModel2: CheckoutViewModel
        get() = viewModel

    /** Set once the hash part of a checkout URL has been applied again (see [CheckoutWebViewClient]). */
    private var touchActive = false

    override fun createPageConfig(): ToolbarModel = ToolbarModel.Builder()
        .setResId(R.id.checkoutToolbar)
        .setTitle(getFormattedString(TranslationKeys.checkoutTitle))
        .setNavigation { findNavController().navigateUpSafe(firebaseUtils) }
        .setScrollBehavior(ScrollMode.FIXED)
        .build()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebViewBinding2.inflate(inflater, container, false)
        binding.setWebViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        webView = binding.webView
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(
            CheckoutJsBridge(
                onReceivedUserId = { viewModel.syncMarketingCloudUser() },
                onShowWebViewDialog = { url -> webView.post { navigateToDeepLink(WebViewDialogDeepLink(url = url)) } },
                onCheckoutCompleted = { basket ->
                    viewModel.syncBasket(basket, viewModel.getErpToProductIdMapping())
                    viewModel.removeOrderedProducts(basket)
                },
            ),
            "MobileUtils"
        )
        viewModel.cookieEvents.observe(viewLifecycleOwner, CheckoutObserverAdapter { event ->
            @Suppress("UNCHECKED_CAST")
            (event as Event2<MgmBasketHandover>).getContentIfNotHandled()?.let { webView.postUrl(it.url, it.postData) }
        })
        viewModel.redirectEvents.observe(viewLifecycleOwner, CheckoutObserverAdapter { reason ->
            when (reason) {
                // The shop showed its index instead of the basket: the basket is handed over once more.
                CheckoutExitReason.INDEX_REDIRECT -> viewModel.loadBasketCookies()
                CheckoutExitReason.DISMISS -> {
                    viewModel.clearCartAsync()
                    findNavController().navigateUpSafe(firebaseUtils)
                }
                else -> findNavController().navigateUpSafe(firebaseUtils)
            }
        })
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The confirmation page is not left backwards into the checkout.
            if (webView.canGoBack() && viewModel.notOnConfirmation) {
                webView.goBack()
            } else {
                findNavController().navigateUpSafe(firebaseUtils)
            }
        }
        viewModel.loadBasketCookies()
    }

    /** The tablet checkout's back press: true when the web view went a page back (never from the confirmation). */
    fun handleBackPressed(): Boolean {
        val goesBack = webView.canGoBack() && viewModel.notOnConfirmation
        if (goesBack) webView.goBack()
        return goesBack
    }

    override fun createWebViewClient(viewModel: SsoLoginViewModel, callbackBundle: WebViewClientCallbackBundle): SsoWebViewClient =
        CheckoutWebViewClient(
            viewModel,
            this,
            requireContext(),
            this.viewModel,
            callbackBundle.copy(onSslError = SslErrorCallback(callbackBundle, this)),
        )

    /** Opens a link the page marked as external (class 'blank') outside the app. */
    private fun loadUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.resolveExternalUrl(webView.url, url))))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        updateSecureFlag(null, viewModel)
    }

    override fun onDestroy() {
        // The cart reloads when it is shown again.
        setFragmentResult("checkoutResult", bundleOf("returningFromCheckout" to true))
        super.onDestroy()
    }

    companion object {
        fun viewModelOf(fragment: MgmCheckoutFragment): CheckoutViewModel = fragment.viewModel

        fun isTouchActive(fragment: MgmCheckoutFragment): Boolean = fragment.touchActive

        fun setTouchActive(fragment: MgmCheckoutFragment, touchActive: Boolean) {
            fragment.touchActive = touchActive
        }

        fun callLoadUrl(fragment: MgmCheckoutFragment, url: String) = fragment.loadUrl(url)
    }
}
