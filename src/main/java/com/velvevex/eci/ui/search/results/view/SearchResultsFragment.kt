/*
 * Shows search results in a staggered grid and sends the user on to product, campaign, web or
 * error screens in response to view-model events and cell clicks. SearchResultsViewModel
 * (searchController) owns the data: the fragment watches its LiveData streams in observeViewModel
 * and forwards adapter callbacks to it as cart, shopping-list and tracking calls. While a search
 * is loading, a local PagedList of placeholder cells is shown, and the real paged list replaces it
 * when it arrives. Two pieces of shared state, pendingScrollSync and cartBadgeVisible, link the
 * adapter's overview callback, the scroll listener, the sticky filter pill and the toolbar cart
 * item. Sponsored items are tracked only after they stay at least half visible for one second.
 */
package com.velvevex.eci.ui.search.results.view

import app.search2.SearchResultsAdapter
import app.search2.SearchResultsAdapterBundle
import app.firebase.BundleUtils
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.core.content.ContextCompat
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.base.BaseFragment
import app.cart3.ShoppingCartError
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel.SearchResultAdBannerModel
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel.SearchResultProductModel
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.campaign.CampaignOverviewDeepLink
import com.velvevex.mobile.common.deeplink.connectivity.ConnectivityErrorDeepLink
import com.velvevex.mobile.common.deeplink.exception.DeepLinkResolvingFailedException
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductOverviewDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductVariantDeepLink
import com.velvevex.mobile.common.deeplink.search.SortAndFilterDeepLink
import com.velvevex.mobile.common.deeplink.staticpage.StaticPageDialogDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.VariantOrigin
import com.velvevex.mobile.model.local.isNotEmpty
import com.velvevex.mobile.model.local.product.AdTagModel
import com.velvevex.mobile.model.local.product.PriceModel
import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.local.product.SignetListModel
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import com.velvevex.mobile.push.NotificationPermissionManager
import ui.dealoftheday.CounterModel
import app.databinding.ResultsLayoutBinding
import app.device.openPdf
import dialog.DialogBuilder
import dialog.DialogResult
import dialog.DefaultPromptDialog
import dialog.InfoDialogType
import app.ui.helpers.dpToPxRounded
import extensions.ifNotEmpty
import app.ui.helpers.isNotNullOrEmpty
import app.ui.helpers.setVisible
import filter.ToolbarFilter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import search.SearchResultsFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.MenuRes
import resources.Integers
import resources.Strings
import app.resources.ViewIds
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import search.ui.SearchResultAdBannerViewHolder
import search.ui.SearchResultProductViewHolder
import search2.SearchResultsViewModel

class SearchResultsFragment : BaseFragment() {
    private val notificationManager: NotificationPermissionManager by inject()
    private val adapterBundle: SearchResultsAdapterBundle by inject()
    /**
     * The adapter is built while the fragment is being constructed, and its factory reads
     * adapterBundle, so adapterBundle's delegate has to be declared above this line; Kotlin runs
     * property initializers in declaration order.
     */
    private val resultsAdapter: SearchResultsAdapter = createSearchResultsAdapter()
    private val searchController: SearchResultsViewModel by viewModel()
    /**
     * Set by the adapter's onOverviewAttachListener to !hasItems && !firstIsOverview, cleared when
     * the empty-state stream reports true, and used as the default showPill for updateFilterPill.
     * For example, with hasItems false and a non-overview cell at position 0, it becomes true;
     * whenever hasItems is true it becomes false.
     */
    private var pendingScrollSync = false
    /**
     * Written only in onOverviewAttachListener, with the same value as pendingScrollSync;
     * updateCartMenuItem shows the cart item only while this is true and the view model reports
     * filters.
     */
    private var cartBadgeVisible: Boolean = false
    private lateinit var dataBinding: ResultsLayoutBinding
    private val argsViewModel: SearchResultsFragmentArgs by navArgs()
    /**
     * Taken from the navigation args in onCreate and used for tracking, filtering and the toolbar
     * title; the query stream's observer doesn't update it, because its lambda parameter of the
     * same name shadows this field.
     */
    private var searchQuery = ""

    /**
     * The default empty actionList is used by the unavailable-product path; clicks on results pass
     * "search_results".
     */
    private fun navigateToProductDetail(productId: Long, actionList: String = "") {
        navigateToDeepLink(
            ProductDetailDeepLink(
                id = productId,
                actionList = actionList
            )
        )
    }

    /**
     * Marks the variant screen as opened from a product overview so that screen knows where it
     * came from.
     */
    private fun navigateToProductVariant(productId: Long, productName: String) {
        navigateToDeepLink(
            ProductVariantDeepLink(
                id = productId,
                variantOrigin = VariantOrigin.PRODUCT_OVERVIEW,
                productName = productName
            )
        )
    }

    private fun navigateToSortAndFilter() {
        navigateToDeepLink(
            SortAndFilterDeepLink(
                isFromCampaign = false
            )
        )
    }

    /**
     * The dialog gets the page type's raw value and a translated title that is the same for every
     * type.
     */
    private fun navigateToStaticPage(type: StaticPageType) {
        navigateToDeepLink(
            StaticPageDialogDeepLink(
                type = type.value,
                title = stringProvider.getTranslatedString(Strings.staticPageTitle),
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both flags are read once, when the view is created; later changes in the view model only
        // reach the adapter after the view is recreated.
        resultsAdapter.setShowPrice(searchController.isAddToCartHidden())
        resultsAdapter.setShowBadge(searchController.isQuickAddToCartEnabled())
        // Registered enabled, so it handles back presses while the view exists. It is
        // tied to the view lifecycle and goes away with the view. With closeSearchOnBack set, the
        // same call is made twice.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            true
        ) {
            findNavController().popBackStack()
            if (argsViewModel.searchOpenedWithQuery) {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Each stream is tied to viewLifecycleOwner, so the observers are removed with the view.
     * One-shot streams wrap their values in events, and getContentIfNotHandled makes each event
     * act only once, even after the view is recreated.
     */
    private fun observeViewModel() {
        searchController.apply {
            getPagedList().observe(viewLifecycleOwner) { searchResults ->
                resultsAdapter.submitList(searchResults)
                // Builds an id-to-payload map of the sponsored items on the current page; with
                // associate, an item that repeats an id replaces the earlier payload.
                val map = searchResults.associate {
                    when (it) {
                        is SearchResultProductModel -> it.sponsoredImpressionId to it.sponsoredImpressionPayload
                        is SearchResultAdBannerModel -> it.sponsoredImpressionId to it.sponsoredImpressionPayload
                        else -> "" to ""
                    }
                }
                this@apply.trackSponsoredImpressions(map)
            }

            getSearchResult().observe(viewLifecycleOwner) { searchResult ->
                if (searchResult.redirectCampaign.campaignId.isNotBlank() || searchResult.redirectUrl.isNotNullOrEmpty()) {
                    // Priority: a redirect URL opens a web view. A campaign with a sub-container
                    // opens a product overview by dataPath when a session is active, or the
                    // campaign overview when it isn't. Any other campaign opens a product overview
                    // by campaignId.
                    val deepLink: DeepLinkDestination = when {
                        searchResult.redirectUrl.isNotNullOrEmpty() -> WebViewDeepLink(url = searchResult.redirectUrl)
                        searchResult.redirectCampaign.hasSubContainer ->
                            if (searchController.hasActiveSession()) {
                                ProductOverviewDeepLink(
                                    dataPath = searchResult.redirectCampaign.dataPath
                                )
                            } else {
                                CampaignOverviewDeepLink(
                                    campaignId = searchResult.redirectCampaign.campaignId
                                )
                            }

                        else -> ProductOverviewDeepLink(
                            campaignId = searchResult.redirectCampaign.campaignId
                        )
                    }
                    val navController = findNavController()
                    navController.navigate(
                        deepLink.createDeepLink(),
                        navOptions {
                            // popUpTo the previous entry's destination, not inclusive, pops
                            // everything above it, including this screen, so back from the
                            // redirect target skips the results.
                            navController.previousBackStackEntry?.destination?.id?.let { popUpTo(it) }
                        }
                    )
                } else {
                    // Only Product entries in the contents are tracked, and the query sent is the
                    // field set in onCreate.
                    val productList = searchResult.contents.filterIsInstance<Product>()
                    searchController.trackSearchResults(searchQuery, productList)
                    searchController.trackProductIds(productList)
                }
            }
            // peekContent reads the query for the title without using up the event;
            // getContentIfNotHandled then takes it so the search starts only once.
            getSearchQueries().observe(viewLifecycleOwner) { searchQuery ->
                if (searchQuery.peekContent()?.query?.query.isNotNullOrEmpty()) {
                    pageConfig.title.value = searchQuery.peekContent()?.query?.query.orEmpty()
                }
                searchQuery.getContentIfNotHandled()?.let { payload ->
                    val recycler = dataBinding.resultList
                    val layoutManager = recycler.layoutManager as? StaggeredGridLayoutManager
                    layoutManager?.let { manager ->
                        val spanCount = resources.getInteger(Integers.spanCount)
                        val firstVisible = IntArray(spanCount)
                        manager.findFirstVisibleItemPositions(firstVisible)
                        // Each span reports its first visible position. With 2 spans showing [4,
                        // 5], neither is 0, so the list jumps to the top before the new search;
                        // with [0, 1] it stays where it is.
                        if (firstVisible.none { it == 0 }) {
                            recycler.scrollToPosition(0)
                        }
                    }
                    // Queued on the recycler's message queue, so startQuerySearch runs after this
                    // observer returns instead of inside it.
                    recycler.post { searchController.startQuerySearch(payload) }
                }
            }
            getError().observe(
                viewLifecycleOwner
            ) {
                resultsAdapter.setPaging(it)
            }
            getShowCartButton().observe(viewLifecycleOwner) { showButton ->
                if (showButton == true)
                    notificationManager.showPermissionDialog(
                        requireContext(),
                        InfoDialogType,
                        this@SearchResultsFragment
                    )
            }
            getNavigationLiveData().observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { deepLink ->
                    if (deepLink is ProductVariantDeepLink) {
                        DialogBuilder(
                            requireContext(),
                            stringProvider,
                            DefaultPromptDialog
                        ).setPrimaryButton(DialogResult.DISMISS) {
                            navigateToDeepLink(deepLink)
                        }.setCloseButton(DialogResult.DISMISS).show()
                    } else {
                        navigateToDeepLink(deepLink)
                    }
                }
            }
            getUrlEvents().observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { url ->
                    openPdf(url, stringProvider)
                }
            }
            getEmptyState().observe(viewLifecycleOwner) { isEmpty ->
                if (isEmpty)
                    // An empty result clears the flag, so scroll-idle updates pass false for the
                    // sticky pill.
                    pendingScrollSync = false
            }
            getFilters().observe(viewLifecycleOwner) { filter ->
                pageConfig.filter.value = filter
            }
            getSearchFailedEventLiveData().observe(
                viewLifecycleOwner
            ) { requestError ->
                requestError.getContentIfNotHandled()?.let {
                    navigateToDeepLink(
                        ConnectivityErrorDeepLink()
                    )
                }
            }
            getErrorMessages().observe(viewLifecycleOwner) {
                it.ifNotEmpty {
                    // Runs in the fragment's lifecycleScope, not the view's, and calls
                    // postErrorMessage with no argument two seconds after a non-empty message
                    // arrives.
                    lifecycleScope.launch {
                        delay(2000)
                        searchController.postErrorMessage()
                    }
                }
            }
            getLoading().observe(viewLifecycleOwner) { loading ->
                if (loading)
                    // Shows skeleton cells while loading; the next list from getPagedList replaces
                    // them through submitList.
                    resultsAdapter.submitList(createPlaceholderPagedList())
            }
        }
    }

    /**
     * Builds the adapter and routes each cell callback to the view model or to navigation. It runs
     * during construction, but the lambdas read searchController and dataBinding only when they
     * are invoked, after the view exists.
     */
    private fun createSearchResultsAdapter() = SearchResultsAdapter(
        onClick = { model ->
            if (model.slimProduct.isNotEmpty()) {
                this@SearchResultsFragment.navigateToProductDetail(
                    productId = model.productId,
                    actionList = "search_results"
                )
                searchController.trackEcommerceProduct(model.googleAnalyticsProduct)
                searchController.trackClick(
                    model.sponsoredImpressionId,
                    model.sponsoredImpressionPayload
                )
            }
        },
        onAddToShoppingCart = { model ->
            when {
                // The checks run in order: an unavailable product opens its detail page, a
                // selected product opens the variant chooser, and only a product that passes both
                // is added to the cart directly.
                searchController.isProductUnavailable(model) -> navigateToProductDetail(model.productId)
                searchController.isProductSelected(model) -> navigateToProductVariant(
                    model.productId,
                    model.title
                )

                else -> addProductToBasket(model)
            }
        },
        onAddToShoppingList = { searchController.toggleShoppingList(it) },
        onStaticPageClick = ::navigateToStaticPage,
        onSortAndFilterClick = ::navigateToSortAndFilter,
        onOverviewAttachListener = { hasItems ->
            val recycler = dataBinding.resultList
            val layoutManager = recycler.layoutManager as StaggeredGridLayoutManager
            val firstVisible = layoutManager.findFirstVisibleItemPositions(null).firstOrNull() ?: Int.MIN_VALUE
            val firstIsOverview = if (firstVisible >= 0) resultsAdapter.isOverviewAt(firstVisible) else hasItems
            val isOverviewVisible = !hasItems && !firstIsOverview
            cartBadgeVisible = isOverviewVisible
            pendingScrollSync = isOverviewVisible
            updateCartMenuItem()
            updateFilterPill()
        },
        onAdBannerClick = { targetUrl, impressionId, impressionPayload ->
            lifecycleScope.launch {
                // The click is tracked before the URL is resolved, so it is recorded even if
                // resolving fails.
                try {
                    searchController.trackClick(impressionId, impressionPayload)
                    navigateToDeepLink(
                        deepLinkResolver.resolve(url = targetUrl, forceApiResolver = true)
                    )
                } catch (e: DeepLinkResolvingFailedException) {
                    // Only resolving failures are caught; they are logged and sent as a debug
                    // analytics event carrying the target URL. Any other exception from this
                    // coroutine is not caught here.
                    Logger.d(e)
                    firebaseUtils.trackEvent(
                        "debug_deeplink_error",
                        BundleUtils.putPairs(
                            Bundle(),
                            "debug_deeplink_url" to targetUrl
                        )
                    )
                }
            }
        },
        onCartQuantityChange = { model, quantity, isItemAdded ->
            if (isItemAdded) {
                // The view model's quantity counters are keyed by the product id as a string; the
                // cart request itself goes through updateProductQuantity.
                searchController.increaseQuantity(model.productId.toString())
            } else {
                searchController.decreaseQuantity(model.productId.toString())
            }
            updateProductQuantity(model, quantity, isItemAdded)
        },
        onDeleteFromCart = { model ->
            searchController.removeFromCart(model.productId.toString())
            removeProductFromBasket(model)
        },
        bundle = adapterBundle
    )

    /**
     * A skeleton product with zero, empty or default values, used only to fill the loading list.
     */
    private fun createPlaceholderProduct(): SearchResultProductModel =
        SearchResultProductModel(
            productId = 0L,
            title = "",
            subTitle = "",
            shippingInfo = "",
            imageUrl = "",
            ratingModel = RatingModel(),
            supportsQuickBuy = false,
            isQuickBuyCornerCaseDisregardingVariants = false,
            hasSalesStaggering = false,
            hasVariants = false,
            isDigital = false,
            isDealOfTheDay = false,
            label = "",
            shareUrl = "",
            isOnShoppingList = ObservableBoolean(false),
            signetModels = SignetListModel(),
            isPurchasable = false,
            isPriceVisible = false,
            hasEnergyLabels = false,
            energyLabels = null,
            mainRibbon = null,
            showMainRibbon = false,
            priceModel = PriceModel(),
            counterModel = CounterModel(),
            titleMaxLines = 0,
            slimProduct = SlimProduct(),
            googleAnalyticsProduct = com.google.android.gms.analytics.ecommerce.Product(),
            adTagModel = AdTagModel(),
            position = 0,
            sponsoredImpressionId = "",
            sponsoredImpressionPayload = "",
            isAdultsOnly = false,
            isAvailableOnline = false
        )


    /**
     * One overview cell followed by 13 placeholder products, 14 items in all, delivered as a
     * single page.
     */
    private fun createPlaceholderPagedList(): PagedList<SearchResultModel> {
        val placeholderItems =
            listOf(SearchResultModel.SearchResultOverviewModel()) +
                    List(13) { createPlaceholderProduct() }

        // With a page size and initial hint of 50, the 14 items fit in the initial load, and
        // placeholders are off, so the list holds exactly those items.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(50)
            .setInitialLoadSizeHint(50)
            .build()

        // Loading runs on the calling thread because the fetch executor runs each task directly,
        // and callbacks go to the main thread, so the list is filled synchronously here.
        return PagedList.Builder(
            PlaceholderDataSource(placeholderItems),
            config
        ).setNotifyExecutor(ContextCompat.getMainExecutor(requireContext()))
            .setFetchExecutor { it.run() }
            .build()
    }

    /**
     * A fixed in-memory source. loadInitial hands over every item with null previous and next
     * keys, so paging never calls loadBefore or loadAfter, which is why they are empty.
     */
    class PlaceholderDataSource(
        private val items: List<SearchResultModel>
    ) : PageKeyedDataSource<Int, SearchResultModel>() {

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, SearchResultModel>
        ) {
        }

        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, SearchResultModel>
        ) {
        }

        // All items are delivered with the initial load
        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, SearchResultModel>
        ) {
            // Arguments: the items, position 0, and a total count equal to the list size, so
            // nothing lies before or after.
            callback.onResult(items, 0, items.size, null, null)
        }
    }

    /**
     * Measures the visible part from whichever edge of the recycler the view crosses. Example:
     * view top 900, bottom 1200, height 300, recycler bottom 1000. The bottom edge is crossed, so
     * visibleTop = 1000 - 900 = 100 and viewable = 33, which gives false.
     */
    private fun isViewMostlyVisible(view: View, recyclerViewRect: Rect): Boolean {
        val viewRect = Rect()
        view.getGlobalVisibleRect(viewRect)
        val visibleTop = if (viewRect.bottom >= recyclerViewRect.bottom) {
            recyclerViewRect.bottom - viewRect.top
        } else {
            viewRect.bottom - recyclerViewRect.top
        }

        // Integer percent of the view's height; the division needs a non-zero height.
        val viewable = (100 * visibleTop) / view.height
        return viewable >= 50
    }

    /**
     * Success does nothing here; errors go through the shared cart error handling.
     */
    private fun removeProductFromBasket(model: SearchResultProductModel) {
        searchController.removeFromShoppingCart(
            product = model.slimProduct,
            onSuccess = { },
            onError = { handleErrorState(it) }
        )
    }

    /**
     * Cart additions from the grid are tagged "search_results"; a successful add asks the main
     * view model to refresh.
     */
    private fun addProductToBasket(
        model: SearchResultProductModel,
    ) =
        searchController.addToShoppingCart(
            slimProduct = model.slimProduct,
            productActionList = "search_results",
            isWineAndSpirits = model.isAdultsOnly,
            updateBadge = true,
            onSuccess = { mainViewModel.postRefresh() },
            onError = ::handleErrorState
        )

    /**
     * Message errors are shown as messages, timeouts and IoError open the main dialog, and any
     * other error is ignored.
     */
    private fun handleErrorState(error: ShoppingCartError) =
        when (error) {
            is ShoppingCartError.Message ->
                searchController.postErrorMessage(
                    error.message
                )
            is ShoppingCartError.TimeoutError,
            ShoppingCartError.IoError -> mainViewModel.postDialog()
            else -> Unit
        }

    /**
     * Runs the current query again with the chosen toolbar filter's dataPath and POST payload.
     */
    private fun applySearchEngineFilter(filter: ToolbarFilter) =
        searchController.runSearch(searchQuery, filter.dataPath, filter.dataPostPayload)

    /**
  * Checks which visible sponsored products and ad banners are in view and tracks their impressions
  */
    private fun checkVisibleItemsImpressions(
        layoutManager: StaggeredGridLayoutManager,
        recyclerViewRect: Rect
    ) {
        // The range runs from the first span's first visible position to the last span's last
        // visible position; either end is 0 when the layout manager reports no spans.
        val first = layoutManager.findFirstVisibleItemPositions(null).firstOrNull() ?: 0
        val last = layoutManager.findLastVisibleItemPositions(null).lastOrNull() ?: 0

        // Only product and ad-banner cells with a non-empty impression id are checked; other cell
        // types are skipped.
        for (i in first..last) {
            when (val item = resultsAdapter.getItemAt(i)) {
                is SearchResultProductModel -> {
                    if (item.sponsoredImpressionId.isNotNullOrEmpty()) {
                        trackSponsoredAdImpression(
                            layoutManager,
                            i,
                            recyclerViewRect,
                            item.sponsoredImpressionId,
                            item.sponsoredImpressionPayload,
                        )
                    }
                }
                is SearchResultAdBannerModel -> {
                    if (item.sponsoredImpressionId.isNotNullOrEmpty()) {
                        trackSponsoredAdImpression(
                            layoutManager,
                            i,
                            recyclerViewRect,
                            item.sponsoredImpressionId,
                            item.sponsoredImpressionPayload
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Does nothing if the cell has no attached view or is less than half visible.
     */
    private fun trackSponsoredAdImpression(
        layoutManager: StaggeredGridLayoutManager,
        position: Int,
        recyclerViewRect: Rect,
        impressionId: String,
        impressionPayload: String
    ) {
        val view = layoutManager.findViewByPosition(position)

        if (view != null && isViewMostlyVisible(view, recyclerViewRect)) {
            // Re-check the visibility after one second before tracking
            lifecycleScope.launch {
                // Each onScrolled call starts its own delayed check, so while scrolling one cell
                // can be checked several times. After the delay it is measured again against the
                // recycler rect captured at scroll time: at least half visible records the
                // impression, otherwise the pending impression is removed.
                delay(1000)

                if (isViewMostlyVisible(view, recyclerViewRect)) {
                    searchController.trackImpression(impressionId, impressionPayload)
                } else {
                    searchController.removeImpression(impressionId)
                }
            }
        }
    }

    private fun updateProductQuantity(
        model: SearchResultProductModel,
        quantity: Int,
        isItemAdded: Boolean,
    ) {
        // One request covers both increasing and decreasing the quantity, chosen by isAddToCart;
        // on success the main view model refreshes.
        searchController.updateCartQuantity(
            product = model.slimProduct,
            quantity = quantity,
            isCartUpdate = model.isAdultsOnly,
            updateBadge = true,
            isAddToCart = isItemAdded,
            onSuccess = { mainViewModel.postRefresh() },
            onError = ::handleErrorState
        )
    }

    /**
     * The title tap and the home menu item each pop once. The navigation icon pops a second time
     * when search was opened with a query, as the back callback does.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun createPageConfig(): ToolbarModel {
        return ToolbarModel.Builder()
            .setResId(ViewIds.searchTitle)
            .setTitle(searchQuery) { findNavController().popBackStack() }
            .setNavigation {
                findNavController().popBackStack()
                if (argsViewModel.searchOpenedWithQuery) {
                    findNavController().popBackStack()
                }
            }
            .setScrollBehavior(ScrollMode.FIXED)
            .setMenu(MenuRes.search_results) { menuItem ->
                when (menuItem.itemId) {
                    // Returns true only for the home item, so other menu items are left to other
                    // handlers.
                    ViewIds.homeMenuItem -> {
                        findNavController().popBackStack()
                        true
                    }

                    else -> false
                }
            }
            .setFilter(mutableListOf()) { filter ->
                applySearchEngineFilter(filter)
                // After a filter change the whole adapter is redrawn, not only changed rows, which
                // is why the lint warning is suppressed.
                resultsAdapter.notifyDataSetChanged()
            }
            .build()
    }

    /**
     * The index sent is one past the last visible position of the last span. Example: last
     * positions [5, 6] give 7, and no spans give 0.
     */
    private fun updateFilterPill(showPill: Boolean = pendingScrollSync) {
        val recycler = dataBinding.resultList
        val layoutManager = recycler.layoutManager as StaggeredGridLayoutManager
        val firstVisible = layoutManager.findLastVisibleItemPositions(null).takeIf { it.isNotEmpty() }?.last()?.plus(1) ?: 0
        // The pill is shown only when asked for and the list can still scroll down; at the bottom
        // it is always hidden.
        searchController.updateStickyPill(firstVisible, showPill && recycler.canScrollVertically(1))
    }

    /**
     * Shows the toolbar cart item only while cartBadgeVisible and the view model has filters;
     * otherwise it is hidden. The menu may not be inflated yet, so every access is null-safe.
     */
    private fun updateCartMenuItem(fromOnResume: Boolean = false) {
        val cartMenuItem = dataBinding.toolbarBinding.toolbar.menu?.findItem(ViewIds.cartMenuItem)
        if (fromOnResume && cartMenuItem != null)
            // The click handler on the badge container, which opens sort and filter, is set only
            // on the call from onResume.
            cartMenuItem.actionView?.findViewById<ConstraintLayout>(ViewIds.cartBadgeContainer)
                ?.setOnClickListener {
                    navigateToSortAndFilter()
                }
        // The badge text shows only when the adapter reports products, and the same count is
        // published to the toolbar's filter badge.
        if (cartBadgeVisible && searchController.hasFilters()) {
            cartMenuItem?.isVisible = true
            val productCount = resultsAdapter.productCount
            cartMenuItem?.actionView?.findViewById<AppCompatTextView>(ViewIds.cartBadgeText)
                ?.setVisible(productCount > 0)
            pageConfig.filterBadgeCount.value = productCount
        } else {
            cartMenuItem?.isVisible = false
        }
    }

    /**
     * Each resume tracks the page, reloads the paged list, refreshes the info pill and rebinds the
     * cart badge click.
     */
    override fun onResume() {
        super.onResume()
        searchController.trackSearchPage(searchQuery)
        searchController.reloadPagedList()
        searchController.refreshInfoPill()
        updateCartMenuItem(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copied once at creation, so the query stays fixed for this fragment instance.
        searchQuery = argsViewModel.query
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated before observeViewModel because the observers read
        // dataBinding.resultList. LiveData delivers only once the owner is started, so the layout
        // manager assigned below already exists when they run.
        dataBinding = ResultsLayoutBinding.inflate(inflater, container, false)
        resultsAdapter.setShowQuantity(searchController.isFeatureEnabled())
        resultsAdapter.setLoading(searchController.getLoading())
        dataBinding.viewModel = searchController
        dataBinding.lifecycleOwner = viewLifecycleOwner
        observeViewModel()
        val recycler = dataBinding.resultList
        recycler.adapter = resultsAdapter
        recycler.setHasFixedSize(true)
        recycler.isVerticalFadingEdgeEnabled = false
        // The span count comes from resources, so it can differ by device, and
        // onConfigurationChanged reapplies it.
        recycler.layoutManager =
            StaggeredGridLayoutManager(
                resources.getInteger(Integers.spanCount),
                StaggeredGridLayoutManager.VERTICAL
            )

        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The pill is offered only once scrolling is idle and pendingScrollSync is set;
                // during any other scroll state false is passed.
                updateFilterPill(newState == RecyclerView.SCROLL_STATE_IDLE && pendingScrollSync)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll step measures the recycler's on-screen rect and runs the impression
                // check on the visible cells.
                val recyclerViewRect = Rect()
                recyclerView.getGlobalVisibleRect(recyclerViewRect)
                val layoutManager = recycler.layoutManager as StaggeredGridLayoutManager
                checkVisibleItemsImpressions(layoutManager, recyclerViewRect)
            }
        })

        recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val verticalSpacing = 8.dpToPxRounded()
            private val bottomSpacing = 16.dpToPxRounded()

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only product and ad-banner cells get spacing: 8dp on the sides and 8dp below, or
                // 16dp below on tablets. Other cell types keep zero offsets.
                if (parent.getChildViewHolder(view) is SearchResultProductViewHolder || parent.getChildViewHolder(view) is SearchResultAdBannerViewHolder) {
                    outRect.top = 0
                    outRect.bottom = if (searchController.isTablet()) bottomSpacing else verticalSpacing
                    outRect.right = verticalSpacing
                    outRect.left = verticalSpacing
                }
            }
        })
        return dataBinding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val recycler = dataBinding.resultList
        val layoutManager = recycler.layoutManager as StaggeredGridLayoutManager
        // Only the span count is updated; the adapter and list data stay as they are.
        layoutManager.spanCount = (resources.getInteger(Integers.spanCount))
    }
}
