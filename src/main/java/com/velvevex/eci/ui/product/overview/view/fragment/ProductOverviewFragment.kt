/*
 * Shows a campaign's product overview as a staggered grid and sends taps on products, teasers,
 * coupons, anchors and banners to navigation, cart, shopping-list and tracking calls. The
 * navigation arguments become campaign models, and ensureCampaignModels hands them to
 * ProductOverviewViewModel. When the campaign arrives, its observer sets the toolbar state and
 * display mode, then asks for products, which go into the ProductOverviewAdapter. The scroll
 * listener highlights anchors and tracks sponsored ad impressions, and anchor links in the Compose
 * header ask the view model to scroll. onCreateView must run before onViewCreated, because the
 * observers, the recycler setup and the Compose strategy all use views found there.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.fragment.navArgs
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.firebase.putPairs
import app.ui.base.BaseFragment
import app.cart3.ShoppingCartError
import app.content.type.ContentType
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.eci.service.viewstatemodel.campaign.parseCampaignOverviewModels
import com.velvevex.eci.service.viewstatemodel.productoverview.AnchorLinkModel
import com.velvevex.eci.service.viewstatemodel.productoverview.DisclaimerModel
import com.velvevex.eci.service.viewstatemodel.productoverview.EmotionalTeaserModel
import com.velvevex.eci.service.viewstatemodel.productoverview.GridTeaserModel
import com.velvevex.eci.service.viewstatemodel.productoverview.HeaderTeaserModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewCountdownModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewCouponModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewProductModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewSponsoredCampaignBannerModel
import com.velvevex.eci.ui.product.overview.viewmodel.ProductOverviewViewModel
import com.velvevex.eci.ui.search.filter.view.SortAndFilterFragment
import com.velvevex.eci.ui.search.propertyFilter.view.PropertiesFilterFragment
import com.velvevex.mobile.common.deeplink.connectivity.ConnectivityErrorDeepLink
import com.velvevex.mobile.common.deeplink.disclaimer.DisclaimerDialogDeepLink
import com.velvevex.mobile.common.deeplink.exception.DeepLinkResolvingFailedException
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.intent.PDFIntent
import com.velvevex.mobile.common.deeplink.mapper.appfunction.getDeepLinkFromAppFunction
import com.velvevex.mobile.common.deeplink.mapper.appfunction.isVoucherAppFunction
import android.net.Uri
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductVariantDeepLink
import com.velvevex.mobile.common.deeplink.product.SearchDeepLink
import com.velvevex.mobile.common.deeplink.search.SortAndFilterDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDialogDeepLink
import com.velvevex.mobile.model.local.ContainerItemDisplayMode
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.VariantOrigin
import com.velvevex.mobile.model.local.isNotEmpty
import com.velvevex.mobile.model.local.product.AdTagModel
import com.velvevex.mobile.model.local.product.PriceModel
import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.local.product.SignetListModel
import com.velvevex.mobile.model.remote.search.FilterResult
import com.velvevex.mobile.model.remote.search.isEmpty
import com.velvevex.mobile.push.NotificationPermissionManager
import appsupport.JsonParser
import databinding.FragmentProductOverviewBinding
import app.ui.spacing.SpacingItemDecoration
import dialog.DialogBuilder
import dialog.ErrorDialogType
import dialog.SuccessDialogType
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.config2.ConfigKey
import app.image.ImageLoader
import app.search5.SearchSection
import app.search5.SearchViewModel
import app.search.filter.FilterViewModel
import app.device.replaceFragment
import countdown.anchorLinks
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.search4.toFilterResult
import productoverview2.ProductOverviewArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import productoverview.ProductOverviewAdapter
import ui.filter.PropertiesFilterFragmentArgs
import res.R
import app.resources.ViewIds
import sortandfilter.SortAndFilterFragmentArgs
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import extensions.ifNotEmpty
import extensions.ifNotNullOrEmpty
import app.ui.helpers.isNotNullOrEmpty
import timber.log.Timber
import app.device.isPdfUrl

class ProductOverviewFragment : BaseFragment(), LifecycleObserver {

    /**
     * Set in onCreateView and used by every later scroll, span and impression step, so touching it
     * before the view exists throws an uninitialized-property error.
     */
    private lateinit var productsRecyclerView: RecyclerView
    /**
     * Hosts the Compose anchor-link row that showHeaderTeaser fills. onViewCreated ties its
     * disposal to the view tree lifecycle.
     */
    private lateinit var anchorComposeView: ComposeView

    /**
     * Nullable so onDestroyView can drop the binding while the fragment instance outlives its
     * view.
     */
    private var binding: FragmentProductOverviewBinding? = null
    private lateinit var rootView: View

    private val args: ProductOverviewArgs by navArgs()

    /**
     * Arguments are read by priority: dataPath, then appLinkUrl, then campaignOverviewModelsJson, and
     * finally the single campaignId. Only the dataPath branch carries the display mode from the
     * arguments. A displayMode that fromInt cannot map becomes SMALL.
     */
    private val campaignModels: Array<CampaignOverviewModel>? by lazy {
        val containerItemDisplayMode = ContainerItemDisplayMode
            .fromInt(
                args
                    .containerItemDisplayMode
            )
            ?: ContainerItemDisplayMode
                .SMALL
        when {
            args.dataPath.isNotNullOrEmpty() ->
                arrayOf(
                    CampaignOverviewModel(
                        dataPath = args.dataPath,
                        containerItemDisplayModeChangeIsPossible = args
                            .containerItemDisplayModeChangeIsPossible,
                        containerItemDisplayMode = containerItemDisplayMode
                    )
                )
            args.appLinkUrl.isNotNullOrEmpty() ->
                arrayOf(
                    CampaignOverviewModel(
                        appLinkUrl = args
                            .appLinkUrl
                    )
                )
            args.campaignOverviewModelsJson.isNotNullOrEmpty() ->
                args.campaignOverviewModelsJson.parseCampaignOverviewModels()
            else ->
                arrayOf(
                    CampaignOverviewModel(
                        id = args.campaignId
                    )
                )
        }
    }

    /**
     * Takes the display mode of the first campaign model only, and falls back to SMALL when there
     * are no models. The toolbar's initial display options and getEffectiveDisplayMode both use
     * it.
     */
    private val containerDisplayMode: ContainerItemDisplayMode by lazy {
        campaignModels?.firstOrNull()?.containerItemDisplayMode
            ?: ContainerItemDisplayMode.SMALL
    }

    /**
     * False unless the first campaign model allows it. With false, getEffectiveDisplayMode ignores
     * any mode the user picked and uses containerDisplayMode.
     */
    private val isDisplayModeChangeable: Boolean by lazy {
        campaignModels?.firstOrNull()?.containerItemDisplayModeChangeIsPossible
            ?: false
    }

    /**
     * Decides whether createProductPagingData puts a header placeholder before the empty product
     * rows.
     */
    private val containsHeaderTeaser: Boolean by lazy {
        campaignModels?.firstOrNull()?.containsHeaderTeaser ?: false
    }

    private val viewModel: ProductOverviewViewModel by viewModel()

    /**
     * Activity-scoped, so property-filter and search-state events are shared with the filter
     * screens hosted in filterContainer.
     */
    private val filterViewModel: SearchViewModel by activityViewModel()

    /**
     * Activity-scoped as well, so a filter applied here through applyFilterFromOverview can be
     * read by the sort-and-filter screen after navigation.
     */
    private val sortAndFilterViewModel: FilterViewModel by activityViewModel()

    private val featureToggles: ConfigManager by inject()

    private val backendConfig: BackendConfig by inject()

    private val imageLoader: ImageLoader by inject()

    private val notificationPermissionManager: NotificationPermissionManager by inject()

    /**
     * The anchor still being scrolled to. productsNotFound re-requests the scroll with it, and an
     * upward scroll in the recycler clears it so the user is not pulled back.
     */
    private var anchorId: String = ""

    /**
     * Built while the fragment is constructed, so the mindshift flag, hostname and image loader
     * are read once per fragment instance. Every click callback is routed back into this fragment.
     */
    private var adapter =
        ProductOverviewAdapter(
            translationUtils =
            stringProvider,
            isMindshift =
            featureToggles.getConfig(ConfigKey.IsMindshiftRetail) ||
                featureToggles.getConfig(ConfigKey.IsMindshiftCheckout),
            versionString =
            backendConfig.mobileHostname,
            imageLoader =
            imageLoader,
            onParagraphLinkClick = { url ->
                navigateToDeepLink(
                    WebViewDialogDeepLink(
                        url = url
                    )
                )
            },
            onClickStarTextContentUrl = { url ->
                navigateToDeepLink(
                    WebViewDialogDeepLink(
                        url = url
                    )
                )
            },
            onCartQuantityChange = { item, quantity, isQuantityIncrement ->
                if (isQuantityIncrement) {
                    // Tracking runs before the quantity change itself, so it is recorded even when
                    // the cart call later fails.
                    viewModel.trackQuantityIncrease(item.productId.toString())
                } else {
                    viewModel.trackQuantityDecrease(item.productId.toString())
                }
                changeProductQuantity(
                    item,
                    quantity,
                    isQuantityIncrement
                )
            },
            onDeleteFromCart = { item ->
                viewModel.removeFromShoppingCart(
                    item.slimProduct,
                    { mainViewModel.refreshCart() },
                    { error -> handleError(error) }
                )
            },
            onClick = { clickSource, data, position ->
                onProductClick(
                    clickSource,
                    data,
                    position
                )
            }
        )

    /**
     * Uses the user's choice only when changes are allowed and a choice exists. Example:
     * changeable true with selectedDisplayMode LARGE gives LARGE, while changeable false with any
     * selection gives containerDisplayMode. Cart, list and tracking calls pass this value.
     */
    private val getEffectiveDisplayMode: ContainerItemDisplayMode
        get() {
            val currentDisplayMode = viewModel.selectedDisplayMode
            return if (isDisplayModeChangeable && currentDisplayMode != null) currentDisplayMode else containerDisplayMode
        }

    override
    /**
     * Builds the toolbar with a search menu, a filter button that starts hidden, scroll-out
     * behaviour and display-mode switches whose starting state comes from the first campaign
     * model.
     */
    fun createPageConfig(): ToolbarModel =
        ToolbarModel.Builder()
            .setResId(ViewIds.toolbar)
            .enableNavigationButton()
            .setMenu(
                R.menu.search
            ) {
                // Returning false after opening search leaves the menu event unconsumed for other
                // handlers.
                openSearch()
                false
            }
            .setFilterButton(
                false,
                onFilterButtonClick = {
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        // When no campaign is loaded yet, or it has no filter result, the click
                        // does nothing.
                        viewModel.campaign.value?.toFilterResult()?.let { filterResult ->
                            openFilter(filterResult)
                        }
                    }
                }
            )
            .setScrollBehavior(ScrollMode.SCROLL_OUT)
            .setProductOverviewDisplayOptions(
                isDisplayModeChangeable,
                containerDisplayMode
            )
            { selectedDisplayMode ->
                adapter.displayMode = selectedDisplayMode
                // Stored in the view model so getEffectiveDisplayMode and later cart tracking see
                // the switch.
                viewModel.selectedDisplayMode = selectedDisplayMode
                // Tracks "list" only for SMALL and "square" for every other mode. The Firebase
                // event below follows the same split.
                googleAnalyticsUtils.trackEvent(
                    "grid_bar",
                    "switch",
                    if (selectedDisplayMode == ContainerItemDisplayMode.SMALL) "list" else "square"
                )

                firebaseUtils.trackEvent(
                    if (selectedDisplayMode == ContainerItemDisplayMode.SMALL) "grid_bar_list" else "grid_bar_square"
                )
            }
            .build()

    private fun observeViewModel() {
        // Shows the permission dialog only for a true event while the fragment is still attached
        // to an activity.
        viewModel.showNotificationPermissionDialogEvent.observe(viewLifecycleOwner) {
            if (it != null && it && activity != null) {
                notificationPermissionManager.showPermissionDialog(
                    requireContext(),
                    SuccessDialogType,
                    this@ProductOverviewFragment,
                )
            }
        }
        // Each products emission requests the anchor scroll again while the anchorId argument is
        // set and the list is not empty, then submits the list.
        viewModel.products.observe(viewLifecycleOwner) { products ->
            if (args.anchorId.isNotNullOrEmpty() && !products.isEmpty()) {
                anchorId = args.anchorId
                viewModel.isScrollingToAnchor = true
                viewModel.scrollToAnchor(args.anchorId)
            }
            adapter.submitList(products)
            // Maps each sponsored item's impression id to its payload. associate keeps one value
            // per key, so all other items fold into a single entry.
            viewModel.products.value?.let { items ->
                viewModel.setSponsoredAdData(
                    items.associate { item ->
                        when (item) {
                            is ProductOverviewProductModel -> item.sponsoredImpressionId to item.sponsoredImpressionPayload
                            is ProductOverviewSponsoredCampaignBannerModel -> item.sponsoredImpressionId to item.sponsoredImpressionPayload
                            else -> "" to ""
                        }
                    }
                )
            }
        }
        // Once products exist, repeats the pending anchor scroll, which covers an anchor requested
        // before its section was loaded.
        viewModel.productsNotFound.observe(viewLifecycleOwner) { productsNotFound ->
            if (!productsNotFound && anchorId.isNotNullOrEmpty()) {
                viewModel.scrollToAnchor(anchorId)
            }
        }
        // Every campaign emission pushes filter and display state into the toolbar and resets the
        // adapter and the view model to the campaign's display mode, overriding an earlier user
        // switch. It then starts the product load.
        viewModel.campaign
            .observe(viewLifecycleOwner) { campaign ->
                viewModel.setCampaignTitle(campaign.campaignLanguageSet.shortTitle)
                pageConfig.hasFilterButton.setValue(campaign.hasFilters())
                pageConfig.isFilterSet.setValue(campaign.anyFilterIsActive)
                pageConfig.hasProductOverviewDisplayOptions.setValue(campaign.containerItemDisplayModeChangeIsPossible)
                pageConfig.productOverviewDisplayType.setValue(campaign.containerItemDisplayMode)
                adapter.displayMode = campaign.containerItemDisplayMode
                viewModel.selectedDisplayMode = campaign.containerItemDisplayMode
                viewModel.onCampaignLoaded()
                viewModel.loadProducts(campaign, javaClass.simpleName)
            }
        viewModel.holdNavigation
            .observe(viewLifecycleOwner) { campaign ->
                if (campaign != null) {
                    // Runs in lifecycleScope so the work is cancelled with the fragment's
                    // lifecycle.
                    lifecycleScope.launch {
                        viewModel.onCampaignReady(campaign)
                    }
                }
            }
        viewModel.deviceHasNoInternetConnection.observe(viewLifecycleOwner) { deviceHasNoInternetConnection ->
            if (deviceHasNoInternetConnection) {
                navigateToDeepLink(ConnectivityErrorDeepLink())
            }
        }
        viewModel.emotionalTeasers.observe(viewLifecycleOwner) { headerAndAnchors ->
            showHeaderTeaser(headerAndAnchors)
        }
        // getContentIfNotHandled makes each scroll request act once. Offset 0 puts the target item
        // at the top edge, and nothing happens unless the layout manager is a
        // StaggeredGridLayoutManager.
        viewModel.scrollIndex.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { position ->
                (productsRecyclerView.layoutManager as? StaggeredGridLayoutManager)?.scrollToPositionWithOffset(position, 0)
            }
        }
        viewModel.targetAnchor.observe(viewLifecycleOwner) { anchorID ->
            anchorID.ifNotNullOrEmpty { targetAnchorId ->
                anchorId = targetAnchorId
            }
        }
        viewModel.navigateToDeepLink.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { deepLinkDestination ->
                if (deepLinkDestination is ProductVariantDeepLink) {
                    // Product-variant links go through an error-type dialog and navigate only from
                    // its primary button. All other links navigate at once.
                    val dialog =
                        DialogBuilder(
                            requireContext(),
                            stringProvider,
                            ErrorDialogType,
                        ).setPrimaryButton { _ -> navigateToDeepLink(deepLinkDestination) }
                    dialog.show()
                } else {
                    navigateToDeepLink(deepLinkDestination)
                }
            }
        }
        viewModel.hyperLink.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { link ->
                mainViewModel.openUrl(link)
            }
        }
        viewModel.pagingData.observe(viewLifecycleOwner) { pagingData ->
            viewModel.onPagingDataChanged(pagingData)
        }
        viewModel.errorPagingData.observe(viewLifecycleOwner) { errorMessages ->
            errorMessages.ifNotEmpty {
                // All pending messages show in one toast, one per line. The list is then cleared
                // so a new observer does not show them again.
                Toast.makeText(requireContext(), errorMessages.joinToString("\n"), Toast.LENGTH_LONG).show()
                viewModel.clearErrorMessages()
            }
        }
        viewModel.refreshProductsEvent.observe(viewLifecycleOwner) { shouldRefreshProductsEvent ->
            if (shouldRefreshProductsEvent) {
                // Replaces the list with placeholders in the adapter's current mode, which keeps
                // the grid shape while fresh data loads.
                val displayMode = adapter.displayMode
                adapter.submitList(createProductPagingData(displayMode))
            }
        }
    }

    private fun observeFilters() {
        // Adds a PropertiesFilterFragment only when the container does not already hold one, so
        // repeated emissions don't stack fragments. The search state is switched on every non-null
        // emission.
        filterViewModel.propertyFilters.observe(viewLifecycleOwner) { propertyFilter ->
            propertyFilter?.let { item ->
                val existingFragment =
                    childFragmentManager.findFragmentById(R.id.filterContainer)
                        as? PropertiesFilterFragment
                if (existingFragment == null) {
                    childFragmentManager.replaceFragment(
                        R.id.filterContainer,
                        PropertiesFilterFragment()
                            .apply {
                                // The filter goes in as JSON, and a missing campaign becomes an
                                // empty campaign id.
                                arguments =
                                    PropertiesFilterFragmentArgs(
                                        JsonParser.toJson(item),
                                        viewModel.campaign.value?.campaignId
                                            .orEmpty()
                                    ).toBundle()
                            }
                    )
                }
                filterViewModel.setSearchState(SearchSection.PROPERTY_FILTER)
            }
        }

        filterViewModel.searchStateLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { filterType ->
                if (filterType == SearchSection.FILTER) {
                    // Without a loaded campaign, an empty FilterResult is used. Only an empty
                    // result is pushed into the shared sort-and-filter model, and the same flag
                    // goes into the fragment's arguments.
                    val filterResult = viewModel.campaign.value?.toFilterResult() ?: FilterResult()
                    val isFilterResultEmpty = filterResult.isEmpty()
                    if (isFilterResultEmpty) {
                        sortAndFilterViewModel.applyFilterFromOverview(filterResult)
                    }
                    val existingFragment =
                        childFragmentManager.findFragmentById(R.id.filterContainer)
                            as? SortAndFilterFragment
                    if (existingFragment == null) {
                        childFragmentManager.replaceFragment(
                            R.id.filterContainer,
                            SortAndFilterFragment()
                                .apply {
                                    arguments = SortAndFilterFragmentArgs(isFilterResultEmpty).toBundle()
                                }
                        )
                    }
                }
            }
        }
    }

    /**
     * The span count comes from resources, so it can differ by screen size or orientation.
     */
    private fun getGridColumnCount(): Int {
        return resources.getInteger(R.integer.gridSpanCount)
    }

    override
    fun onConfigurationChanged(newConfig: Configuration) {
        // Because rotation is handled here rather than by recreating the view, the grid re-reads
        // its column count for the new configuration.
        super.onConfigurationChanged(newConfig)
        (productsRecyclerView.layoutManager as StaggeredGridLayoutManager).spanCount = getGridColumnCount()
    }

    /**
     * Voucher app-function URLs map straight to a deep link and return early. Other URLs go
     * through the resolver, and a resolution failure is recorded in Firebase and logged instead of
     * crashing.
     */
    private fun onCountdownClick(countdownModel: ProductOverviewCountdownModel): Job {
        return lifecycleScope.launch(Dispatchers.Main) {
            viewModel.trackCountdownClick(countdownModel.countdownModel.headline)
            if (countdownModel.countdownModel.targetUrl.isVoucherAppFunction()) {
                navigateToDeepLink(Uri.parse(countdownModel.countdownModel.targetUrl).getDeepLinkFromAppFunction())
                return@launch
            }
            try {
                navigateToDeepLink(deepLinkResolver.resolve(countdownModel.countdownModel.targetUrl))
            } catch (e: DeepLinkResolvingFailedException) {
                firebaseUtils.recordException(e)
                Timber.d(e)
            }
        }
    }

    /**
     * Follows the same voucher-then-resolver path as onCountdownClick, but a failure is only
     * logged. The teaser index is sent with the click tracking.
     */
    private fun onGridTeaserClick(
        index: Int,
        model: GridTeaserModel
    ): Job {
        return lifecycleScope.launch(Dispatchers.Main) {
            viewModel.trackTeaserClick("emotion_teaser", model.title, index)
            if (model.targetUrl.isVoucherAppFunction()) {
                navigateToDeepLink(Uri.parse(model.targetUrl).getDeepLinkFromAppFunction())
                return@launch
            }
            try {
                navigateToDeepLink(deepLinkResolver.resolve(model.targetUrl))
            } catch (e: DeepLinkResolvingFailedException) {
                Timber.d(e)
            }
        }
    }

    /**
     * Loads campaigns only when none is loaded yet, so a recreated view that keeps its view model
     * does not refetch. Null campaign models become an empty list.
     */
    private fun ensureCampaignModels() {
        if (viewModel.campaign.value == null) {
            val models = campaignModels?.toList().orEmpty()
            viewModel.loadCampaigns(models)
        }
    }

    private fun setupRecyclerView() {
        val productsView = productsRecyclerView
        // On each scroll this cancels anchor mode on upward movement, reports the first visible
        // model, highlights its anchor and checks sponsored ad visibility.
        productsView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A negative dy means the user scrolled up. Clearing the flag and anchorId stops
                // the productsNotFound observer from pulling the list back to the anchor.
                if (viewModel.isScrollingToAnchor && dy < 0) {
                    viewModel.isScrollingToAnchor = false
                    anchorId = ""
                }
                val staggeredGridLayoutManager = productsView.layoutManager as StaggeredGridLayoutManager
                // findFirstVisibleItemPositions fills one slot per span. Slot 0, the first span's
                // top visible item, stands for the whole grid here.
                val firstVisibleItemPositions =
                    IntArray(staggeredGridLayoutManager.spanCount)
                staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions)
                viewModel.onScrolled(
                    (productsView.adapter as? ProductOverviewAdapter)?.getModelAt(
                        firstVisibleItemPositions[0]
                    ),
                    dy
                )
                (productsView.adapter as? ProductOverviewAdapter)
                    ?.let { productAdapter ->
                        productAdapter.getModelAt(
                            firstVisibleItemPositions[0]
                        )?.anchorId.ifNotNullOrEmpty { visibleAnchorId ->
                            viewModel.onAnchorVisible(visibleAnchorId)
                        }
                    }
                val recyclerViewRect = Rect()
                recyclerView.getGlobalVisibleRect(recyclerViewRect)
                trackVisibleLanroVik(staggeredGridLayoutManager, recyclerViewRect)
            }
        })
        // The adapter is attached after the listener. Both use the same adapter instance that the
        // field created.
        productsView.adapter = adapter
        productsView.setHasFixedSize(true)
        productsView.isVerticalFadingEdgeEnabled = false
        // The decoration gets true on devices whose smallest width is at least 600 dp.
        productsView.addItemDecoration(
            SpacingItemDecoration(resources.configuration.smallestScreenWidthDp >= 600)
        )
    }

    /**
     * Builds a one-page PagedList of placeholders: an optional header teaser with no anchor links,
     * then 13 empty product models. PlaceholderDataSource hands over the whole list in its initial
     * load, so the page size of 50 never splits it.
     */
    private fun createProductPagingData(
        displayMode: ContainerItemDisplayMode
    ): PagedList<ProductOverviewModel> {
        val models =
            ArrayList<ProductOverviewModel>()
        if (containsHeaderTeaser) {
            models
                .add(
                    HeaderTeaserModel(
                        anchorLinks = emptyList(),
                        dimensionRatio = "h,2528:900"
                    )
                )
        }
        repeat(13) {
            models
                .add(
                    createEmptyProductModel()
                )
        }
        val config =
            PagedList
                .Config
                .Builder()
                .setEnablePlaceholders(false)
                .setPageSize(50)
                .setInitialLoadSizeHint(50)
                .build()
        return PagedList
            .Builder(
                PlaceholderDataSource(
                    models
                ),
                config
            )
            .build()
    }

    /**
     * Each branch casts data to the model type its content type carries. Content types not listed
     * fall to the empty else branch and are ignored.
     */
    fun onProductClick(
        clickSource: ContentType,
        data: ProductOverviewModel,
        position: Int
    ) {
        when (clickSource) {
            ContentType.PRODUCT -> {
                onProductTapped(position, item = data as ProductOverviewProductModel)
            }

            ContentType.TEASER -> {
                onEmotionalTeaserClick(position, data as EmotionalTeaserModel)
            }

            ContentType.ADD_TO_SHOPPING_LIST -> {
                onAddToShoppingList(data as ProductOverviewProductModel)
            }

            ContentType.ADD_TO_SHOPPING_CART -> {
                onAddToCart(data as ProductOverviewProductModel)
            }

            ContentType.GRID_TEASER -> {
                onGridTeaserClick(position, data as GridTeaserModel)
            }

            ContentType.COUNTDOWN -> {
                onCountdownClick(data as ProductOverviewCountdownModel)
            }

            ContentType.COUPON -> {
                onCouponClick(data as ProductOverviewCouponModel)
            }

            ContentType.COUPON_PDF -> {
                onCouponPdfClick(data as ProductOverviewCouponModel)
            }

            ContentType.DISCLAIMER -> {
                showDisclaimer(data as DisclaimerModel)
            }

            ContentType.ANCHOR_LINK -> {
                onAnchorLinkClick(data as AnchorLinkModel)
            }

            ContentType.SPONSORED_BANNER -> {
                onSponsoredBannerClick(data as ProductOverviewSponsoredCampaignBannerModel)
            }

            else -> {}
        }
    }

    /**
     * A PDF URL opens in an external PDF app when one is installed and shows a toast otherwise. A
     * non-PDF URL opens in the in-app web view. FLAG_ACTIVITY_NEW_TASK is passed into the intent.
     */
    private fun onCouponPdfClick(model: ProductOverviewCouponModel) {
        val link = model.couponModel.contentPdfUrl

        if (link.isPdfUrl()) {
            val pdfIntent = PDFIntent(link, Intent.FLAG_ACTIVITY_NEW_TASK)
            val intent = pdfIntent.getIntentIfPdfApplicationInstalled(context)
            if (intent != null) {
                startActivity(intent)
            } else {
                Toast.makeText(
                    context,
                    stringProvider.getTranslatedString(
                        R.string.noPdfApplication
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            navigateToDeepLink(
                WebViewDeepLink(
                    url = link,
                )
            )
        }
    }

    /**
     * Navigation uses the app-function mapping of the target URL with no resolver fallback. The
     * click is reported to the view model after navigation starts.
     */
    private fun onCouponClick(model: ProductOverviewCouponModel) {
        val deeplink = model.couponModel.targetUrl
        navigateToDeepLink(Uri.parse(deeplink).getDeepLinkFromAppFunction())

        viewModel.onCouponClicked(model.couponModel)
    }

    /**
     * Adds with tracking: the effective display mode, a campaign source built from the product's
     * campaign fields, and whether the item has a sponsored impression id. Success refreshes the
     * cart, and errors go to handleError.
     */
    private fun addProductToCart(
        product: ProductOverviewProductModel
    ): Job {
        return lifecycleScope
            .launch {
                viewModel.addToCartWithTracking(
                    product.slimProduct,
                    getEffectiveDisplayMode,
                    viewModel.createCampaignSource(
                        product.slimProduct.campaignTitle,
                        product.slimProduct.campaignId,
                        product.slimProduct.campaignType
                    ),
                    product.sponsoredImpressionId.isNotEmpty(),
                    onSuccess =
                    {
                        mainViewModel.refreshCart()
                    },
                    onError =
                    { error ->
                        handleError(
                            error
                        )
                    }
                )
            }
    }

    /**
     * Calls plain addToCart with no tracking data. The success callback is empty, so the cart is
     * not refreshed, and only failures reach handleError.
     */
    private fun quickAddToCart(product: ProductOverviewProductModel) {
        viewModel.addToCart(
            product.slimProduct,
            { },
            { error ->
                handleError(error)
            }
        )
    }

    /**
     * Stores the anchor and sets scrolling mode before asking the view model to scroll. Later
     * retries and the upward-scroll cancel both depend on that state.
     */
    private fun onAnchorLinkClick(data: AnchorLinkModel) {
        viewModel.trackSelectContent(
            "anchor_button",
            data.title
        )
        anchorId = data.anchorId
        viewModel.isScrollingToAnchor = true
        viewModel.scrollToAnchor(data.anchorId)
    }

    /**
     * Every field is zero, false, empty or a default model, giving a blank grid cell. A tap on one
     * goes through onProductTapped, which acts only when slimProduct.isNotEmpty().
     */
    private fun createEmptyProductModel(): ProductOverviewProductModel {
        return ProductOverviewProductModel(
            0L,
            "",
            "",
            "",
            RatingModel(),
            false,
            "",
            "",
            ObservableBoolean(false),
            SignetListModel(),
            false,
            false,
            false,
            null,
            null,
            false,
            PriceModel(),
            false,
            AdTagModel(),
            "",
            0,
            0,
            SlimProduct(),
            "",
            "",
            isAdultsOnly = false,
            isAvailableOnline = false,
        )
    }

    /**
     * Measures the visible height against the list's edges. Example with a 200 px view and list
     * edges 100 to 1000: view top 900, bottom 1000 counts as bottom-clipped, gives 100 px, so
     * 100*100/200 = 50 and returns true. View top 100, bottom 180 gives 80 px, 40 percent, false.
     * Integer division rounds down.
     */
    private fun isViewHalfVisible(
        view: View,
        recyclerViewRect: Rect
    ): Boolean {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        val isOutOfBoundsBottom =
            rect.bottom >=
                    recyclerViewRect.bottom
        return ((if (isOutOfBoundsBottom) recyclerViewRect.bottom - rect.top else rect.bottom - recyclerViewRect.top)
            * 100 / view.height) >= 50
    }

    /**
     * Tracking runs before resolution, so the click is counted even when the link fails to
     * resolve. Unlike grid teasers, there is no voucher shortcut.
     */
    private fun onEmotionalTeaserClick(
        position: Int,
        data: EmotionalTeaserModel
    ) {
        viewModel
            .trackTeaserClick(
                "emotion_teaser",
                data.title,
                position
            )
        lifecycleScope
            .launch(Dispatchers.Main) {
                try {
                    navigateToDeepLink(deepLinkResolver.resolve(data.targetUrl))
                } catch (e: DeepLinkResolvingFailedException) {
                    Timber.d(e)
                }
            }
    }

    /**
     * replaceInStack is true when the item has a sponsored impression id. Success refreshes the
     * shared cart, and errors go to handleError.
     */
    private fun changeProductQuantity(
        item: ProductOverviewProductModel,
        quantity: Int,
        isQuantityIncrement: Boolean
    ) {
        viewModel
            .changeQuantity(
                product =
                item.slimProduct,
                quantity =
                quantity,
                selectedDisplayMode =
                getEffectiveDisplayMode,
                campaignIdToAttach = viewModel.createCampaignSource(
                    item.slimProduct.campaignTitle,
                    item.slimProduct.campaignId,
                    item.slimProduct.campaignType
                ),
                replaceInStack = item.sponsoredImpressionId.isNotEmpty(),
                isQuantityIncrement = isQuantityIncrement,
                onSuccess =
                {
                    mainViewModel.refreshCart()
                },
                onError =
                { error ->
                    handleError(
                        error
                    )
                },
            )
    }

    /**
     * Message errors show their text through the view model. IO and timeout errors open the
     * connectivity screen on the main dispatcher. Every other error is ignored.
     */
    private fun handleError(error: ShoppingCartError) {
        when (error) {
            is ShoppingCartError.Message -> {
                viewModel
                    .showError(
                        error.message
                    )
            }

            ShoppingCartError.IoError,
            ShoppingCartError.TimeoutError -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    navigateToDeepLink(ConnectivityErrorDeepLink())
                }
            }

            else -> {}
        }
    }

    private fun showDisclaimer(
        model: DisclaimerModel
    ) {
        // An empty disclaimer list opens nothing. Otherwise each entry's HTML content goes into
        // one dialog.
        if (model.disclaimerTexts.isNotEmpty()) {
            val disclaimers = model.disclaimerTexts.map { disclaimerText ->
                disclaimerText.htmlContent
            }
            navigateToDeepLink(DisclaimerDialogDeepLink(disclaimerTexts = disclaimers))
        }
    }

    private fun showHeaderTeaser(headerAndAnchor: HeaderTeaserModel) {
        // The header shows only when there are anchor links or a short title. With a title, the
        // toolbar also switches to teaser scrolling and shows that title.
        if (headerAndAnchor.anchorLinks.isNotEmpty() || headerAndAnchor.campaignShortTitle.isNotNullOrEmpty()) {
            anchorComposeView.setContent {
                val targetAnchor = viewModel.targetAnchor.observeAsState()
                anchorLinks(
                    anchorLinks = headerAndAnchor.anchorLinks,
                    onClick = { _, data, _ -> (data as? AnchorLinkModel)?.let(::onAnchorLinkClick) },
                    activeAnchorId = remember { derivedStateOf { targetAnchor.value.orEmpty() } }
                )
            }
            if (headerAndAnchor.campaignShortTitle.isNotNullOrEmpty()) {
                viewModel.teaserTitle.setValue(headerAndAnchor.campaignShortTitle)
                pageConfig.scrollBehavior.setValue(ScrollMode.SCROLL_TEASER)
                pageConfig.title.setValue(headerAndAnchor.campaignShortTitle)
            }
        }
    }

    private fun onAddToShoppingList(product: ProductOverviewProductModel) {
        // The shopping-list call runs on the Default dispatcher, off the main thread, with the
        // effective display mode.
        lifecycle.coroutineScope.launch(Dispatchers.Default) {
            viewModel.addToShoppingList(product, getEffectiveDisplayMode)
        }
    }

    /**
     * The banner click is tracked only after navigation succeeds. On a resolution failure it logs
     * and sends a debug Firebase event with the failing URL.
     */
    private fun onSponsoredBannerClick(banner: ProductOverviewSponsoredCampaignBannerModel) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                navigateToDeepLink(deepLinkResolver.resolve(banner.targetUrl))
                viewModel.trackSponsoredBannerClick(banner)
            } catch (e: DeepLinkResolvingFailedException) {
                Timber.d(e)
                firebaseUtils.trackEvent(
                    "debug_deeplink_error",
                    Bundle().putPairs("debug_deeplink_url" to banner.targetUrl)
                )
            }
        }
    }

    /**
     * Placeholder or empty products are ignored. Tracking launches asynchronously while navigation
     * to the detail page starts at once.
     */
    private fun onProductTapped(index: Int, item: ProductOverviewProductModel) {
        if (
            item
                .slimProduct
                .isNotEmpty()
        ) {
            lifecycleScope.launch {
                viewModel.trackProductClick(
                    item,
                    index,
                    getEffectiveDisplayMode
                )
            }
            openProductDetail(
                item.slimProduct
            )
        }
    }

    /**
     * The action list carries the product's campaign source, and the fashion flag comes from the
     * navigation arguments.
     */
    private fun openProductDetail(slimProduct: SlimProduct) {
        navigateToDeepLink(
            ProductDetailDeepLink(
                dataPath = slimProduct.dataPath,
                title = slimProduct.productName,
                actionList = viewModel.createCampaignSource(
                    slimProduct.campaignTitle,
                    slimProduct.campaignId,
                    slimProduct.campaignType
                ),
                isFromFashionCampaign = args.isFashionCampaign
            )
        )
    }
    /**
     * Uses the fashion-campaign origin when the arguments mark a fashion campaign, and the
     * product-overview origin otherwise.
     */
    private fun openProductVariant(item: SlimProduct) {
        navigateToDeepLink(
            ProductVariantDeepLink(
                id = item.productId,
                productName = item.productName,
                variantOrigin = if (args.isFashionCampaign) {
                    VariantOrigin.FASHION_CAMPAIGN_FROM_PO
                } else VariantOrigin.PRODUCT_OVERVIEW,
                actionList = viewModel.createCampaignSource(
                    item.campaignTitle,
                    item.campaignId,
                    item.campaignType
                )
            )
        )
    }
    private fun openSearch() {
        navigateToDeepLink(SearchDeepLink())
    }

    /**
     * The filter goes into the activity-scoped model before navigating, so the sort-and-filter
     * screen finds it already applied.
     */
    private fun openFilter(filter: FilterResult) {
        sortAndFilterViewModel.applyFilterFromOverview(filter)
        navigateToDeepLink(SortAndFilterDeepLink(true))
    }

    /**
     * Digital or adults-only products open the detail page. Products with variants open the
     * variant picker. Only the rest go straight to the cart. Example: a non-digital, non-adult
     * product with hasVariants true opens the variant picker.
     */
    private fun onAddToCart(item: ProductOverviewProductModel) {
        val product = item.slimProduct
        if (product.isDigital || item.isAdultsOnly) {
            openProductDetail(product)
        } else {
            if(product.hasVariants) {
                openProductVariant(product)
            } else {
                addProductToCart(item)
            }
        }
    }

    /**
     * Goes over every position from the first span's first visible item to the last span's last
     * visible item, with 0 used when an array is empty. Only items with a sponsored impression id
     * are checked.
     */
    private fun trackVisibleLanroVik(layoutManager : StaggeredGridLayoutManager, recyclerViewRect : Rect ) {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPositions(null).firstOrNull() ?: 0
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPositions(null).lastOrNull() ?: 0

        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            val item = adapter.getModelAt(position)

            // Only product and sponsored-banner models carry impression data. Any other model gets
            // empty values and is skipped by the check below.
            val (adId, adTrackingData) =
                when (item) {
                    is ProductOverviewProductModel -> {
                        item.sponsoredImpressionId to item.sponsoredImpressionPayload
                    }
                    is ProductOverviewSponsoredCampaignBannerModel -> {
                        item.sponsoredImpressionId to item.sponsoredImpressionPayload
                    }
                    else -> {
                        "" to ""
                    }
                }
            if (adId.isNotNullOrEmpty()) {
                // The view can be null for a position that is not laid out. Such positions get no
                // impression check.
                val sponsoredAdView = layoutManager.findViewByPosition(position)
                if (sponsoredAdView != null && isViewHalfVisible(sponsoredAdView, recyclerViewRect)) {
                    // Counts the impression only if the ad is still half visible after one second
                    lifecycleScope.launch {
                        delay(1000L)
                        // The view and the list bounds are the ones captured when the check was
                        // scheduled. Failing the second check cancels the impression instead of
                        // tracking it.
                        if (isViewHalfVisible(sponsoredAdView, recyclerViewRect)) {
                            viewModel.trackAdImpression(adId, adTrackingData)
                        } else {
                            viewModel.cancelAdImpression(adId)
                        }
                    }
                }
            }
        }
    }
    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the data-binding layout and wires the view model into it. The binding's
        // lifecycle owner is the view's, so bound LiveData stops with the view.
        val productOverviewBinding = FragmentProductOverviewBinding.inflate(layoutInflater, container, false)
        binding = productOverviewBinding
        productOverviewBinding.setViewModel(viewModel)
        productOverviewBinding.lifecycleOwner = viewLifecycleOwner
        // The view model observes the fragment's lifecycle, not the view's.
        lifecycle.addObserver(viewModel)

        rootView = productOverviewBinding.root
        // These lookups must happen here, because onViewCreated and every later step use the
        // lateinit views.
        productsRecyclerView = rootView.findViewById(R.id.productsRecyclerView)
        anchorComposeView = rootView.findViewById(R.id.compose_anchor_view)
        return productOverviewBinding.root
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // lifecycleScope uses the immediate main dispatcher, so adapter setup starts at once and
        // resumes after any suspension before the list is used.
        lifecycleScope.launch {
            adapter.displayMode = getEffectiveDisplayMode
            adapter.showSponsored = viewModel.isQuickAddToCartEnabled()
            adapter.showStock = featureToggles.getConfig(ConfigKey.IsMindshiftCheckout)
            adapter.loadingState = viewModel.isLoading
        }
        // Observers are registered before ensureCampaignModels starts loading, so the first
        // campaign emission is seen. setupRecyclerView then attaches the adapter.
        observeViewModel()
        observeFilters()
        ensureCampaignModels()
        setupRecyclerView()
        // The composition is disposed when the view tree's lifecycle is destroyed, matching the
        // fragment view rather than the fragment.
        anchorComposeView
            .setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
    }

    override
    fun onDestroyView() {
        // Dropping the binding here keeps the destroyed view from being held by the retained
        // fragment.
        binding = null
        super.onDestroyView()
    }

    // Serves a fixed list of placeholder items in a single initial page
    class PlaceholderDataSource(
        private val models: List<ProductOverviewModel>
    ) : PageKeyedDataSource<Int, ProductOverviewModel>() {

        /**
         * Empty, because loadInitial gives no previous key, so the paging library has nothing to
         * load before the first page.
         */
        override
        fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, ProductOverviewModel>
        ) {
        }

        /**
         * Empty for the same reason: the null next key from loadInitial ends the list.
         */
        override
        fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, ProductOverviewModel>
        ) {
        }

        override
        fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, ProductOverviewModel>
        ) {
            // Position 0 with a total count equal to the list size and no page keys leave
            // nothing before or after, so this first load is the only page the list ever gets.
            callback.onResult(
                models,
                0,
                models.size,
                null,
                null
            )
        }
    }
}
