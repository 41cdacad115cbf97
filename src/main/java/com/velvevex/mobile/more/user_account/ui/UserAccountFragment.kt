/*
 * Shows an account web page in a WebView and reacts to the pages it reaches. onCreate starts the
 * view model from the navigation argument URL, or pops the fragment if that URL is blank. Once the
 * view exists, that URL is loaded with the view model's headers. A custom web client intercepts
 * navigations: "updateOk" leads to login, "deleteOk" ends deletion or reloads, and any other URL
 * goes through the view model's resolver. The back button and the error snackbar's action both
 * call navigateBack.
 */
package com.velvevex.mobile.more.user_account.ui

import design.ButtonStyle
import webclient.CallbackBundle
import webclient.WebViewClientBase
import webview.BaseWebViewFragment
import viewmodel.BaseWebViewModel
import routes.AccountRoute
import arguments.UserAccountArgs
import snackbar.SizeMode
import snackbar.Snackbar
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
import databinding.UserAccountBinding
import useraccount.UserAccountViewModel
import webstate.WebViewState

class UserAccountFragment : BaseWebViewFragment() {

    private val args: UserAccountArgs by navArgs()
    private val viewModel: UserAccountViewModel by viewModel()
    private lateinit var binding: UserAccountBinding

    override fun loadInitialUrl() = loadPage()

    override val viewModelState: WebViewState get() = viewModel
    override val webView get() = binding.webView
    override fun buildErrorSnackbar(): Snackbar = Snackbar.Builder()
        .setIcon(ButtonStyle.back)
        .setText(args.message, null)
        .setSizeMode(SizeMode.FIXED)
        .setAction {
            navigateBack()
        }
        .build()

    override fun createWebClient(viewModel: BaseWebViewModel, callbackBundle: CallbackBundle) =
        object : WebViewClientBase(context, viewModel, viewModelState, callbackBundle) {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // If the base client already handled the URL, the checks below are skipped.
                if (super.shouldOverrideUrlLoading(view, request)) return true

                // A null request or URL returns false, so the WebView loads it normally.
                val url = request?.url ?: return false
                val url2 = url.toString()

                // The checks are plain substring tests, so a URL containing both markers goes to
                // login, because "updateOk" is tested first.
                if (url2.contains("updateOk")) {
                    // Continue to login page
                    navigateTo(AccountRoute.Login)
                } else if (url2.contains("deleteOk")) {
                    // A missing "del" parameter counts as "true". Any other value, such as
                    // "false", reloads the page instead of ending deletion.
                    val deleted = url.getQueryParameter("del") ?: "true"
                    if (deleted == "true")
                        onAccountDeleted()
                    else
                        loadPage()
                } else {
                    // A null from the resolver hands the original URL back to the WebView.
                    // Otherwise the resolved URL loads in the same view.
                    val resolvedUrl = this@UserAccountFragment.viewModel.resolveUrl(url) ?: return false
                    view?.loadUrl(resolvedUrl)
                }
                return true
            }
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view exists by now, so viewLifecycleOwner is usable, and the callback is removed
        // when the view is destroyed.
        registerBackHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (args.url.isNotBlank())
            viewModel.initialize(args.url)
        else
            parentFragmentManager.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lifecycle owner lets bound observables refresh. webView reads binding, so this must
        // run before any load.
        binding = UserAccountBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@UserAccountFragment.viewLifecycleOwner
            viewModel = this@UserAccountFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val headers = viewModel.headers
        if (headers != null)
            // Null headers lead to login here, whereas loadPage pops the back stack instead.
            binding.webView.loadUrl(viewModel.url, headers)
        else
            navigateTo(AccountRoute.Login)
    }

    private fun registerBackHandler(): OnBackPressedCallback =
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateBack()
        }

    private fun loadPage() {
        val headers = viewModel.headers

        if (headers != null)
            binding.webView.loadUrl(viewModel.url, headers)
        else
            parentFragmentManager.popBackStack()
    }
}
