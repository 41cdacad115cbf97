/*
 * Shows a product's contents in a divided RecyclerView and turns one-shot events from the product
 * detail view model into navigation. The navigation args and the view model are both resolved
 * lazily on first access. The view model comes from a Koin-backed initializer with no qualifier,
 * extras or parameters, so the fragment's default creation extras are used. onCreateView inflates
 * the binding and subscribes to four LiveData streams, and onViewCreated then builds the list.
 * Each event opens a deep link, an external PDF viewer or, when no PDF app exists, a toast.
 */
package com.velvevex.eci.ui.product.detail.view

import app.product.adapter2.ProductContentAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import navigation.args.ProductContentFragmentArgs
import app.ui.base.BaseFragment
import com.velvevex.eci.service.viewstatemodel.WebViewModel
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.eci.service.viewstatemodel.product.ProductContentsModel
import com.velvevex.eci.service.viewstatemodel.product.toProductContentsModel
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.intent.PDFIntent
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductOverviewDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDialogDeepLink
import app.databinding.RecyclerListBinding3
import app.device.isPdfUrl
import androidx.navigation.NavArgsLazy
import app.resources.DrawableRes
import app.resources.ResourceIdsSecond
import app.resources.ViewIds
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel

class ProductContentFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecyclerListBinding3

    /**
     * Decoded from the arguments bundle on first read; a fragment without arguments fails here
     * with IllegalStateException.
     */
    private val args by NavArgsLazy(ProductContentFragmentArgs::class, ArgumentsBundleProvider(this))

    // The view model is scoped to this fragment and resolved on first access.
    private val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ProductDetailViewModelInitializer(this, null, FragmentProvider(this), null, null)
    )

    /**
     * Toolbar with a translated title, a navigation button and no scroll-driven collapsing.
     */
    override fun createPageConfig(): ToolbarModel = ToolbarModel.Builder()
        .setResId(ViewIds.productContentsToolbar)
        .setTitle(getFormattedString(ResourceIdsSecond.productContentsTitle))
        .enableNavigationButton()
        .setScrollBehavior(scrollBehavior = ScrollMode.FIXED)
        .build()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerListBinding3.inflate(inflater, container, false).apply {
            // Binds to the view's lifecycle, so bound LiveData updates stop once the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        // Observers use viewLifecycleOwner, which already exists during onCreateView, and are
        // removed with the view, so a recreated view subscribes again without piling up
        // duplicates.
        observeViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            adapter = ProductContentAdapter(
                (args.productContentsJson.toProductContentsModel() ?: ProductContentsModel()).models,
                viewModel.languageSetListener
            )
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
                ).apply {
                    // When the divider drawable is missing, return@apply keeps the decoration's
                    // default divider rather than passing null to setDrawable, which throws.
                    setDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            DrawableRes.listDivider
                        ) ?: return@apply
                    )
                }
            )
        }
    }

    /**
     * Each observer unwraps its event with getContentIfNotHandled and does nothing when that
     * returns null.
     */
    private fun observeViewModel() = with(viewModel) {
        getWebView().observe(viewLifecycleOwner, FunctionObserver { event ->
            event.getContentIfNotHandled()?.let(::openWebViewDialog)
        })
        getProductUrl().observe(viewLifecycleOwner, FunctionObserver { event ->
            val url = event.getContentIfNotHandled() ?: return@FunctionObserver
            when {
                // For example, a URL for which isPdfUrl() is true goes to an external PDF app, and
                // any other URL opens through the in-app web view deep link.
                url.isPdfUrl() -> openPdfUrl(url)
                else -> navigateToDeepLink(WebViewDeepLink(url = url))
            }
        })
        getCampaign().observe(viewLifecycleOwner, FunctionObserver { event ->
            event.getContentIfNotHandled()?.let(::openProductOverview)
        })
        getProduct().observe(viewLifecycleOwner, FunctionObserver { event ->
            event.getContentIfNotHandled()?.run { openProductDetail(productId, productLanguageSet.title) }
        })
    }

    private fun openProductDetail(productId: Long, title: String) {
        navigateToDeepLink(ProductDetailDeepLink(productId, title = title))
    }

    private fun openProductOverview(campaignOverviewModel: CampaignOverviewModel) {
        navigateToDeepLink(ProductOverviewDeepLink(campaignId = campaignOverviewModel.id))
    }

    /**
     * The model's content field is passed as the dialog's URL, alongside its base URL and title.
     */
    private fun openWebViewDialog(model: WebViewModel) = navigateToDeepLink(WebViewDialogDeepLink(
        title = model.title,
        baseUrl = model.baseUrl,
        url = model.content
    ))

    private fun openPdfUrl(url: String) {
        // A null intent means no installed app can show PDFs, so a short translated toast is shown
        // instead.
        PDFIntent(url).getIntentIfPdfApplicationInstalled(context)?.let { intent ->
            startActivity(intent)
        } ?: Toast.makeText(
            context,
            stringProvider.getTranslatedString(ResourceIdsSecond.pdfAppMissing),
            Toast.LENGTH_SHORT
        ).show()
    }
}
