/*
 * Offline screen offering retry, flyer, shopping list and website actions, each of which first
 * logs a Firebase event and an "offline" Google Analytics click before acting. A view model
 * resolved lazily from Koin is bound to the layout, observed for connectivity changes and
 * registered as an observer of the fragment lifecycle. When it reports a connected event, the
 * hosting activity finishes. onCreateView must run before any click, because it stores the root
 * layout that the retry Snackbar anchors to.
 */
@file:OptIn(KoinInternalApi::class)

package com.velvevex.eci.ui.connectivity.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.databinding.ConnectivityErrorBinding
import app.resources.R
import app.ui.base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.velvevex.eci.ui.connectivity.viewmodel.ConnectivityErrorViewModel
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.flyer.FlyerOverviewDeepLink
import com.velvevex.mobile.common.deeplink.shoppinglist.ShoppingListDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import java.net.URL
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class ConnectivityErrorFragment : BaseFragment() {

    // Resolved from the Koin scope on first access
    private val viewModel: ConnectivityErrorViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(ConnectivityErrorViewModel::class, null, null)
    }

    private lateinit var rootContainer: RelativeLayout

    private fun openWebsite() {
        logOfflineEvent("offline_website")
        trackClick("website")
        // With no configured value nothing opens, though both analytics events have already been
        // sent.
        if (viewModel.configValue.isEmpty()) {
            return
        }

        // java.net.URL throws MalformedURLException for a value it cannot parse; only scheme and
        // host are kept, so any port, path and query in the configured address are dropped.
        val websiteUrl = URL(viewModel.configValue)
        val storeUrl = websiteUrl.protocol + "://" + websiteUrl.host

        navigateToDeepLink(WebViewDeepLink(url = storeUrl))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ConnectivityErrorBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // The lifecycle owner lets LiveData in the layout update the views, and
        // executePendingBindings applies the first values at once instead of on the next frame.
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        rootContainer = binding.errorLayout

        // set click listeners of the buttons
        binding.retryText.setOnClickListener { onReload() }
        binding.helpText.setOnClickListener { onFlyerClicked() }
        binding.closeText.setOnClickListener { onShoppingListClicked() }
        binding.settingsText.setOnClickListener { openWebsite() }

        // Called on every view creation, so recreating the view starts the timeout again.
        viewModel.startLoadingTimeout()

        return binding.root
    }

    override fun onDestroy() {
        // Flyers are refreshed before the superclass teardown runs.
        viewModel.refreshFlyers()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        googleAnalyticsUtils.trackScreen("/offline/")
        firebaseUtils.trackScreenView("/offline/")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only event content equal to true finishes the activity; false or null leave the offline
        // screen showing.
        viewModel.connectivityState.observe(viewLifecycleOwner) { connected ->
            if (connected.getContentIfNotHandled() == true) activity?.finish()
        }

        lifecycle.addObserver(viewModel)
    }

    private fun onShoppingListClicked() {
        logOfflineEvent("offline_shopping_list")
        trackClick("shopping_list")
        navigateToDeepLink(ShoppingListDeepLink())
    }

    private fun onFlyerClicked() {
        logOfflineEvent("offline_flyer")
        trackClick("flyer")
        navigateToDeepLink(FlyerOverviewDeepLink())
    }

    private fun onReload() {
        // Without a context nothing is logged and no Snackbar can be styled.
        val context = context ?: return

        logOfflineEvent("offline_reload")
        trackClick("reload")

        // If already connected the offline activity closes; otherwise a short Snackbar offers a
        // shortcut to device settings.
        if (viewModel.isConnected()) {
            activity?.finish()
        } else {
            Snackbar.make(rootContainer, getTranslation(R.string.offline_error), Snackbar.LENGTH_SHORT)
                    .setBackgroundTint(ContextCompat.getColor(context, R.color.offline_banner_background))
                    .setAction(getTranslation(R.string.offline_open_settings)) {
                        // Opens the general system settings screen, not a specific network page.
                        startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
                    }
                    .show()
        }
    }

    /**
     * Sends the name as a Firebase event.
     */
    private fun logOfflineEvent(event: String) {
        firebaseUtils.trackEvent(event)
    }

    /**
     * Every click shares category "offline" and action "click", differing only by label.
     */
    private fun trackClick(label: String) {
        googleAnalyticsUtils.trackEvent("offline", "click", label)
    }
}
