/*
 * Shows a product's variant choices and their stock, driven by the view model's state flow.
 * Creating the view inflates the binding, wires the header and stock-toggle clicks, and starts
 * collecting states. Each Content state is bound to the layout, and an Error opens a dialog that
 * navigates back. Leaving by the toggle or the header first submits the selected variant. On a
 * configuration change the layout is inflated again in place, and collection and toolbar binding
 * are redone.
 */
package com.velvevex.mobile.store.availability.presentation.fragments.variant

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import appsupport.KeyboardManager
import databinding.Arrangement
import app.toolbar.ScrollMode
import app.toolbar.ToolbarBinder
import app.toolbar.ToolbarModel
import choice.ChoiceAdapter
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.fentero.StockMapDeepLink
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.BindingIds
import resources.DimenIds2
import resources.ViewIds
import resources.ViewVisibilityBindingAdapter
import fentero.variant.StockVariantViewModel
import kotlinx.coroutines.Job

class StockVariantFragment : Fragment() {
    private val viewModel: StockVariantViewModel by viewModel()
    private val keyboardManager: KeyboardManager by inject()
    /**
     * Built lazily on the first toolbar bind and reused after that, so the translated title is
     * read once per fragment instance.
     */
    private val toolbarConfig: ToolbarModel by lazy { buildToolbarConfig() }

    /**
     * Passed to each new ChoiceAdapter; it forwards both values unchanged to the view model.
     */
    private val onVariantSelected: ((Int, Long) -> Unit) = { quantity, product ->
        viewModel.observeVariantAvailability(quantity, product)
    }
    private lateinit var binding: Arrangement
    /**
     * Tracks the running collection so a restart can cancel it instead of leaving two collectors
     * writing to the binding.
     */
    private var collectJob: Job? = null

    private fun collectVariantState() {
        collectJob?.cancel()
        // launchWhenStarted suspends the collector while the lifecycle is below STARTED, and
        // lifecycleScope cancels it when the fragment is destroyed.
        collectJob = lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                binding.loadingFlag.setLoading(it is VariantUiState.Loading)
                when (it) {
                    is VariantUiState.Content -> {
                        with(binding) {
                            // The adapter is created once per inflated list, so later Content
                            // states keep the first choices list; after a configuration change the
                            // new binding gets a fresh adapter.
                            if (choicesList.adapter == null) {
                                choicesList.adapter = ChoiceAdapter(it.choices, onVariantSelected)
                            }
                            setVariable(BindingIds.variantState, it)
                        }
                    }
                    is VariantUiState.Error -> showErrorDialog()
                    is VariantUiState.Loading -> {
                        // No-op
                    }
                }
            }
        }
    }

    private fun inflateBinding(container: ViewGroup?): Arrangement {
        return Arrangement.inflate(layoutInflater, container, false).also {
            binding = it
            with(it) {
                headerText.setOnClickListener { openStockMap() }
                stockToggleText.setOnClickListener {
                    // When a user store is set, or when the previous screen is the product
                    // destination, the toggle submits and goes back; otherwise it submits and
                    // opens the stock map.
                    if (viewModel.isUserStoreSet() || isOnProductDestination()) {
                        dismissAndPop()
                    } else {
                        openStockMap()
                    }
                }
                setLifecycleOwner(this@StockVariantFragment)
                setHasOptionsMenu(true)
            }
        }
    }

    private fun popBackStack() = findNavController().popBackStack()

    private fun buildToolbarConfig(): ToolbarModel = ToolbarModel.Builder().apply {
        setResId(ViewIds.stockVariantToolbar)
        setTitle(viewModel.translationUtils.getTranslatedString(DimenIds2.toolbar_title))
        setNavigation(ViewVisibilityBindingAdapter.navigation_icon) {
            // Going back from the toolbar updates the option states but does not submit the
            // selected variant, unlike the toggle and header paths.
            viewModel.updateOptionStates()
            popBackStack()
        }
        setScrollBehavior(ScrollMode.FIXED)
    }.build()

    private fun showErrorDialog() {
        // Returns without a dialog when the fragment is detached.
        val context = context ?: return
        val title = viewModel.translationUtils.getTranslatedString(DimenIds2.error_dialog_text)
        AlertDialog.Builder(context).setMessage(title)
            .setPositiveButton(android.R.string.ok) { _, _ -> popBackStack() }
            .create().show()
    }

    private fun isOnProductDestination(): Boolean {
        // With no previous entry, for example on the first destination, this counts as not coming
        // from the product screen.
        val backStackEntry = findNavController().previousBackStackEntry ?: return false
        val id = backStackEntry.destination.id
        return id == ViewIds.product_destination
    }

    private fun attachBottomSheet(container: View) {
        ToolbarBinder(
            this,
            container,
            toolbarConfig,
            viewModel.translationUtils,
            keyboardManager
        ).bind()
    }

    private fun dismissAndPop() {
        viewModel.submitSelectedVariant()
        popBackStack()
    }

    private fun openStockMap() {
        viewModel.submitSelectedVariant()
        navigateToDeepLink(StockMapDeepLink())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The fragment's existing root is reused as the container: its children are cleared and
        // the new binding's root is added, so the fragment keeps the same view.
        with(view as ViewGroup) {
            removeAllViewsInLayout()
            binding = inflateBinding(this)
            addView(binding.root)
            // Deferred until the new layout is attached. Each call replaces the previous collection
            // in lifecycleScope.
            post {
                collectVariantState()
                attachBottomSheet(this)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(container)
        collectVariantState()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarBinder(
            this,
            view,
            toolbarConfig,
            viewModel.translationUtils,
            keyboardManager
        ).bind()
    }
}
