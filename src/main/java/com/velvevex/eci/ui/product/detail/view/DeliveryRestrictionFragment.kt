/*
 * Shows a delivery-restriction page with a fixed toolbar carrying a translated title and content
 * bound to a UrlMappingViewModel. Once the view exists, the restriction text from the navigation
 * arguments is stored in the view model. Each unhandled URL result from the view model opens a web
 * view deep link built from that result.
 */
package com.velvevex.eci.ui.product.detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import navigation.args.DeliveryRestrictionFragmentArgs
import app.ui.base.BaseFragment
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import app.databinding.ContentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.ResourceIdsSecond
import app.resources.ViewIds
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import app.product2.UrlMappingViewModel

class DeliveryRestrictionFragment : BaseFragment() {
    private val navArgs by navArgs<DeliveryRestrictionFragmentArgs>()
    private val viewModel by viewModel<UrlMappingViewModel>()

    override fun createPageConfig(): ToolbarModel = ToolbarModel.Builder()
        .setResId(ViewIds.toolbar)
        .setTitle(getTranslation(ResourceIdsSecond.deliveryRestrictionTitle))
        .enableNavigationButton()
        .setScrollBehavior(ScrollMode.FIXED)
        .build()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ContentBinding.inflate(inflater, container, false).apply {
            // Using the view's lifecycle stops bound LiveData updates when the view is destroyed,
            // even while the fragment instance stays on the back stack.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@DeliveryRestrictionFragment.viewModel
        }
        // The observer is tied to viewLifecycleOwner, so it is removed with the view and each
        // recreated view adds exactly one fresh observer.
        observeDeepLinkEvents()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so the text is set again when the page returns from
        // the back stack.
        viewModel.getUrl().set(navArgs.deliveryRestrictionText)
    }

    private fun observeDeepLinkEvents() {
        viewModel.getUrlResult().observe(viewLifecycleOwner) {
            // Only content not yet handled triggers navigation, so a value replayed to a new
            // observer does not open the web view again. The first element is the stored URL's id.
            it.getContentIfNotHandled()?.let { deeplinkRes ->
                navigateToDeepLink(
                        WebViewDeepLink(
                                id = deeplinkRes.first
                        )
                )
            }
        }
    }
}
