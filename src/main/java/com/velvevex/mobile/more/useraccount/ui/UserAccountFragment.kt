/*
 * Shows a user-account web page in a WebView, authenticated with the view model's headers, and
 * turns page navigations into login, logout or reload actions. onCreate seeds the view model with
 * the URL from the navigation arguments, and onViewCreated then loads that model's current URL.
 * The custom web client inspects each navigation after the base SSO client has had its turn.
 * updateSecureFlag runs after every finished page and once more with a null URL when the view is
 * destroyed.
 */
package com.velvevex.mobile.more.useraccount.ui

import actions.ActionIds
import app.ui.binding.WebPageBinding
import app.navigation.StartDestination
import auth.sso.login.SsoLoginViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import navargs.UserAccountFragmentArgs
import webview.auth.WebViewController
import app.webview.SsoWebViewClient
import app.webview.WebViewClientCallbackBundle
import app.webview2.BaseWebFragment
import app.checkout4.CheckoutViewModel

class UserAccountFragment : BaseWebFragment() {

    private val args by navArgs<UserAccountFragmentArgs>()

    private val userAccountViewModel: WebViewController by viewModel<WebViewController>()
    private lateinit var binding: WebPageBinding

    override fun createWebViewClient(
        viewModel: SsoLoginViewModel,
        callbackBundle: WebViewClientCallbackBundle
    ): SsoWebViewClient =
        object : SsoWebViewClient(context, viewModel, webModel2, callbackBundle) {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                updateSecureFlag(url, userAccountViewModel)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {

                // The base SSO client gets first claim on every request; when it consumes one,
                // none of the URL checks below run.
                if (super.shouldOverrideUrlLoading(view, request)) {
                    return true
                }

                // A null request or URL is left for the WebView to load normally.
                val url = request?.url ?: return false

                when {
                    // The match is a plain substring test, so "updateOk" anywhere in the URL,
                    // query included, switches to login.
                    url.toString().contains("updateOk") -> onAuthTypeChanged(StartDestination.Login)
                    url.toString().contains("deleteOk") -> {
                        // Extract result, if no value assume yes
                        if ((url.getQueryParameter("del") ?: "true") == "true") {
                            onAuthTypeChanged(StartDestination.Logout)
                        } else {
                            // For example, a URL containing deleteOk with del=false reloads the
                            // account page instead of logging out.
                            loadPage()
                        }
                    }
                    else -> {
                        // Any other URL may come back rewritten by the view model; a rewritten URL
                        // is loaded in place of the original, and null lets the WebView continue
                        // unchanged.
                        val newUrl = userAccountViewModel.addSalesChannel(url)
                        if (newUrl != null) {
                            view?.loadUrl(newUrl)
                        } else {
                            return false
                        }
                    }
                }
                // Returning true stops the WebView from also loading the original URL in the
                // handled cases.
                return true
            }
        }

    override fun createPageConfig(): ToolbarModel =
        ToolbarModel.Builder()
            .setResId(ActionIds.back)
            .setTitle(args.title, null)
            .setScrollBehavior(ScrollMode.FIXED)
            .setNavigation(clickListener = { goBackOrClose() })
            .build()

    /**
     * The base class and the SSO client both receive this same view model instance through this
     * property.
     */
    override val webModel2: CheckoutViewModel get() = userAccountViewModel

    /**
     * binding is lateinit and assigned in onCreateView, so reading this before then throws.
     */
    override val webView: WebView get() = binding.webView

    override fun onSsoLoginSucceeded() {
        loadPage()
    }

    /**
     * Tying the callback to viewLifecycleOwner removes it when the view is destroyed.
     */
    private fun registerBackCallback(): OnBackPressedCallback =
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            goBackOrClose()
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registerBackCallback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A blank URL pops this fragment without loading anything.
        if (args.url.isNotBlank()) {
            userAccountViewModel.loadUrl(args.url)
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = WebPageBinding.inflate(inflater, container, false).also {
        it.lifecycleOwner = viewLifecycleOwner
        it.viewModel = userAccountViewModel
        binding = it
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        updateSecureFlag(null, userAccountViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without auth headers the page is not loaded; the login flow starts instead.
        val headers = userAccountViewModel.authHeaders
        if (headers != null) {
            binding.webView.loadUrl(userAccountViewModel.currentUrl, headers)
        } else {
            onAuthTypeChanged(StartDestination.Login)
        }
    }

    /**
     * Unlike onViewCreated, missing headers here pop the fragment rather than start login.
     */
    private fun loadPage() {
        val headers = userAccountViewModel.authHeaders
        if (headers != null) {
            binding.webView.loadUrl(userAccountViewModel.currentUrl, headers)
        } else {
            parentFragmentManager.popBackStack()
        }
    }
}
