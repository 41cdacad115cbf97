/*
 * Shows a flyer's products as a list in a bottom sheet and routes taps on each item to the product
 * detail, the variant picker, the cart, the shopping list or a static page, all through
 * FlyerProductOverviewViewModel. loadFlyer starts loading. The loading state first fills the list
 * with four placeholder rows, and the product items that follow replace them and set the page
 * count on the activity-scoped PagerViewModel. Page and scroll position are kept in sync both
 * ways: a change of the current page scrolls the list, and scrolling writes the page of the first
 * visible item back. setTrackingCategory has to be called before the view is created, because
 * onViewCreated reads that value.
 */
package app.flyer2

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart3.ShoppingCartError
import app.device.openPdf
import app.device.toAnalyticsProduct
import app.preview.FlyerContent
import app.stepper.StaggeredStepperHandler
import app.translation.TranslationFormatter
import app.ui.binding3.RecyclerBinding
import app.ui.helpers.ifNotEmpty
import app.ui.helpers.setIfChanged
import appsupport.Event2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.extension.navigateSafe
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductVariantDeepLink
import com.velvevex.mobile.common.deeplink.staticpage.StaticPageDialogDeepLink
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.VariantOrigin
import com.velvevex.mobile.model.local.isNotEmpty
import com.velvevex.mobile.model.local.product.PriceModel
import com.velvevex.mobile.model.local.product.ProductOverviewModel
import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.local.product.SignetListModel
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import app.decoration.ItemSpacingDecoration
import dialog.DefaultPromptDialog
import dialog.DialogBuilder
import dialog.DialogResult
import flyer.adapter.MixedContentAdapter
import flyer.overview.FlyerProductOverviewViewModel
import flyer.overview.PagerViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.download.DownloadStatusStrings
import ui.voucher.EventViewModel

class ProductOverviewFragment : BottomSheetDialogFragment() {
    companion object {
        /**
         * Wait in milliseconds before refreshing after error messages arrive; 2000 means two
         * seconds.
         */
        private const val STEPPER_PENDING_DELAY = 2000L
    }

    private val productsViewModel : FlyerProductOverviewViewModel by viewModel()
    /**
     * Activity-scoped, so finish, refresh and dialog events posted here reach other screens of the
     * same activity.
     */
    private val basketViewModel by activityViewModel<EventViewModel>()
    /**
     * Also activity-scoped; it holds the page count and current page that are shared with the
     * flyer pager.
     */
    private val productCountViewModel by activityViewModel<PagerViewModel>()
    private val stringProvider : TranslationFormatter by inject()
    /**
     * Built in a property initializer, so one adapter outlives view recreation; its lambdas
     * resolve the view models only when an item is tapped.
     */
    private val adapter = createAdapter()
    /**
     * Attached in onResume and detached in onPause, so scrolling updates the current page only
     * while the sheet is resumed.
     */
    private val scrollListener = createScrollListener()

    /**
     * Assigned in onCreateView; onPause, onResume and onSaveInstanceState all rely on the view
     * having been created first.
     */
    private lateinit var productsRecyclerView: RecyclerView

    /**
     * Layout manager state read from the saved bundle and applied in setupRecyclerView.
     */
    private var savedListState : Parcelable? = null

    /**
     * Defaults to empty and is handed to setFlyerId in onViewCreated, so a value set after that
     * point has no effect on the view model.
     */
    private var trackingCategory = ""

    /**
     * Results arrive through loadingState and productItems, which are observed from onViewCreated
     * onward.
     */
    fun loadFlyer(flyerId : String) {
        productsViewModel.loadFlyerProducts(flyerId)
    }

    fun setTrackingCategory(trackingCategory: String) {
        this.trackingCategory = trackingCategory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RecyclerBinding.inflate(
            inflater,
            container,
            false
        )
        binding.setViewModel(productsViewModel)
        binding.lifecycleOwner = this
        // Same key that onSaveInstanceState writes, so the restore in setupRecyclerView on the
        // next line sees the old scroll state.
        if(savedInstanceState != null) savedListState = savedInstanceState.getParcelable("PARCELABLE_LIST_STATE")
        // Runs before productsRecyclerView is assigned, which is why setupRecyclerView works on
        // its parameter.
        setupRecyclerView(binding.recyclerView)
        productsRecyclerView = binding.recyclerView
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        productsRecyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        productsRecyclerView.addOnScrollListener(scrollListener)
        // Posting defers requestLayout until after the pending view work, which forces a fresh
        // measure and layout once the sheet is resumed.
        productsRecyclerView.post {
            productsRecyclerView.requestLayout() // Updates view
        }
    }

    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)
        // Save list state to bundle
        savedListState = productsRecyclerView.layoutManager?.onSaveInstanceState()
        state.putParcelable("PARCELABLE_LIST_STATE", savedListState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tracking category set earlier is what is passed as the flyer id.
        productsViewModel.setFlyerId(trackingCategory)
        // Edit mode is read once per view creation and not updated afterwards.
        adapter.setEditMode(productsViewModel.isStepperEnabled)
        observeViewModels()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Reads the same key again once the view hierarchy state has been restored.
        if(savedInstanceState != null) savedListState = savedInstanceState.getParcelable("PARCELABLE_LIST_STATE")
    }

    /**
     * Handles the cart button. The item at the position must be a product model or null, because
     * any other FlyerContent fails the cast.
     */
    private fun openProduct(position: Int) {
        val product = productsViewModel.getProductAt(position)
        (product as FlyerContent.FlyerProductModel?)?.let { model ->
            when {
                // Restricted is checked first, so a product that is both restricted and a variant
                // opens the detail page.
                productsViewModel.isRestrictedProduct(model.productOverviewModel) -> {
                    navigateToDeepLink(ProductDetailDeepLink(model.productOverviewModel.productId))
                }
                productsViewModel.isVariantProduct(model.productOverviewModel) -> {
                    val deepLink = ProductVariantDeepLink(
                        id = model.productOverviewModel.productId,
                        productName = model.productOverviewModel.title,
                        variantOrigin = VariantOrigin.PRODUCT_OVERVIEW
                    )

                    navigateToDeepLink(deepLink)
                }
                else -> {
                    addToBasket(model.productOverviewModel)
                }
            }
        }
    }

    /**
     * The argument is a page number; findPageIndex turns it into an adapter index, and an offset
     * of 0 puts that item at the top of the list.
     */
    private fun scrollToPositionInternal(position: Int) {
        (productsRecyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(productsViewModel.findPageIndex(position), 0)
    }

    /**
     * Message errors are shown through the products view model, while timeouts and IO errors raise
     * a dialog through the shared basket model.
     */
    private fun handleError(error: ShoppingCartError) {
        when (error) {
            is ShoppingCartError.Message -> {
                productsViewModel.postErrorMessage(error.message)
            }
            is ShoppingCartError.TimeoutError,
            ShoppingCartError.IoError -> basketViewModel.postDialog()
        }
    }

    /**
     * The quantity is forwarded as the amount to add, and success posts finish to the shared
     * basket model.
     */
    private fun changeQuantity(
        productOverviewModel: ProductOverviewModel,
        quantity: Int,
        isIncrement: Boolean
    ) {
        productsViewModel.addToCartWithQuantity(
            slimProduct = productOverviewModel.slimProduct,
            quantityToAdd = quantity,
            isAdultsOnly = productOverviewModel.isAdultsOnly,
            isIncrement = isIncrement,
            onProductAdded = { basketViewModel.postFinish() },
            onError = ::handleError
        )
    }

    /**
     * Toggles the item's shopping list entry through the view model; a null item does nothing.
     */
    private fun addToBasketAtPosition(position: Int) {
        val product = productsViewModel.getProductAt(position)
        (product as FlyerContent.FlyerProductModel?)?.let { model ->
            productsViewModel.toggleShoppingList(model.productOverviewModel)
        }
    }

    /**
     * No quantity is given here; success calls closeAndFinish on the shared basket model.
     */
    private fun addToBasket(
        productOverviewModel: ProductOverviewModel
    ) {
        productsViewModel.addToCart(
            slimProduct = productOverviewModel.slimProduct,
            isAdultsOnly = productOverviewModel.isAdultsOnly,
            onProductAdded = basketViewModel::closeAndFinish,
            onError = ::handleError
        )
    }

    private fun observeViewModels() {
        // Only true is handled; the real items come through productItems.
        productsViewModel.loadingState.observe(viewLifecycleOwner) { isLoading: Boolean ->
            if (isLoading) {
                // Clear the list before showing placeholder items.
                adapter.submitItems(listOf())
                // Four placeholder rows, from createPlaceholderItems.
                adapter.submitItems(createPlaceholderItems())
            }
        }
        productsViewModel.productItems.observe(viewLifecycleOwner) { newItems: List<FlyerContent> ->
            adapter.submitItems(newItems)
            // Only product models are counted; for example, 10 items of which 2 are other content
            // give a page count of 8.
            val productItems = newItems.filterIsInstance<FlyerContent.FlyerProductModel>()
            productCountViewModel.setPageCount(productItems.size)
        }
        // Scroll listener writes and this observer's scroll form a loop that stops once the page
        // stops changing.
        productCountViewModel.getCurrentPage().observe(viewLifecycleOwner) { page: Int ->
            scrollToPositionInternal(page)
        }
        productsViewModel.deepLinkDestinations.observe(viewLifecycleOwner) { event: Event2<DeepLinkDestination> ->
            val link = event.getContentIfNotHandled()

            if (link != null) {
                when(link) {
                    is ProductVariantDeepLink -> {
                        // Variant links from the view model first show a prompt: the primary
                        // button navigates, and the close button only dismisses.
                        DialogBuilder(requireContext(), stringProvider, DefaultPromptDialog)
                            .setPrimaryButton(DialogResult.DISMISS) {
                                findNavController().navigateSafe(link.createDeepLink())
                            }
                            .setCloseButton(DialogResult.DISMISS)
                            .show()
                    }
                    else -> {
                        navigateToDeepLink(link)
                    }
                }
            }
        }
        productsViewModel.shoppingListStatus.observe(viewLifecycleOwner) { event: Event2<Boolean> ->
            event.getContentIfNotHandled()?.let { updateList ->
                if (updateList) basketViewModel.postRefresh()
            }
        }
        productsViewModel.errorMessages.observe(viewLifecycleOwner) { errorMessages: List<String> ->
            errorMessages.ifNotEmpty {
                // Each non-empty list launches its own coroutine, so two lists arriving within two
                // seconds cause two refreshes. lifecycleScope cancels any pending refresh when the
                // fragment is destroyed.
                lifecycleScope.launch {
                    delay(STEPPER_PENDING_DELAY)
                    productsViewModel.refresh()
                }
            }
        }

        productsViewModel.webLinkUrls.observe(viewLifecycleOwner) { event: Event2<String> ->
            event.getContentIfNotHandled()?.let { url ->
                openPdf(url, stringProvider)
            }
        }
    }

    /**
     * Called from a property initializer during construction, before the fragment is attached.
     */
    private fun createAdapter() : MixedContentAdapter {
        return MixedContentAdapter(
            onClick = { pos ->
                val product = productsViewModel.getProductAt(pos)
                (product as FlyerContent.FlyerProductModel?)?.productOverviewModel?.let { productOverviewModel ->
                    if (productOverviewModel.slimProduct.isNotEmpty()) {
                        navigateToDeepLink(ProductDetailDeepLink(productOverviewModel.productId, actionList = productsViewModel.screenName))
                        // The adapter position is passed into the analytics product.
                        productsViewModel.trackProductView(productOverviewModel.slimProduct.toAnalyticsProduct(pos))
                    }
                }
            },
            onAddToShoppingCart = ::openProduct,
            onAddToShoppingList = ::addToBasketAtPosition,
            onStaticPageClick = { staticPageType: StaticPageType ->
                navigateToDeepLink(StaticPageDialogDeepLink(staticPageType.value, stringProvider.getTranslatedString(DownloadStatusStrings.staticPageDialogTitle)))
            },
            onCartQuantityChange = { productOverviewModel, position, isIncrement ->
                if (isIncrement) {
                    // Tracking is sent before the quantity changes, with the id converted to a
                    // string.
                    productsViewModel.trackStepperPlus(productOverviewModel.productId.toString())
                } else {
                    productsViewModel.trackStepperMinus(productOverviewModel.productId.toString())
                }
                changeQuantity(productOverviewModel, position, isIncrement)
            },
            onDeleteFromCart = {productOverviewModel ->
                productsViewModel.trackStepperRemove(productOverviewModel.productId.toString())
                addProductToCart(productOverviewModel)
            }
        )
    }

    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scroll events before loading has finished leave the current page alone.
                if (productCountViewModel.isLoaded) {
                    // Assumes the list uses a LinearLayoutManager; any other layout manager fails
                    // this cast.
                    val layoutManager = productsRecyclerView.layoutManager as LinearLayoutManager
                    val product = productsViewModel.getProductAt(layoutManager.findFirstVisibleItemPosition())
                    product?.let { model ->
                        if (model is FlyerContent.FlyerProductModel) {
                            //If product item belongs to more than 1 page do not change current page
                            if (model.pageNumbers.size == 1) {
                                // For example, pageNumbers [3] sets page 3, while [3, 4] leaves
                                // the current page as it is.
                                productCountViewModel.getCurrentPage().setIfChanged(model.pageNumbers.first())
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupRecyclerView(rvProducts: RecyclerView) {
        rvProducts.adapter = adapter
        // Item changes do not resize the RecyclerView itself, so it can skip measuring itself
        // again.
        rvProducts.setHasFixedSize(true)
        // Update layout manager from saved bundle
        savedListState?.let { rvProducts.layoutManager?.onRestoreInstanceState(it) }
        // Added once for each RecyclerView that is set up, meaning once per view creation.
        rvProducts.addItemDecoration(ItemSpacingDecoration())
    }

    private fun createPlaceholderItems() : List<FlyerContent> {
        return mutableListOf<FlyerContent>().apply {
            for (i in 0 until 4) {
                // Each placeholder lists page 1 and carries the empty-valued product from
                // createPlaceholderProduct.
                add(i, FlyerContent.FlyerProductModel(listOf(1), createPlaceholderProduct()))
            }
        }
    }

    private fun addProductToCart(productOverviewModel: ProductOverviewModel) {
        // Nothing happens on success, and errors go to handleError like the other cart calls.
        productsViewModel.checkStockAvailability(
            productOverviewModel.slimProduct,
            {},
            ::handleError
        )
    }

    private fun createPlaceholderProduct(): ProductOverviewModel {
        // Zero id, empty strings, false flags, two nulls, default models and a stepper handler
        // with an empty list.
        return ProductOverviewModel(0, "", "", "", "", RatingModel(), false, false, false, false, false, "", "", ObservableBoolean(false), SignetListModel(), false, false, false, null, null, false,
            PriceModel(), SlimProduct(), false, cartQuantityHandler = StaggeredStepperHandler(listOf()), isAvailableOnline = false)
    }
}
