/*
 * Shows a Compose list of bestseller products inside a toolbar layout and turns each list callback
 * into cart, shopping-list or navigation calls on BestsellerOverviewViewModel. onCreateView
 * inflates the binding, registers the view model on the fragment lifecycle, sets the Compose
 * content, starts loading recommendations and then observes one-shot deep-link and web-URL events.
 * Cart calls report failures back through handleError, which needs the binding to already be
 * inflated. Variant deep links raised by the view model go through a confirmation dialog before
 * navigation.
 */
package com.velvevex.eci.ui.product.bestseller.overview.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import app.bestseller.BestsellerOverviewFragmentArgs
import app.cart3.ShoppingCartError
import com.velvevex.eci.ui.product.overview.viewmodel.BestsellerOverviewViewModel
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.extension.navigateSafe
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductVariantDeepLink
import com.velvevex.mobile.model.local.VariantOrigin
import com.velvevex.mobile.model.local.isEmpty
import app.ui.compose.EmptyView
import composables.BestsellerOverview
import app.databinding.ComposeToolbarBinding
import app.device.openPdf
import dialog.DefaultPromptDialog
import dialog.DialogBuilder
import dialog.DialogResult
import kotlinx.coroutines.Job
import app.message2.MessageType
import app.message2.SnackbarMessage
import app.message2.SnackbarMessageModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.product.model.ProductOverviewBaseModel
import app.resources.StringResources as ResIdsSecond
import app.resources.DrawableRes as ResourceIds
import app.resources.ViewIds
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel

/**
 * Fragment to show all recommended products.
 */
class BestsellerOverviewFragment : BaseFragment() {

    /**
     * Navigation arguments supply the toolbar title used in createPageConfig.
     */
    private val argsDelegate by navArgs<BestsellerOverviewFragmentArgs>()
    private val args get() = argsDelegate
    private val viewModel: BestsellerOverviewViewModel by viewModel()

    /**
     * Assigned in onCreateView; handleError reads binding.rootLayout, so cart errors arriving
     * before inflation would throw.
     */
    private lateinit var binding: ComposeToolbarBinding

    private fun openProductDetail(product: ProductOverviewBaseModel) {
        val singleProduct = product.slimProduct
        // A product with an empty slim product has nothing to open, so the tap does nothing.
        if (singleProduct.isEmpty()) return
        navigateToDeepLink(
            ProductDetailDeepLink(
                dataPath = singleProduct.dataPath,
                title = product.title,
            ),
        )
    }

    private fun handleDeepLink(deepLink: DeepLinkDestination) {
        when(deepLink) {
            is ProductVariantDeepLink -> {
                // Variant links are not opened directly: navigation runs only from the primary
                // button, and the close button just dismisses the dialog.
                DialogBuilder(requireContext(), stringProvider, DefaultPromptDialog)
                    .setPrimaryButton(DialogResult.DISMISS) {
                        val navController = findNavController()
                        navController.navigateSafe(deepLink.createDeepLink())
                    }
                    .setCloseButton(DialogResult.DISMISS)
                    .show()
            }
            else -> navigateToDeepLink(deepLink)
        }
    }

    private fun handleError(error: ShoppingCartError) {
        when (error) {
            is ShoppingCartError.Message -> {
                // The snackbar is built inside runOnUiThread; when the fragment has no activity,
                // the callback is dropped and nothing is shown.
                activity?.runOnUiThread {
                    val snackbarMessage = createErrorMessage(error.message)
                    SnackbarMessage(binding.rootLayout, snackbarMessage)
                        .dismiss()
                }
            }
            // I/O and timeout failures raise a dialog through the shared main view model, and any
            // other error type is ignored.
            ShoppingCartError.IoError,
            is ShoppingCartError.TimeoutError -> mainViewModel.postDialog()
            else -> {
            }
        }
    }

    /**
     * Called after stepper tracking; success goes to mainViewModel.postFinish and failures go to
     * handleError.
     */
    private fun onQuantityChanged(product: ProductOverviewBaseModel, newCount: Int, isAddItem: Boolean) {
        viewModel.updateCartQuantity(
            product = product.slimProduct,
            quantity = newCount,
            isCartUpdate = product.isAdultsOnly,
            isAddToCart = isAddItem,
            onSuccess = { mainViewModel.postFinish() },
            onError = { handleError(it) },
        )
    }

    /**
     * The checks run in order, so a digital or sales-staggered product opens its detail page even
     * if it also has variants; only products matching neither check are added straight to the
     * cart.
     */
    private fun onProductClick(product: ProductOverviewBaseModel) {
        if (viewModel.isDigitalOrSalesStaggered(product)) {
            navigateToDeepLink(
                ProductDetailDeepLink(id = product.productId, title = product.title),
            )
        } else if (viewModel.hasVariants(product)) {
            navigateToDeepLink(
                ProductVariantDeepLink(id = product.productId, productName = product.title, variantOrigin = VariantOrigin.PRODUCT_OVERVIEW),
            )
        } else {
            addToCart(product)
        }
    }

    private fun onFavouriteToggled(product: ProductOverviewBaseModel) {
        viewModel.onShoppingListToggle(product)
    }

    /**
     * The Job returned by the view model is not used by onProductClick.
     */
    private fun addToCart(product: ProductOverviewBaseModel): Job =
        viewModel.addToShoppingCart(
            slimProduct = product.slimProduct,
            isWineAndSpirits = product.isAdultsOnly,
            onSuccess = {
                mainViewModel.closeAndFinish()
            },
            onError = { handleError(it) },
        )

    private fun onRemoveFromCartClick(product: ProductOverviewBaseModel) {
        viewModel.removeFromShoppingCart(
            product.slimProduct,
            onSuccess = {},
            onError = { handleError(it) },
        )
    }

    /**
     * Builds an error-styled snackbar model with the error icon around the given text.
     */
    private fun createErrorMessage(text: String) =
        SnackbarMessageModel(
            messageType = MessageType.ERROR,
            message = text,
            iconResId = ResourceIds.errorSnackbar,
        )

    private fun observeViewModel() {
        viewModel.apply {
            // getContentIfNotHandled gives the content or null, and null skips handling, so an
            // event that was already handled does not trigger a second navigation.
            getDeepLinkDestinations().observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { handleDeepLink(it) }
            }
            // A web URL event opens the URL as a PDF through the device helper.
            getWebUrlEvents().observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { webUrl ->
                    this@BestsellerOverviewFragment.openPdf(webUrl, stringProvider)
                }
            }
        }
    }

    /**
     * The toolbar uses the title from the navigation arguments and a fixed scroll mode.
     */
    override fun createPageConfig(): ToolbarModel {
        return ToolbarModel.Builder()
            .setResId(ViewIds.bestsellerToolbar)
            .setTitle(args.toolbarTitle)
            .setNavigation(ResourceIds.toolbarNavigation)
            .setScrollBehavior(ScrollMode.FIXED)
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ComposeToolbarBinding.inflate(inflater, container, false)

        // This observes the fragment lifecycle rather than the view lifecycle; LifecycleRegistry
        // ignores a second add of the same observer when the view is created again.
        lifecycle.addObserver(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.composeView.run {
            // The composition is disposed together with the view's lifecycle, so it does not
            // outlive the inflated binding.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                BestsellerOverview(
                    viewState = viewModel.getViewState(),
                    appBarContent = {},
                    listHeaderContent = { EmptyView(stringProvider.getTranslatedString(ResIdsSecond.bestsellerListHeader)) },
                    onProductClicked = ::openProductDetail,
                    onProductClick = ::onProductClick,
                    onToggleShoppingList = ::onFavouriteToggled,
                    onStepperQuantityChanged = { listItem, newCount, isAddItem ->
                        if (isAddItem) {
                            // Tracking runs before the quantity update, for example a plus tap on
                            // product 42 sends "42" to trackStepperPlus and then calls
                            // onQuantityChanged with isAddItem true.
                            viewModel.trackStepperPlus(listItem.productId.toString())
                        } else {
                            viewModel.trackStepperMinus(listItem.productId.toString())
                        }

                        onQuantityChanged(listItem, newCount, isAddItem)
                    },
                    onRemoveFromCartClick = {
                        viewModel.trackStepperRemove(it.productId.toString())
                        onRemoveFromCartClick(it)
                    },
                    isQuickAddToCartEnabled = viewModel.isQuickAddToCartEnabled(),
                )
            }
        }

        // Loading starts on every view creation, before the observers are attached; LiveData hands
        // the latest value to observers added afterwards.
        viewModel.loadRecommendations()
        observeViewModel()

        return binding.root
    }
}
