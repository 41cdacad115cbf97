/*
 * Shows a static page in the inherited web view and reports it as a screen view. onCreate copies
 * the navigation arguments into fields. Each onResume starts an HTML load in a coroutine tied to
 * the view lifecycle, then sends a tracking path to both analytics trackers.
 */
package com.velvevex.eci.old.ui.fragment

import app.analytics4.CustomDimensions
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.config.backend.BackendConfig
import com.velvevex.mobile.model.remote.menu.MenuItemType
import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel
import java.io.IOException
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.pages.StaticPageFragmentArgs
import org.koin.android.ext.android.inject
import app.staticpages2.StaticPageManager

class StaticPageFragment : WebViewFragment() {

    private val backendConfig: BackendConfig by inject()
    private val pageRepository: StaticPageManager by inject()

    private val navArgs: StaticPageFragmentArgs by navArgs()
    /**
     * Empty strings here mean the argument was not given, which resolveHtml uses to pick its
     * source.
     */
    private var pageId: String = ""
    private var htmlContent: String = ""
    private var menuModel: MoreMenuModel? = null
    private var assetPath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        title = navArgs.title
        pageId = navArgs.type
        htmlContent = navArgs.html
        menuModel = navArgs.moreMenuModel
        assetPath = navArgs.assetPath
        setWideViewPort(true)
    }

    override fun onResume() {
        super.onResume()
        reloadContent()
        // Tracking does not wait for the launched load, so it runs right after the coroutine
        // starts.
        loadStaticPage()
    }

    override fun reloadContent() {
        viewLifecycleOwner.lifecycleScope.launch {
            val html = resolveHtml()
            // An empty result shows the title view instead; non-empty HTML is loaded with the
            // mobile server URL as base so relative links resolve against it.
            if (html.isNotEmpty()) {
                binding.titleView.visibility = View.GONE
                binding.webView.loadDataWithBaseURL(
                    backendConfig.mobileServerBaseUrl, html,
                    "text/html", "UTF-8", null
                )
            } else {
                binding.titleView.visibility = View.VISIBLE
            }
        }
    }

    // An asset page wins over inline HTML; otherwise the page is fetched by its id.
    private suspend fun resolveHtml(): String = when {
        // Asset reading runs on the current dispatcher; only the repository lookup moves to IO,
        // and a missing page or missing content becomes an empty string.
        assetPath.isNotEmpty() -> loadAssetPage(assetPath)
        htmlContent.isNotEmpty() -> htmlContent
        else -> withContext(Dispatchers.IO) { pageRepository.getPage(pageId)?.content.orEmpty() }
    }

    private fun loadStaticPage() {
        var trackingUrl: String? = resolvePagePath()
        // With no menu path, pageId "faq" gives "/static_page/faq/", and an empty pageId gives
        // "/static_page/not_set/".
        if (trackingUrl.isNullOrEmpty()) {
            trackingUrl =
                String.format("/static_page/%s/", if (pageId.isEmpty()) "not_set" else pageId)
        }

        // Either branch above leaves a non-empty path here.
        googleAnalyticsUtils.trackScreen(trackingUrl!!, CustomDimensions(title))

        firebaseUtils.trackScreenView(trackingUrl, null)
    }

    private fun resolvePagePath(): String? {
        // Starting from an empty string means menu types not listed below fall back to the
        // static_page path in the caller.
        var pagePath: String? = ""
        val menuModel = menuModel
        if (menuModel != null) {
            when (menuModel.type) {
                // staticPageType "payment_types" maps to the payment methods path, and any other
                // value maps to terms and conditions.
                MenuItemType.TERMS -> pagePath = if ("payment_types" == menuModel
                        .staticPageType
                ) "/legal/payment_methods/" else "/legal/terms_conditions/"

                MenuItemType.SHIPPING -> pagePath = "/legal/shipping/"
                MenuItemType.PRIVACY -> pagePath = if ("hockey_app" == menuModel
                        .staticPageType
                ) "/legal/crash_report/" else "/legal/data_privacy/"

                MenuItemType.LEGAL -> pagePath = "/legal/additional_information/"
                MenuItemType.IMPRINT -> pagePath = "/legal/imprint/"
                else -> {}
            }
        }
        return pagePath
    }

    @Throws(IOException::class)
    private fun loadAssetPage(assetPath: String): String {
        val fileContent: String
        val context = getContext()
        // Without a context the result is empty, which makes reloadContent show the title view.
        if (context == null) {
            fileContent = ""
        } else {
            // Placeholders are replaced literally and case-sensitively.
            fileContent = readAssetFile(context, assetPath)
                .replace("[CSS_PLACEHOLDER]", pageRepository.cssCake, false)
                .replace("[VERSION_NAME_PLACEHOLDER]", "4.46.0(#242)", false)
        }
        return fileContent
    }

    @Throws(IOException::class)
    private fun readAssetFile(context: Context, assetFile: String): String {
        // Reads the whole asset as UTF-8 text, and use closes the stream even if reading throws.
        return context.assets.open(assetFile).bufferedReader().use { it.readText() }
    }
}
