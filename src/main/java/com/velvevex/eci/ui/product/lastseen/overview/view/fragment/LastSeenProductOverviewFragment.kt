/*
 * Shows the user's last seen products in a list and passes each row action either to the view
 * model or to navigation. The adapter is built with callbacks that open detail or variant pages,
 * save, remove or track products, and change cart quantities. Failed cart calls report back
 * through handleError. onCreateView inflates the binding, attaches the adapter with its spacing
 * decoration and then registers observers. These feed loaded items into the adapter, mirror edit
 * state and item count into the toolbar config, and turn one-off events into navigation, dialogs
 * or opened PDFs.
 */
package com.velvevex.eci.ui.product.lastseen.overview.view.fragment

import lastseen.adapter.LastSeenProductAdapter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import app.cart3.ShoppingCartError
import com.velvevex.eci.ui.product.overview.viewmodel.LastSeenProductOverviewViewModel
import com.velvevex.mobile.common.deeplink.connectivity.ConnectivityErrorDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateSafe
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductVariantDeepLink
import com.velvevex.mobile.common.deeplink.staticpage.StaticPageDialogDeepLink
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.VariantOrigin
import com.velvevex.mobile.model.local.isNotEmpty
import com.velvevex.mobile.model.local.product.SignetListModel
import app.databinding.LastSeenProductOverviewBinding
import app.device.openPdf
import dialog.DialogBuilder
import dialog.DialogResult
import dialog.DefaultPromptDialog
import app.header.HeaderHolder
import helpers.dpToPxRounded
import extensions.ifNotEmpty
import app.ui.helpers.observeOnce
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lastseen2.LastSeenModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.CartStatusCode
import app.resources.DrawableRes
import app.resources.ResourceIdsSecond
import app.resources.ViewIds
import app.state.UiState
import app.stepper.StaggeredStepperHandler
import app.teaser.holder.StarTextViewHolder
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import lastseen.viewholder.LastSeenProductViewHolder

public class LastSeenProductOverviewFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LastSeenProductOverviewBinding
    /**
     * Koin's viewModel delegate resolves the view model lazily on first access and scopes it to
     * this fragment.
     */
    private val viewModel: LastSeenProductOverviewViewModel by viewModel<LastSeenProductOverviewViewModel>()
    /**
     * The adapter is built once per fragment instance, so a recreated view gets the same adapter.
     * Its callbacks read viewModel only when they fire, which keeps the lazy view model unresolved
     * during construction.
     */
    private val adapter: LastSeenProductAdapter =
        LastSeenProductAdapter(
            onProductClick = { lastSeenProduct ->
                if (lastSeenProduct.slimProduct.isNotEmpty()) {
                    // Navigation and click tracking both run only when isNotEmpty holds for the
                    // row's slim product. Otherwise the click does nothing.
                    navigateToDeepLink(
                        ProductDetailDeepLink(dataPath = lastSeenProduct.slimProduct.dataPath, title = lastSeenProduct.title)
                    )
                    viewModel.trackProductClick(lastSeenProduct)
                }
            },
            onAddProductToShoppingCart = { lastSeenProduct ->
                when {
                    // Branch order matters: products available for the cart open the detail page,
                    // selectable ones open the variant picker, and any other product is added to
                    // the cart.
                    viewModel.isAvailableForCart(lastSeenProduct) -> {
                        // This branch opens the detail page by productId, while a plain row click
                        // opens it by the slim product's dataPath.
                        navigateToDeepLink(
                            ProductDetailDeepLink(id = lastSeenProduct.productId, title = lastSeenProduct.title)
                        )
                    }
                    viewModel.isSelectable(lastSeenProduct) -> {
                        // The variant picker is told it was opened from the product overview
                        // through VariantOrigin.PRODUCT_OVERVIEW.
                        navigateToDeepLink(
                            ProductVariantDeepLink(
                                id = lastSeenProduct.productId,
                                productName = lastSeenProduct.title,
                                variantOrigin = VariantOrigin.PRODUCT_OVERVIEW
                            )
                        )
                    }
                    else -> deleteProduct(lastSeenProduct)
                }
            },
            onAddProductToShoppingList = { lastSeenProduct ->
                viewModel.saveProduct(lastSeenProductModel = lastSeenProduct)
            },
            onDeleteProduct = { lastSeenProduct ->
                viewModel.removeProduct(productId = lastSeenProduct.productId)
            },
            onStaticPageClick = { staticPageType ->
                navigateToDeepLink(
                    StaticPageDialogDeepLink(
                        staticPageType.value,
                        stringProvider.getTranslatedString(ResourceIdsSecond.staticPageDialogTitle)
                    )
                )
            },
            onCartQuantityChange = { lastSeenProduct, newQuantity, isAddingToCart ->
                if (isAddingToCart) {
                    // Tracking runs before the cart update, so a stepper tap is tracked even when
                    // the update later fails.
                    viewModel.trackStepperPlus(lastSeenProduct.productId.toString())
                } else {
                    viewModel.trackStepperMinus(lastSeenProduct.productId.toString())
                }
                changeQuantity(lastSeenProduct, newQuantity, isAddingToCart)
            },
            onDeleteFromCart = { lastSeenProduct ->
                viewModel.trackStepperRemove(lastSeenProduct.productId.toString())
                syncProductQuantity(lastSeenProduct)
            },
            translationUtils = stringProvider
        )

    /**
     * Removes the row's slim product from the cart. Success needs no UI work here, and failures go
     * through handleError.
     */
    private fun syncProductQuantity(lastSeenProduct: LastSeenModel.ProductDetailModel) {
        viewModel.removeFromShoppingCart(
            product = lastSeenProduct.slimProduct,
            onSuccess = {},
            onError = ::handleError
        )
    }

    /**
     * Message errors go to the view model's error message, which the errorMessages observer resets
     * two seconds later. TimeoutError and IoError post a dialog through mainViewModel. Any other
     * error type is ignored.
     */
    private fun handleError(shoppingCartError: ShoppingCartError) {
        if (shoppingCartError is ShoppingCartError.Message) {
            viewModel.setErrorMessage(shoppingCartError.message)
        } else if (shoppingCartError is ShoppingCartError.TimeoutError || shoppingCartError == ShoppingCartError.IoError) {
            mainViewModel.postDialog()
        }
    }

    private fun changeQuantity(
        lastSeenProduct: LastSeenModel.ProductDetailModel,
        quantity: Int,
        isAddingToCart: Boolean
    ) {
        // The row's isAdultsOnly flag is passed as isCartUpdate. A successful update calls
        // mainViewModel.postFinish, and a failure goes to handleError.
        viewModel.updateCartQuantity(
            product = lastSeenProduct.slimProduct,
            quantity = quantity,
            isCartUpdate = lastSeenProduct.isAdultsOnly,
            isAddToCart = isAddingToCart,
            onSuccess = { mainViewModel.postFinish() },
            onError = { handleError(it) },
        )
    }

    /**
     * Runs on every state emission. EDIT maps to CartStatusCode.edit and READY to
     * CartStatusCode.ready. Any other state, including null, gives 0.
     */
    private fun updateSelectionState() {
        val cartStatus =
            when (viewModel.state.value) {
                UiState.EDIT -> CartStatusCode.edit
                UiState.READY -> CartStatusCode.ready
                else -> 0
            }
        pageConfig.menuResId.value = cartStatus
    }

    /**
     * Adds the row's slim product to the shopping cart and passes isAdultsOnly as
     * isWineAndSpirits. It is reached only from the last branch of onAddProductToShoppingCart.
     * Success calls mainViewModel.closeAndFinish.
     */
    private fun deleteProduct(dataModel: LastSeenModel.ProductDetailModel) {
        viewModel.addToShoppingCart(
            slimProduct = dataModel.slimProduct,
            isWineAndSpirits = dataModel.isAdultsOnly,
            onSuccess = { mainViewModel.closeAndFinish() },
            onError = { handleError(it) },
        )
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Each non-null products list triggers loadProducts with the product ids in list
            // order. A null emission is skipped.
            products.observe(viewLifecycleOwner) {
                it?.let { viewModel.loadProducts(productIds = it.map { it.productId }) }
            }
            items.observe(viewLifecycleOwner) {
                it?.let {
                    // Loaded items replace whatever the adapter shows, including the placeholder
                    // rows.
                    adapter.submitItems(it)
                }
            }
            state.observe(viewLifecycleOwner) { _ ->
                updateSelectionState()
            }
            itemCount.observe(viewLifecycleOwner) {
                if (it != null) {
                    // A null count leaves the toolbar badge at its previous value.
                    pageConfig.badgeCount.value = it
                }
            }
            errorEvents.observe(viewLifecycleOwner) {
                // Navigation to the connectivity error page happens only when the unhandled
                // content is exactly true. False or already handled events are skipped.
                if (it.getContentIfNotHandled() == true) {
                    navigateToDeepLink(ConnectivityErrorDeepLink())
                }
            }
            // A ProductVariantDeepLink is shown behind a prompt dialog first. Its primary button
            // navigates with navigateSafe, and its close button only dismisses. Every other deep
            // link navigates at once.
            deepLinkEvents.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { deepLink ->
                    if (deepLink is ProductVariantDeepLink) {
                        DialogBuilder(requireContext(), stringProvider, DefaultPromptDialog)
                            .setPrimaryButton(DialogResult.DISMISS) {
                                findNavController().navigateSafe(
                                    uri = deepLink.createDeepLink()
                                )
                            }
                            .setCloseButton(DialogResult.DISMISS)
                            .show()
                    } else {
                        navigateToDeepLink(deepLink)
                    }
                }
            }
            // Each unhandled URL is opened with openPdf.
            urlEvents.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { url ->
                    openPdf(url, stringProvider)
                }
            }
            errorMessages.observe(viewLifecycleOwner) { message ->
                message.ifNotEmpty {
                    // lifecycleScope belongs to the fragment, not its view, so the reset still
                    // runs if the view is destroyed within the two seconds. Each non-empty message
                    // starts its own delay.
                    lifecycleScope.launch {
                        delay(2000)
                        viewModel.setErrorMessage()
                    }
                }
            }
            // observeOnce handles only the first isLoading value. If that first value is false,
            // placeholders are never shown.
            isLoading.observeOnce(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    val placeHolderList = createPlaceholderItems()
                    adapter.submitItems(placeHolderList)
                }
            }
        }
    }

    // Empty rows shown while the last seen products are still loading
    private fun createPlaceholderItems(): List<LastSeenModel> {
        // Builds 11 rows with empty signets and slim product, no ribbon, zero title lines and a
        // stepper handler over an empty list.
        return List(11) {
            LastSeenModel.ProductDetailModel(
                signetModels = SignetListModel(),
                showMainRibbon = false,
                titleMaxLines = 0,
                slimProduct = SlimProduct(),
                isAdultsOnly = false,
                cartQuantityHandler = StaggeredStepperHandler(emptyList()),
                isAvailableOnline = false
            )
        }
    }

    /**
     * Toolbar config with a fixed scroll mode and a title read from
     * ResourceIdsSecond.lastSeenTitle.
     */
    override fun createPageConfig(): ToolbarModel = ToolbarModel.Builder()
        .setResId(ViewIds.lastSeenOverview)
        .setTitle(getFormattedString(ResourceIdsSecond.lastSeenTitle))
        .setNavigation(DrawableRes.navigationIcon)
        .setMenu {
            // Toggling edit mode changes viewModel.state, which the state observer turns into a
            // new menuResId through updateSelectionState.
            viewModel.toggleEditMode()
            false
        }
        .setScrollBehavior(ScrollMode.FIXED)
        .build()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        binding = LastSeenProductOverviewBinding.inflate(inflater, container, false)
        // Price visibility is set before the adapter is attached to the RecyclerView.
        adapter.setPricesVisible(viewModel.isCartFeatureEnabled())
        // The view model observes the fragment lifecycle here, not the view lifecycle.
        lifecycle.addObserver(viewModel)
        binding.setViewModel(viewModel)
        // Lets LiveData used in binding expressions update while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.apply {
            adapter = this@LastSeenProductOverviewFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // Declares that item changes do not resize the RecyclerView itself.
            setHasFixedSize(true)
            isVerticalFadingEdgeEnabled = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Spacings are converted from dp to pixels once, when the decoration is created.
                private val spaceNormal = dpToPxRounded(8)
                private val spaceSmall = dpToPxRounded(4)

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Header and star-text rows get only a top offset, product rows get top plus
                    // side offsets, and any other holder gets no offset.
                    val holder = parent.getChildViewHolder(view)
                    if (holder is HeaderHolder || holder is StarTextViewHolder) {
                        // findViewByPosition returns null when the previous position is not laid
                        // out. This includes position -1 for the first row, and in that case the
                        // top gap is spaceNormal.
                        val previousHolderView =
                            parent.layoutManager?.findViewByPosition(holder.layoutPosition - 1)

                        // No gap between consecutive headers
                        if (previousHolderView != null) {
                            val previousElement = parent.getChildViewHolder(previousHolderView)
                            // Example: a header at position 3 after a product row gets spaceNormal
                            // (8 dp) on top. A header at 4 directly after the header at 3 gets 0.
                            outRect.top =
                                if (previousElement is HeaderHolder || previousElement is StarTextViewHolder) {
                                    0
                                } else {
                                    spaceNormal
                                }
                        } else {
                            outRect.top = spaceNormal
                        }
                    } else if (holder is LastSeenProductViewHolder) {
                        // Example: the product at position 0 gets 8 dp on top and the product at
                        // position 5 gets 4 dp. Both get 8 dp on the left and right.
                        outRect.top =
                            if (holder.layoutPosition == 0) {
                                spaceNormal
                            } else {
                                spaceSmall
                            }
                        outRect.right = spaceNormal
                        outRect.left = spaceNormal
                    }
                }
            })
        }

        // Observers are registered after the adapter is attached. Because they are bound to
        // viewLifecycleOwner, they are dropped with the view and registered again when the view is
        // recreated.
        observeViewModel()
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Quantity visibility is set once the view exists, separately from the price visibility
        // set in onCreateView.
        adapter.setQuantitiesVisible(viewModel.isQuickAddToCartEnabled())
    }
}
