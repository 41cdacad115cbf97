/*
 * Hosts a WebView that loads a URL, an image or inline HTML taken from the navigation arguments,
 * and routes each link to the page itself, to another app, to a dialog or to a native screen via
 * deep links. onCreate builds currentUrl and title from the arguments. onCreateView inflates the
 * binding only once and reuses it afterwards. onViewCreated configures the WebView on the first
 * inflate only, and that setup starts loading through reloadContent. The client from
 * createWebViewClient screens each navigation and, after each page finishes, injects scripts and
 * updates the title and window flags; the chrome client drives the loading indicator and the file
 * picker.
 */
package com.velvevex.eci.old.ui.fragment

import app.animation.ShareNavigator
import app.checkout4.CheckoutViewModel
import app.databinding.WebViewLayoutBinding
import app.resources.R
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import app.ui.helpers.StringUtils
import app.ui.helpers.applyDarkMode
import app.ui.helpers.setIfChanged
import timber.log.Timber
import app.ui.pages.WebViewFragmentArgs
import app.ui.pages.WebViewViewModel
import app.webview.SsoWebViewClient
import app.webview.WebViewClientCallbackBundle
import app.webview2.BaseWebFragment
import auth.sso.login.SsoLoginViewModel
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateSafe
import com.velvevex.mobile.common.deeplink.extension.navigateUpSafe
import com.velvevex.mobile.common.deeplink.intent.PDFIntent
import com.velvevex.mobile.common.deeplink.mapper.appfunction.isVoucherAppFunction
import com.velvevex.mobile.common.deeplink.web.WebViewDialogDeepLink
import fullscreen.FullScreenChromeClient
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL
import java.net.URLDecoder
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import webview.WebViewTitleListener

/**
 * Overrides the base class's webView, webModel2 and client factory hooks; it is open so subclasses
 * can replace reloadContent or call setWideViewPort.
 */
open class WebViewFragment : BaseWebFragment() {
    /**
     * Kept across view recreations, so the same WebView and its history survive; this is why
     * onCreateView and onDestroy check isInitialized.
     */
    lateinit var binding: WebViewLayoutBinding
    /**
     * When false, this fragment shows its own toolbar and in-page links may be sent to dialogs or
     * deep links; when true, posted links load in place.
     */
    private var hasToolbar = false
    /**
     * Applied inverted in setupWebView, which passes !wideViewPort to setUseWideViewPort; onCreate
     * sets it for asset URLs.
     */
    private var wideViewPort = false
    /**
     * Starts from the navigation argument; if that is empty, onPageFinished fills it once from the
     * page title, and openPostedUrl reuses it as the dialog title.
     */
    var title = ""
    /**
     * Normally the URL to load, but when baseUrl is set reloadContent passes it as HTML data;
     * onPageFinished overwrites it with each finished page's URL, which the share menu then uses.
     */
    private var currentUrl = ""

    /**
     * Set once progress first reaches 100; after that onProgressChanged no longer toggles the
     * loading indicator.
     */
    private var loaded: Boolean = false
    /**
     * True only right after a fresh inflate, so setupWebView runs once per binding and not on
     * every view recreation.
     */
    private var needsViewSetup = false

    private var webViewCallback: WebViewTitleListener? = null
    /**
     * Decides whether a deep link navigation pops this fragment; handleAppFunctionLink and
     * reloadContent change it before the deep link is emitted.
     */
    private var finishOnNativeOpen = true

    /**
     * Scroll position as a share of content height, saved before a deep link navigation and
     * reapplied when the kept binding is reused.
     */
    private var scrollFraction = 0f

    private val args by navArgs<WebViewFragmentArgs>()
    private val allowHandling by lazy { args.allowNativeHandling }
    private val baseUrl by lazy { args.baseUrl }
    /**
     * Backs isNoAppMode: when set, elements with class noApp are hidden and the screen is kept on
     * while resumed.
     */
    private val noAppFlag by lazy { args.isRecipe }
    private val cssInjectFlag by lazy { args.injectCss }

    private val webModel: WebViewViewModel by viewModel<WebViewViewModel>()
    private val shareNavigator by inject<ShareNavigator>()

    override val webView: WebView
        get() = binding.webView

    /**
     * Registered as MobileUtils in setupWebView. Page scripts call these methods on a WebView
     * background thread, so onBlank defers its work to the UI thread via postLoadUrl.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun onBlank(url: String): Boolean {
            postLoadUrl(url)
            return false
        }

        @JavascriptInterface
        fun onUserId(userId: String) {
            webModel.syncMarketingCloud()
        }
    }

    override val webModel2: CheckoutViewModel
        get() = webModel

    override fun createToolbarModel(): ToolbarModel {
        // The share menu appears only when isExternalUrl accepts the base URL, with a blank base
        // URL passed as null; tapping it shares currentUrl, not the starting URL.
        val isSearchSet = webModel.isExternalUrl(baseUrl.ifEmpty { null }, wideViewPort)
        val menuId = if (isSearchSet) R.menu.menu_web_view else 0

        return ToolbarModel.Builder().setResId(R.id.toolbar_web_view)
            .setTitle(title, null)
            .setMenu(menuId) {
                shareNavigator.openLink(context, currentUrl)
                false
            }
            .setScrollBehavior(ScrollMode.FIXED)
            .setNavigation { goBackOrUp() }
            .setShow(!hasToolbar)
            .build()
    }

    override fun createWebViewClient(
        viewModel: SsoLoginViewModel,
        callbackBundle: WebViewClientCallbackBundle
    ): SsoWebViewClient {
        // Wraps the bundle so each SSL error still reaches the original handler and is also logged
        // by the view model.
        return object : SsoWebViewClient(
            context,
            viewModel,
            webModel,
            callbackBundle.copy(
                onSslError = { url, handler, sslError ->
                    callbackBundle.onSslError(url, handler, sslError)
                    webModel.logSslError(sslError)
                }
            )
        ) {
            override fun onPageFinished(view: WebView?, url: String?) {
                // A page that finishes after the fragment has left the resumed state is ignored
                // entirely, including title and currentUrl updates.
                if (isNotResumed()) {
                    return
                }
                // Runs for every finished page, so FLAG_SECURE follows the page that is currently
                // shown.
                updateWindowFlags(url)

                if (cssInjectFlag && view != null) {
                    // The placeholder is replaced with webModel.cssToInject; if the page has a
                    // style element its contents are replaced, otherwise the text is appended to
                    // the body.
                    val js = """
    javascript:(function() {
        var style = document.getElementsByTagName('style').item(0);
        if (style != null) {
            style.type = 'text/css'; style.innerHTML = '[CSS_INJECT]';
        } else {
            document.body.innerHTML += '[CSS_INJECT]';
        }
    })()
"""
                    view.evaluateJavascript(js.replace("[CSS_INJECT]", webModel.cssToInject), null)
                }

                if (isNoAppMode() && view != null) {
                    val js = """
    javascript:(function() {
        var toHide = document.getElementsByClassName('noApp');
        if (toHide) {
            var i;
            for (i = 0; i < toHide.length; i++) {
                toHide[i].style.display = 'none';
            }
        }
    })()
"""
                    view.evaluateJavascript(js, null)
                }
                webModel.setLoading(false)

                // The page title is taken only when no title exists yet and the URL does not end
                // with it, ignoring case; for example, url ".../Help" with title "help" is
                // skipped.
                if (StringUtils.isNullOrEmpty(title) && view != null) {
                    val viewTitle = view.title
                    if (viewTitle != null && url != null && !(url.endsWith(viewTitle, true))) {
                        title = viewTitle
                        // While hidden, the new title is stored but pageConfig is not updated.
                        if (isVisible) {
                            pageConfig.title.setIfChanged(title)
                        }
                    }
                }
                // Link rewriting, the user id bridge call and CSRF clearing apply only to pages
                // that containsBaseUrl accepts.
                if (webModel.containsBaseUrl(url) && view != null) {
                    injectPageScripts(view)
                    webModel.clearCsrfToken(view)
                }

                if (url != null) {
                    currentUrl = url
                }
                // Called last so the listener receives the title as resolved above.
                if (view != null && url != null) webViewCallback?.onTitleReceived(view, url, title)
            }

            // The base SSO client decides first. While not resumed, everything is swallowed by
            // returning true, so nothing loads. Returning false lets the WebView load the URL
            // itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val handled = super.shouldOverrideUrlLoading(view, request)
                if (handled) {
                    return true
                }

                if (isNotResumed()) {
                    return true
                }

                if (request == null) {
                    return false
                }

                val url = request.url ?: return false

                val urlString = url.toString()
                // The prefix is added by the first injected script to links with class blank.
                val isExternalLink = urlString.startsWith("external:")

                // market: and intent: links are always handed to other apps and never loaded in
                // the WebView.
                if (urlString.startsWith("market:")) {
                    this@WebViewFragment.openViewUrl(urlString)
                    return true
                }

                if (urlString.startsWith("intent:")) {
                    this@WebViewFragment.openIntentUrl(urlString)
                    return true
                }

                // Extra routing applies when this fragment shows its own toolbar, and to external:
                // links in every case.
                if (!hasToolbar || isExternalLink) {
                    // Opaque URIs such as mailto: are logged with the previous page URL, or an
                    // empty string if there is none.
                    if (Uri.parse(urlString).isOpaque) {
                        webModel.logRedirect(view?.url ?: "", urlString)
                    }
                    if (allowHandling) {
                        // handleAppFunctionLink returns false for valid URLs that are neither
                        // product nor category pages, so ordinary http links continue below.
                        if (handleAppFunctionLink(urlString)) {
                            return true
                        }
                    }
                    if (isExternalLink) {
                        postLoadUrl(urlString)
                        return true
                    } else if (StringUtils.isPdfUrl(urlString)) {
                        shareNavigator.openLink(view?.context, urlString)
                        return true
                    } else {

                        // A null result from addSalesChannel leaves the request to the WebView by
                        // falling through to false.
                        val newUrl = webModel.addSalesChannel(url)
                        if (newUrl != null) {
                            view?.loadUrl(newUrl)
                            return true
                        }
                    }
                }
                return false
            }
        }
    }

    override fun createWebChromeClient(): WebChromeClient {
        return object : FullScreenChromeClient(activity, { visible ->
            webModel2.setLoading(
                visible
            )
        }) {
            // Holds the WebView's callback from onShowFileChooser until the picker returns; each
            // callback is answered once and then cleared.
            private var pendingFileCallback: ValueCallback<Array<Uri>>? = null
            // The ActivityResult API accepts registration only before the fragment is started, so
            // this launcher is created together with the chrome client.
            private val fileChooserLauncher = registerForActivityResult(
                ActivityResultContracts.OpenDocument(),
                { uri ->
                    pendingFileCallback?.onReceiveValue(if (uri != null) arrayOf(uri) else null)
                    pendingFileCallback = null
                })

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Only the first load to completion drives the indicator here; later loads rely on
                // onPageFinished and the fullscreen callback.
                if (loaded || isNotResumed()) {
                    return
                }

                if (newProgress < 100 && binding.divider.visibility == View.GONE) {
                    webModel.setLoading(true)
                } else if (newProgress == 100) {
                    webModel.setLoading(false)
                    loaded = true
                }
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                // An earlier chooser still waiting is answered with null before the new callback
                // replaces it.
                pendingFileCallback?.onReceiveValue(null)
                pendingFileCallback = filePathCallback
                fileChooserLauncher.launch(fileChooserParams.acceptTypes.filter { it.isNotBlank() }.toTypedArray().takeIf { it.isNotEmpty() } ?: arrayOf("*/*"))
                return true
            }
        }
    }

    private fun postLoadUrl(url: String) {
        // Posted to the view's queue so the work runs on the UI thread, as both JsBridge and
        // shouldOverrideUrlLoading call it.
        binding.webView.post { openPostedUrl(url) }
    }

    private fun openPostedUrl(url: String) {
        if (!StringUtils.isNotNullOrEmpty(url)) {
            return
        }
        var link = url.replace("external:", "")
        if (link.startsWith("/") || link.startsWith("shop@")) {
            try {
                if (!link.startsWith("/")) {
                    link = "/$link"
                }
                val pageUrl = URL(binding.webView.url)
                if (StringUtils.isNotNullOrEmpty(pageUrl.protocol) && StringUtils.isNotNullOrEmpty(pageUrl.host)) {
                    link = pageUrl.protocol + "://" + pageUrl.host + link
                }
            } catch (e: MalformedURLException) {
                // If the page URL cannot be parsed, the link stays relative and is still opened
                // below.
                Timber.d(e)
            }
        }
        // With a toolbar the link loads in place; otherwise a PDF opens through PDFIntent and
        // anything else opens in a web view dialog.
        if (hasToolbar) {
            binding.webView.loadUrl(link)
        } else if (link.endsWith(".pdf", ignoreCase = true)) {
            startActivity(PDFIntent(link))
        } else {
            navigateToDeepLink(WebViewDialogDeepLink(title, "", link, 16))
        }
    }

    private fun openIntentUrl(url: String) {
        if (StringUtils.isNullOrEmpty(url)) {
            return
        }
        val intent: Intent
        try {
            // A malformed intent URI is logged and dropped.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            Timber.e(e)
            return
        }
        // Clearing component and selector means the intent is matched only by its action, data and
        // categories; it starts only if some activity resolves it.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        val context = activity
        if (context != null) {
            val resolvedActivity = intent.resolveActivity(context.packageManager)
            if (resolvedActivity != null) {
                startIntentWithNewTask(intent)
            }
        }
    }

    private fun openViewUrl(url: String) {
        if (StringUtils.isNullOrEmpty(url)) {
            return
        }
        startIntentWithNewTask(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun startIntentWithNewTask(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * The first script tags links with class blank with the external: prefix, so clicks return
     * through shouldOverrideUrlLoading, and it removes hrefs from logo links. The second reports
     * the user id to JsBridge. The third strips hrefs from header logos and their children.
     */
    private fun injectPageScripts(webView: WebView) {
        runScripts(
            webView, arrayOf(
                """
    var allLinks = document.getElementsByTagName('a');
    if (allLinks) {
        var i;
        for (i = 0; i < allLinks.length; i++) {
            var link = allLinks[i];
            var aclass = link.getAttribute('class');
            if (aclass) {
                if (aclass == 'blank') {
                    link.href = 'external:' + link.href;
                } else if (aclass == 'lidl-logo' && link.href ) {
                    link.removeAttribute('href');
                }
            }
        }
    }
    // This is used to remove the link on the examplemart logo in PL checkout
    var appLogos = document.getElementsByClassName('app-logo');
    if (appLogos) {
        var i;
        for (i = 0; i < appLogos.length; i++) {
            var parent = appLogos[i].parentElement;
            if (parent && parent.href) {
                parent.removeAttribute('href');
            }
        }
    }
""",
                """
    if (typeof window.customDimensions !== 'undefined' && typeof window.customDimensions.userId !== 'undefined') {
        MobileUtils.onUserId(window.customDimensions.userId);
    }
""",
                """
    var ssoLogos = document.getElementsByClassName('app-header_logo');
    if (ssoLogos) {
        for (var i = 0; i < ssoLogos.length; i++) {
            var ssoLogo = ssoLogos[i];
            if (ssoLogo.href) {
                ssoLogo.removeAttribute('href');
            }
            var childs = ssoLogo.children;
            if (childs) {
                for (var c = 0; c < childs.length; c++) {
                    var child = childs[c];
                    if (child.href) {
                        child.removeAttribute('href');
                    }
                }
            }
        }
    }
"""
            )
        )
    }

    private fun isNotResumed(): Boolean {
        return !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    private fun isNoAppMode(): Boolean {
        return noAppFlag
    }

    private fun runScripts(webView: WebView, javaScriptArray: Array<String>) {
        for (script in javaScriptArray) {
            // Each script runs in its own function, so its var declarations stay out of the page's
            // globals; results are ignored.
            webView.evaluateJavascript("(function(){$script})();", null)
        }
    }

    private fun goBackOrUp() {
        if (canGoBackInWebView()) {
            binding.webView.goBack()
        } else {
            findNavController().navigateUpSafe(firebaseUtils)
        }
    }

    private fun canGoBackInWebView(): Boolean {
        // History is skipped when the previous entry is a login page with returnUrl or
        // redirectTarget, so back leaves the fragment instead of reopening the login.
        if (!binding.webView.canGoBack()) {
            return false
        }
        val history = binding.webView.copyBackForwardList()
        val url = history.getItemAtIndex(history.currentIndex - 1).url
        if (history.size >= 1 && (url!!.contains("account/login?returnUrl") || url.contains("account/login?redirectTarget"))) {
            return false
        }
        return true
    }

    // Blocks screenshots on secure pages and keeps the screen on in no-app mode.
    private fun updateWindowFlags(url: String?) {
        if (webModel.isPaymentUrl(url)) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // The keep-on flag is only added here; onPause removes it.
        if (isNoAppMode()) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun updateScrollFraction() {
        val webView = binding.webView
        // Called just before a deep link navigation, so returning to this fragment can restore the
        // position.
        scrollFraction = computeScrollFraction(webView)
    }

    private fun registerBackHandler(): OnBackPressedCallback {
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Bound to viewLifecycleOwner, so the callback is removed with the view and is added again
        // on each onViewCreated.
        return onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            goBackOrUp()
        }
    }

    private fun observeDeepLinks() {
        webModel.deepLinkLiveData.observe(viewLifecycleOwner) { event ->
            val destination = event.getContentIfNotHandled()
            if (destination != null) {
                val navOptions = if (finishOnNativeOpen) {
                    // Popping web_view_fragment inclusively removes this fragment, so back from
                    // the native screen skips it.
                    NavOptions.Builder().setPopUpTo(R.id.web_view_fragment, true).build()
                } else {
                    null
                }
                updateScrollFraction()
                findNavController().navigateSafe(destination.createDeepLink(), navOptions)
            }
        }
    }

    fun setHasToolbar(hasToolbar: Boolean) {
        this.hasToolbar = hasToolbar
    }

    protected fun setWideViewPort(wideViewPort: Boolean) {
        this.wideViewPort = wideViewPort
    }

    fun setWebViewCallback(webViewCallback: WebViewTitleListener?) {
        this.webViewCallback = webViewCallback
    }

    private fun computeScrollFraction(webView: WebView): Float {
        val contentHeight = webView.contentHeight.toFloat()
        val scrollYOffset = webView.scrollY.toFloat()
        // For example, scrollY 600 over contentHeight 2400 gives 0.25; a contentHeight of 0 gives
        // NaN or infinity, which onCreateView skips.
        return scrollYOffset / contentHeight
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val webView = binding.webView
        val settings = webView.settings
        settings.setBuiltInZoomControls(true)
        settings.setUseWideViewPort(!this.wideViewPort)
        settings.setPluginState(WebSettings.PluginState.ON)
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        // The bridge is added before reloadContent, so the first page's injected scripts can call
        // MobileUtils.
        webView.addJavascriptInterface(JsBridge(), "MobileUtils")
        webView.applyDarkMode(
            true
        )

        // The CSRF token is extracted before the first load; onPageFinished clears it on base-site
        // pages.
        webModel.extractCsrfToken(webView)
        webView.isHapticFeedbackEnabled = false
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)

        reloadContent()
    }

    /**
     * Three modes: image URLs are wrapped in generated HTML; a set baseUrl means currentUrl is
     * markup loaded with baseUrl as its origin; otherwise currentUrl loads as a URL unless a
     * native handler takes it.
     */
    protected open fun reloadContent() {
        if (webModel.isImageUrl(currentUrl)) {
            binding.webView.loadDataWithBaseURL(
                null,
                webModel.buildImageHtml(currentUrl),
                "text/html",
                "UTF-8",
                null
            )
        } else if (StringUtils.isNotNullOrEmpty(baseUrl)) {
            binding.webView.loadDataWithBaseURL(
                this.baseUrl,
                this.currentUrl,
                "text/html",
                "UTF-8",
                ""
            )
        } else {
            // For URLs containing any of these three substrings, the fragment stays on the back
            // stack under deep links.
            if ((this.currentUrl.contains("supersale") || this.currentUrl.contains("lidl-marken") || this.currentUrl.contains(
                    "empfehlungen-fuer-dich"
                ))
            ) {
                this.finishOnNativeOpen = false
            }
            // Passing true lets a product or category match pop this fragment once the native
            // screen opens.
            if (!(this.allowHandling && handleAppFunctionLink(
                    this.currentUrl,
                    true
                ))
            ) {
                binding.webView.loadUrl(this.currentUrl)
            }

            // Flyer pages are reloaded right after loadUrl is issued.
            if (this.currentUrl.contains("flyer")) {
                binding.webView.reload()
            }
        }
    }

    /**
     * Returns true when the link was consumed. Product and category URLs are checked before URL
     * validity, so even valid http ones go native. Other valid URLs return false for the WebView.
     * Vouchers go to appFunctionHandler and keep the fragment, and everything else becomes a deep
     * link.
     */
    fun handleAppFunctionLink(url: String?, finishFragmentIfNativeViewOpened: Boolean = false): Boolean {
        if (StringUtils.isNullOrEmpty(url)) {
            return false
        }
        if (webModel.isProductPageUrl(url) || webModel.isCategoryUrl(url)) {
            this.finishOnNativeOpen = finishFragmentIfNativeViewOpened
            webModel.resolveDeepLink(url)
        } else if (URLUtil.isValidUrl(url)) {
            return false
        } else if (url.isVoucherAppFunction()) {
            appFunctionHandler.handleVoucherUrl(url)
            this.finishOnNativeOpen = false
        } else {
            webModel.resolveDeepLink(url)
        }
        return true
    }

    override fun onSsoLoginSucceeded() {
        // The token is synced from the page where login finished; reloadContent then loads
        // currentUrl, which is the last finished page.
        webModel.syncCustomerToken(binding.webView.url)
        webModel.syncMarketingCloud()

        reloadContent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The url argument is URL-decoded; without it, loadEntity's result for a non-empty id is
        // used, and a null start leaves currentUrl empty.
        val startUrl = if (StringUtils.isNotNullOrEmpty(args.url)) {
            URLDecoder.decode(args.url, "utf-8")
        } else {
            val id = args.id
            if (id != null && StringUtils.isNotNullOrEmpty(id)) {
                val fullId = args.id
                if (fullId != null) {
                    webModel.loadEntity(fullId)
                } else {
                    null
                }
            } else {
                null
            }
        }
        if (startUrl != null) {
            StringUtils.ifNotEmpty(startUrl) { url ->
                currentUrl = url
                // Query parameters are only added to a non-empty start URL: salesChannel when
                // analytics is allowed and the argument asks for it, and track as true or false
                // from consent when the feature is enabled.
                if (webModel.isAnalyticsAllowed() && args.appendSalesChannel) {
                    currentUrl = StringUtils.setQueryParameter(currentUrl, "salesChannel", "05")
                }
                if (webModel.isFeatureEnabled()) {
                    currentUrl = StringUtils.setQueryParameter(
                        currentUrl,
                        "track",
                        if (webModel.isConsentGranted()) "true" else "false"
                    )
                }
            }
        }
        this.title = args.title

        var showMenu = args.showMenu
        // Asset URLs get setUseWideViewPort(false) through the inverted flag, and the options menu
        // is hidden.
        if (URLUtil.isAssetUrl(currentUrl)) {
            wideViewPort = true
            showMenu = false
        }
        setHasOptionsMenu(showMenu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        if (::binding.isInitialized) {
            val webView = binding.webView
            // A NaN fraction, or an infinite fraction times zero height, gives NaN and skips the
            // restore; the scroll is posted so it runs after the view is attached.
            val targetScrollY = webView.contentHeight * scrollFraction
            if (!targetScrollY.isNaN()) {
                webView.postDelayed({
                    webView.scrollTo(0, targetScrollY.roundToInt())
                }, 1L)
            }
        } else {
            // Inflated once, bound to the view model and to this view's lifecycle; needsViewSetup
            // hands configuration to onViewCreated.
            WebViewLayoutBinding.inflate(inflater, container, false)
                .also { binding = it }
                .also { it.setViewState(webModel) }
                .also { it.lifecycleOwner = viewLifecycleOwner }
            needsViewSetup = true
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        webModel.releaseCurrentEntity()
        if (::binding.isInitialized) {
            // Replaces the page with an empty document when the fragment itself is destroyed.
            binding.webView.loadData("", "text/html", "UTF-8")
        }
    }

    override fun onPause() {
        // Flushing writes cookies to storage before the app may be backgrounded.
        CookieManager.getInstance().flush()
        updateWindowFlags(null)
        if (isNoAppMode()) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies FLAG_SECURE for the page shown after onPause re-evaluated the flags without a
        // URL.
        updateWindowFlags(binding.webView.url)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (needsViewSetup) {
            setupWebView()
            needsViewSetup = false
        }
        // Both registrations are tied to viewLifecycleOwner, so they run on every view creation,
        // unlike the one-time setup.
        registerBackHandler()
        observeDeepLinks()
    }
}
