/*
 * Shows one store's details in a data-binding layout and answers that layout's click callbacks.
 * onCreateView inflates the binding, sets this fragment as its action handler, then starts two
 * coroutines that push the selected store and the loaded stores into the binding. Clicks open deep
 * links through the activity-scoped map view model or send a geo intent to a map app.
 */
package com.velvevex.mobile.store.availability.presentation.fragments.map.detail

import app.ui.binding2.VariantAvailabilityBinding
import app.product.model2.StoreSelectionState
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.velvevex.mobile.common.deeplink.fentero.StockVariantDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDialogDeepLink
import actions.ItemActions
import kotlinx.coroutines.launch
import app.stockmap.viewmodel.StoreMapViewModel
import com.velvevex.mobile.store.availability.R
import viewmodel.StoreDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment used to display details of a specific store.
 */
internal class StoreDetailFragment : Fragment(), ItemActions {

    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    private lateinit var dataBinding: VariantAvailabilityBinding

    private val storeViewModel: StoreDetailViewModel by viewModel(ownerProducer = { this })

    /**
     * Owned by the activity, so this instance outlives the fragment.
     */
    private val navigationViewModel: StoreMapViewModel by viewModel(ownerProducer = { requireActivity() })

    /**
     * Collects from CREATED until the view is destroyed; states other than Selected are ignored,
     * so the last bound store stays shown.
     */
    private fun observeState() = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
        storeViewModel.stateFlow.collect { state ->
            when (state) {
                is StoreSelectionState.Selected -> {
                    dataBinding.productModel = state.selectedStore
                    // Applies the new model now rather than on the next frame.
                    dataBinding.executePendingBindings()
                }
                else -> Unit
            }
        }
    }

    /**
     * Suspends collection while the view is below STARTED.
     */
    private fun observeStores() = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        storeViewModel.loadStores().collect { stores ->
            dataBinding.toolbarModel = stores
            dataBinding.executePendingBindings()
        }
    }

    override fun onDetailsClicked() {
        lifecycleScope.launch {
            // If storeMapState is null, the safe call skips navigation without notice.
            navigationViewModel.storeMapState?.openDeepLink(StockVariantDeepLink())
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    override fun onNavigate(latitude: Double, longitude: Double, street: String, city: String) {
        // Example: 48.1, 11.5, "Main St 1", "Town" gives "geo:48.1,11.5?q=" plus the encoded "Main
        // St 1\nTown".
        val uri = Uri.parse("geo:$latitude,$longitude?q=${Uri.encode("$street\n$city")}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val packageManager = activity?.packageManager
        // Starts the intent only if some app resolves it; otherwise a translated toast is shown.
        if (packageManager != null && intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(context, storeViewModel.strings.getTranslatedString(R.string.air_shared_nav_null), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStoreOperatorUrlClicked(storeOperatorUrl: String) {
        lifecycleScope.launch {
            navigationViewModel.storeMapState?.openDeepLink(WebViewDialogDeepLink(storeViewModel.strings.getTranslatedString(R.string.air_shared_store_operator_description_title), url = storeOperatorUrl, contentPadding = 16))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = VariantAvailabilityBinding.inflate(inflater, container, false).apply {
            signetModel = this@StoreDetailFragment
        }

        // Both observers write to dataBinding, so they must start after it is assigned.
        observeState()
        observeStores()

        return dataBinding.root
    }
}
