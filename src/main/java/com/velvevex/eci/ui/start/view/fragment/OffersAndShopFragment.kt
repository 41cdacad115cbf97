/*
 * Shows a start page of campaigns, shop items, recommendations, recipes, shortcuts and other
 * teasers in a 12-span grid, and turns each click into deep-link navigation plus analytics events.
 * On each resume, OffersAndShopViewModel reads the span counts and loads the start items. LiveData
 * observers registered in onViewCreated push those items into the lazily built HomeAdapter and
 * copy the column counts into ObservableInt fields. The span lookup and the spacing decoration
 * read those same fields. The fragment acts as the adapter's click listener and is also handed to
 * the view model as a callback. The binding must be inflated in onCreateView before the grid is
 * set up and before any observer touches it.
 */
package com.velvevex.eci.ui.start.view.fragment

import app.analytics4.CustomDimensions
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableInt
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import navigation.args2.OffersAndShopFragmentArgs
import app.ui.base.BaseFragment
import app.ui.campaign.CampaignCallbacks
import app.cart3.ShoppingCartError
import com.velvevex.eci.service.viewstatemodel.EvreToModel
import com.velvevex.eci.service.viewstatemodel.mapper.toCampaignOverviewModel
import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel
import com.velvevex.eci.service.viewstatemodel.start.LanteDexStartItemModel
import com.velvevex.eci.service.viewstatemodel.start.StartItemModel
import com.velvevex.eci.ui.start.view.enums.OffersAndShopType
import com.velvevex.mobile.common.deeplink.campaign.CampaignOverviewDeepLink
import com.velvevex.mobile.common.deeplink.cart.CartDeepLink
import com.velvevex.mobile.common.deeplink.connectivity.ConnectivityErrorDeepLink
import com.velvevex.mobile.common.deeplink.exception.DeepLinkResolvingFailedException
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.intent.PDFIntent
import com.velvevex.mobile.common.deeplink.mapper.appfunction.isVoucherAppFunction
import com.velvevex.mobile.common.deeplink.product.BestsellerOverviewDeepLink
import com.velvevex.mobile.common.deeplink.product.LastSeenProductOverviewDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductOverviewDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductVariantDeepLink
import com.velvevex.mobile.common.deeplink.lantedex.LanteDexDeepLink
import com.velvevex.mobile.common.deeplink.shoppinglist.ShoppingListDeepLink
import com.velvevex.mobile.common.deeplink.staticpage.StaticPageDialogDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDialogDeepLink
import com.velvevex.mobile.model.local.ProductRecommendation
import com.velvevex.mobile.model.local.VariantOrigin
import com.velvevex.mobile.model.remote.ShortcutType
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import app.databinding.CampaignListBinding
import app.ui.decoration.MixedItemSpacingDecoration
import extensions.ifNotEmpty
import extensions.ifNotNullOrEmpty
import app.ui.helpers.StringUtils.isPdfUrl
import app.home.adapter.HomeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.offer.StartPageListener
import logging.Logger
import app.device.toAnalyticsProduct
import org.koin.android.ext.android.inject
import app.product2.ProductRecommendationItemViewModel
import recommendation.RecommendationAction
import app.resources.ColorResources
import res.StringResources
import app.search4.findCampaignGroupTitleById
import app.search4.launchDisclaimerFlow
import app.firebase.putPairs
import appsupport.JsonParser
import app.cart.hint.OffersAndShopViewModel

class OffersAndShopFragment : BaseFragment(), StartPageListener, CampaignCallbacks {

    /**
     * Assigned in onCreateView; scrollToTop checks isInitialized because it may be called before
     * the view exists.
     */
    private lateinit var binding: CampaignListBinding

    /**
     * Navigation arguments. Their type decides which start items load, the offer path for variant
     * links, and the campaign navigation mode in showCampaigns.
     */
    private val shopViewModel by navArgs<OffersAndShopFragmentArgs>()
    /**
     * Lazy, so the anchor argument is only read on first use in onCreate, when the fragment
     * already has its arguments.
     */
    private val trackingSource by lazy { shopViewModel.anchor }

    private val startViewModel: OffersAndShopViewModel by inject()

    private val recommendationViewModel: ProductRecommendationItemViewModel by inject()

    /**
     * Column counts start at 2, 1 and 1 and are replaced by the view model's span counts. Only
     * campaignColumns and shopColumns are read by the span lookup and the decoration.
     */
    private val offersColumns = ObservableInt(2)
    private val campaignColumns = ObservableInt(1)
    private val shopColumns = ObservableInt(1)

    /**
     * Last list delivered by the view model, kept so campaign group titles can be looked up for
     * tracking. It stays null until the first emission.
     */
    private var startItems: List<StartItemModel>? = null

    /**
     * Lazy, so the adapter is built on first access in setupRecyclerView, once the injected view
     * models and base-class utilities can be read.
     */
    private val adapter by lazy { createAdapter() }

    /**
     * Must run inside a coroutine, so every caller launches it in lifecycleScope. A failed
     * resolution is recorded and logged and navigation is skipped; other exceptions are not caught
     * here.
     */
    private suspend fun resolveDeepLink(targetUrl: String) {
        try {
            val destination = deepLinkResolver.resolve(targetUrl)
            navigateToDeepLink(destination)
        } catch (exp: DeepLinkResolvingFailedException) {
            firebaseUtils.recordException(exp)
            Logger.instance.d(exp)
        }
    }

    private fun observeViewModel() {
        // Each emission replaces the cached list and the adapter contents as a whole.
        startViewModel.getStartItems().observe(viewLifecycleOwner) { startItems ->
            this.startItems = startItems
            adapter.setItems(startItems!!)
        }

        // getContentIfNotHandled has to return true before the connectivity error screen opens;
        // otherwise the event is ignored.
        startViewModel.getFailureEvent().observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) {
                navigateToDeepLink(ConnectivityErrorDeepLink())
            }
        }

        // Posted so the list has been laid out first. The recycler view does not scroll itself
        // (nested scrolling is off), so the outer scroll view scrolls to the child's y offset. For
        // example, position 3 scrolls to the fourth laid-out child.
        startViewModel.anchorPosition.observe(viewLifecycleOwner) { position ->
            binding.listContainer.post {
                // getChildAt gives null for an index outside the laid-out children, and then no
                // scroll happens.
                val productsView = binding.recyclerView.getChildAt(position)
                if (productsView != null) {
                    binding.scrollView.post {
                        binding.scrollView.smoothScrollTo(0, productsView.y.toInt())
                    }
                }
            }
        }

        // Each span-count observer rebinds only when the value really changes, so the span lookup
        // is asked again with the new column count.
        startViewModel.getSpanCountSmall().observe(viewLifecycleOwner) {
            if (it != null && it != offersColumns.get()) {
                offersColumns.set(it)
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }

        startViewModel.getSpanCountMedium().observe(viewLifecycleOwner) {
            if (it != null && it != campaignColumns.get()) {
                campaignColumns.set(it)
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }

        startViewModel.getSpanCountLarge().observe(viewLifecycleOwner) {
            if (it != null && it != shopColumns.get()) {
                shopColumns.set(it)
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }

        // A non-empty message list starts a coroutine that clears the messages two seconds later
        // through setErrorMessage with no argument.
        startViewModel.getErrorMessages().observe(viewLifecycleOwner) { errorMessages ->
            errorMessages.ifNotEmpty {
                // messages are cleared again after two seconds
                lifecycleScope.launch {
                    delay(2000L)
                    startViewModel.setErrorMessage()
                }
            }
        }

        // The countdown starts only when the view model signals that the rating prompt should
        // show; onPause cancels it.
        startViewModel.shouldShowRatingPrompt().observe(viewLifecycleOwner) {
            if (it!!) {
                startViewModel.startCountdown()
            }
        }

        // Variant, sales-staggering and digital recommendations all open the variant screen with
        // home origin and the offer path for the current type. Other actions are ignored.
        recommendationViewModel.getEvents().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { action ->
                when (action) {
                    is RecommendationAction.VariantAction,
                    is RecommendationAction.SalesStaggeringAction,
                    is RecommendationAction.DigitalAction -> navigateToDeepLink(
                        ProductVariantDeepLink(
                            id = action.productRecommendation.productId,
                            variantOrigin = VariantOrigin.HOME,
                            actionList = "reco_home_bestseller",
                            offerType = startViewModel.getOfferTypePath(shopViewModel.type),
                        )
                    )
                    else -> {}
                }
            }
        }
    }

    /**
     * Message errors go into the error-message LiveData, so the observer above clears them after
     * two seconds. Timeout and IO errors post a dialog through the main view model.
     */
    private fun handleCartError(error: ShoppingCartError) {
        when (error) {
            is ShoppingCartError.Message -> startViewModel.setErrorMessage(error.message)
            is ShoppingCartError.TimeoutError,
            ShoppingCartError.IoError -> mainViewModel.postDialog()
        }
    }

    /**
     * Builds a 1-based position label, for example position 0 with title "Wine" gives "1 | Wine".
     * The group title is empty when no items are cached or the id is not found.
     */
    private fun trackCampaign(campaign: CampaignItemModel) {
        val fullTitle = "${campaign.positionInList + 1} | ${campaign.title}"
        val titleOverview = startItems?.findCampaignGroupTitleById(campaign.id).orEmpty()

        googleAnalyticsUtils.saveCustomDimensions(
            key = "TRACKING_PRODUCT_OVERVIEW",
            value = CustomDimensions(
                warehouseId = titleOverview,
                positionTeaserHomeScreen = fullTitle,
            ),
        )
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
        // Twelve spans split evenly into 1, 2, 3, 4, 6 or 12 columns. For example, campaignColumns
        // 3 gives each campaign 12 / 3 = 4 spans.
        val layoutManager = GridLayoutManager(recyclerView.context, 12)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // most view types fill the whole row, the campaign groups share it by column count
            override fun getSpanSize(position: Int): Int = when (val viewType = adapter.getItemViewType(position)) {
                // These view types always take the full 12-span row.
                0, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 14, 15, 16, 18, 19, 20, 21 -> layoutManager.spanCount
                // Integer division: with a column count of 5, each item gets 2 spans, so six items
                // fit in one row.
                2 -> layoutManager.spanCount / campaignColumns.get()
                12 -> layoutManager.spanCount / shopColumns.get()
                else -> error("Unsupported ViewType: $viewType")
            }
        }
        recyclerView.layoutManager = layoutManager
        val context = recyclerView.context
        // The decoration gets the same ObservableInt instances, so its spacing follows column
        // changes without being replaced.
        recyclerView.addItemDecoration(
            MixedItemSpacingDecoration(
                context,
                layoutManager,
                campaignColumns,
                shopColumns,
            )
        )
    }

    /**
     * Jumps without animation to the top of the outer scroll view, which holds the list.
     */
    fun scrollToTop() {
        if (!::binding.isInitialized) return
        binding.scrollView.scrollTo(0, 0)
    }

    /**
     * Hides the refresh indicator right after starting the load, without waiting for the items to
     * arrive.
     */
    private fun refreshData(layout: SwipeRefreshLayout) {
        startViewModel.loadStartItems(shopViewModel.type)
        layout.isRefreshing = false
    }

    private fun setupSwipeRefresh() {
        val layoutContainer = binding.refreshLayout
        layoutContainer.setColorSchemeResources(ColorResources.refreshIndicator)
        layoutContainer.setOnRefreshListener { refreshData(layoutContainer) }
    }

    /**
     * Wires every teaser click to a navigation target plus the matching tracking call; the
     * fragment itself serves as the offer-and-shop click listener.
     */
    private fun createAdapter() = HomeAdapter(
        googleAnalyticsUtils = googleAnalyticsUtils,
        firebaseUtils = firebaseUtils,
        translationUtils = stringProvider,
        useRecommandationRedesign = recommendationViewModel.isRecommendationRedesignEnabled(),
        offerAndShopClickListener = this,
        onAddLastSeenProductToShoppingList = { lastSeenProduct ->
            startViewModel.toggleProductOnShoppingList(lastSeenProduct)
        },
        onShowAllLastSeenProducts = {
            navigateToDeepLink(
                LastSeenProductOverviewDeepLink()
            )
            startViewModel.trackLastSeenShowAll()
        },
        onClickLastSeenProduct = { lastSeenProduct ->
            navigateToDeepLink(
                ProductDetailDeepLink(
                    id = lastSeenProduct.productId,
                    title = lastSeenProduct.title,
                    actionList = "reco_home_last_seen",
                    hasVariants = true,
                )
            )
            startViewModel.trackLastSeenClick(lastSeenProduct)
        },
        onClickMarketingMessage = { targetUrl ->
            lifecycleScope.launch(Dispatchers.Main) {
                // Voucher app-function URLs are handed to the main view model; any other URL is
                // resolved as a deep link. The click is tracked afterwards, in the same coroutine.
                if (targetUrl.isVoucherAppFunction()) {
                    mainViewModel.postVoucher(targetUrl)
                } else {
                    resolveDeepLink(targetUrl)
                }
                startViewModel.trackMarketingLayerClick(targetUrl)
            }
        },
        onClickWebLink = { url ->
            navigateToDeepLink(
                WebViewDeepLink(
                    url = url,
                )
            )
        },
        onClickWebDialogLink = { url ->
            navigateToDeepLink(
                WebViewDialogDeepLink(
                    url = url,
                )
            )
        },
        onClickDealOfTheDay = { startDealOfTheDayModel ->
            navigateToDeepLink(
                ProductDetailDeepLink(
                    id = startDealOfTheDayModel.productId,
                    title = startDealOfTheDayModel.title,
                )
            )
            googleAnalyticsUtils.trackEvent(
                category = "deal_of_the_day",
                action = "click",
                label = startDealOfTheDayModel.productId.toString(),
            )
            firebaseUtils.trackEvent(
                "deal_of_the_day",
                Bundle().putPairs(
                    "product_id" to startDealOfTheDayModel.productId.toString(),
                ),
            )
        },
        onClickRecipe = { model ->
            navigateToDeepLink(
                WebViewDeepLink(
                    title = model.title,
                    url = model.url,
                    sticky = true,
                    showShareButton = false,
                    showToolbar = true,
                    isRecipe = true,
                )
            )
            startViewModel.trackRecipeTeaserClick(model.title)
        },
        onClickShowAllRecipes = { url ->
            navigateToDeepLink(
                WebViewDeepLink(
                    url = url,
                    sticky = true,
                    showShareButton = false,
                    showToolbar = true,
                    isRecipe = true,
                )
            )
            startViewModel.trackRecipeTeaserClick(showAll = true)
        },
        onClickCountdown = { nameOfCountdown, targetUrl ->
            lifecycleScope.launch(Dispatchers.Main) {
                // The countdown click is tracked before navigation, unlike the marketing layer,
                // which tracks after it.
                startViewModel.trackCountdownClick(nameOfCountdown)

                if (targetUrl.isVoucherAppFunction()) {
                    mainViewModel.postVoucher(targetUrl)
                } else {
                    resolveDeepLink(targetUrl)
                }
            }
        },
        onClickInspirationTeaser = { type, title, targetUrl ->
            targetUrl.ifNotNullOrEmpty { url ->
                lifecycleScope.launch { resolveDeepLink(url) }
                // Tracking runs at once, without waiting for the launched resolution; null or
                // empty URLs skip both navigation and tracking.
                startViewModel.trackInspirationTeaserClick(type, title, url)
            }
        },
        onShortcutItemClickListener = { shortcutItemModel ->
            lifecycleScope.launch(Dispatchers.Main) {
                // Deal-of-the-day and wine shortcuts resolve the server-given URL. Cart,
                // bestseller, wish-list and last-seen shortcuts open fixed screens. Every handled
                // type logs its own Firebase event first, and unlisted types do nothing.
                when (shortcutItemModel.type) {
                    ShortcutType.DEAL_OF_THE_DAY -> {
                        firebaseUtils.trackEvent("shortcut_tab_dotd")
                        resolveDeepLink(shortcutItemModel.url)
                    }
                    ShortcutType.WINE_AND_SPIRITS -> {
                        firebaseUtils.trackEvent("shortcut_tab_wine")
                        resolveDeepLink(shortcutItemModel.url)
                    }
                    ShortcutType.CART -> {
                        firebaseUtils.trackEvent("shortcut_tab_cart")
                        navigateToDeepLink(CartDeepLink())
                    }
                    ShortcutType.BESTSELLER -> {
                        firebaseUtils.trackEvent("shortcut_tab_bestseller")
                        navigateToDeepLink(BestsellerOverviewDeepLink(shortcutItemModel.title))
                    }
                    ShortcutType.WISH_LIST -> {
                        firebaseUtils.trackEvent("shortcut_tab_wishlist")
                        navigateToDeepLink(ShoppingListDeepLink())
                    }
                    ShortcutType.LAST_SEEN -> {
                        firebaseUtils.trackEvent("shortcut_tab_lastseen")
                        navigateToDeepLink(LastSeenProductOverviewDeepLink())
                    }
                    else -> {}
                }
            }
        },
    )

    /**
     * Opens the product overview for the campaign's data path and carries over its display mode
     * and whether that mode may be changed.
     */
    override fun onCampaignClick(campaignItemModel: CampaignItemModel) {
        navigateToDeepLink(
            ProductOverviewDeepLink(
                dataPath = campaignItemModel.dataPath,
                containerItemDisplayMode = campaignItemModel.productItemDisplayMode.value,
                containerItemDisplayModeChangeIsPossible = campaignItemModel.isProductItemDisplayModeChangePossible,
            )
        )
    }

    /**
     * Navigation is launched asynchronously, so the content-link click is tracked before
     * resolution finishes.
     */
    override fun openLink(title: String, url: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            resolveDeepLink(url)
        }
        startViewModel.trackContentLinkClick(title, url)
    }

    /**
     * Digital products, products with variants and products with energy labels are passed to the
     * recommendation view model instead of being added directly. All others go straight into the
     * cart, with "/onlineshop/" as source for the OnlineShop type and an empty source otherwise.
     */
    override fun onAddToCart(productRecommendation: ProductRecommendation, position: Int) {
        when {
            productRecommendation.isDigital ||
                productRecommendation.hasVariants ||
                productRecommendation.hasEnergyLabels -> {
                recommendationViewModel.selectRecommendation(productRecommendation)
            }
            else -> startViewModel.addBestsellerToCart(
                slimProduct = productRecommendation.slimProduct,
                position = position,
                bestSellerAddToCartFrom = if (shopViewModel.type == OffersAndShopType.OnlineShop) "/onlineshop/" else "",
                onSuccess = {
                    mainViewModel.closeAndFinish()
                    startViewModel.trackAddToCartHome()
                },
                onError = { error -> handleCartError(error) },
            )
        }
    }

    override fun onProductClick(productRecommendation: ProductRecommendation, position: Int) {
        navigateToDeepLink(
            ProductDetailDeepLink(
                erp = productRecommendation.slimProduct.productErp,
                dataPath = productRecommendation.slimProduct.dataPath,
                title = productRecommendation.slimProduct.productName,
                bestsellerAddToCart = "reco_home_bestseller",
                openCart = true,
            )
        )
        // position + 1 makes the analytics position 1-based, like the campaign tracking above.
        googleAnalyticsUtils.trackRecommendationEvent(
            name = "reco_home_bestseller",
            product = productRecommendation.slimProduct.toAnalyticsProduct(position + 1),
            customDimensions = CustomDimensions(
                customDimension93 = productRecommendation.trackingBestsellerPositionAndTitle,
            ),
        )
    }

    /**
     * Toggles the recommendation on the shopping list, then passes the resulting state and product
     * id on so the last-seen favorites stay consistent.
     */
    override fun onFavoriteClick(productRecommendation: ProductRecommendation) {
        recommendationViewModel.toggleShoppingList(productRecommendation, true) { isOnShoppingList, productId ->
            startViewModel.updateLastSeenFavorites(isOnShoppingList, productId)
        }
    }

    /**
     * Tracks the app-linking click in both Google Analytics and Firebase with the target title,
     * then starts the disclaimer flow with the view model's disclaimer.
     */
    override fun accept(evreToModel: EvreToModel) {
        googleAnalyticsUtils.trackEvent("app_linking", "click", evreToModel.title)
        firebaseUtils.trackEvent(
            "app_linking",
            Bundle().putPairs(
                "link_target" to evreToModel.title,
            ),
        )

        launchDisclaimerFlow(this, evreToModel, startViewModel.lidlPlusDisclaimer, stringProvider)
    }

    /**
     * The dialog title is always the same translated static-page title; only the page type varies.
     */
    override fun onStaticPageClick(staticPageType: StaticPageType) {
        navigateToDeepLink(
            StaticPageDialogDeepLink(
                type = staticPageType.value,
                title = stringProvider.getTranslatedString(StringResources.staticPageTitle),
            ),
        )
    }

    override fun openUrl(url: String) {
        navigateToDeepLink(WebViewDeepLink(url = url))
    }

    override fun onStartItemClick(startItem: StartItemModel) {
        startViewModel.onStartItemSelected(startItem, offersAndShopViewModelCallback = this)
    }

    /**
     * Saves the recommendation layout state and rereads span counts for the new configuration;
     * changed counts reach the grid through the span observers.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapter.saveRecoLayoutState()
        startViewModel.readSpanCounts(context)
    }

    // region Fragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the anchor argument to the view model here, before onResume triggers the first
        // load.
        startViewModel.anchorId = trackingSource
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lifecycle owner is set so LiveData bound in the layout updates, and pending bindings
        // run before the grid is set up.
        binding = CampaignListBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@OffersAndShopFragment
            setListModel(startViewModel)
            executePendingBindings()
        }
        // Must follow the binding assignment, because setupRecyclerView reads binding.
        setupRecyclerView()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Keeps the recommendation layout state so it can be restored, and stops the rating
        // countdown while the page is not visible.
        adapter.saveRecoLayoutState()

        startViewModel.cancelCountdown()
    }

    override fun onResume() {
        super.onResume()
        // Span counts and items reload on every resume, including the return from any screen
        // opened here.
        startViewModel.readSpanCounts(context)
        startViewModel.loadStartItems(shopViewModel.type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSwipeRefresh()
        // Last-seen products load once per view creation, while start items load on each resume.
        startViewModel.loadLastSeenProducts()
        // Observers use viewLifecycleOwner, so they are removed with the view and registered again
        // when a new view is created.
        observeViewModel()
    }
    // endregion

    override fun onCampaignDetails(campaignItemModel: CampaignItemModel) {
        // Stores the group title under the campaign-overview key before navigating, so the target
        // screen can read it.
        val titleOverview = startItems?.findCampaignGroupTitleById(campaignItemModel.id).orEmpty()
        googleAnalyticsUtils.saveCustomDimensions(
            key = "TRACKING_CAMPAIGN_OVERVIEW",
            value = CustomDimensions(warehouseId = titleOverview),
        )
        navigateToDeepLink(
            CampaignOverviewDeepLink(
                campaignId = campaignItemModel.id,
                campaignTitle = campaignItemModel.shortTitle,
            ),
        )
    }

    /**
     * Handled the same way as onStartItemClick, with the fragment passed as callback.
     */
    override fun onCampaignItemClick(campaignItemModel: CampaignItemModel) {
        startViewModel.onStartItemSelected(campaignItemModel, offersAndShopViewModelCallback = this)
    }

    /**
     * An empty list does nothing. Otherwise the first campaign is tracked. The Offers type sends
     * all campaigns as JSON overview models; other types open only the first campaign's id.
     */
    override fun showCampaigns(campaignItemModels: List<CampaignItemModel>) {
        lifecycleScope.launch {
            if (campaignItemModels.isNotEmpty()) {
                trackCampaign(campaignItemModels[0])

                if (shopViewModel.type == OffersAndShopType.Offers) {
                    val campaignsJson = JsonParser.toJson(
                        campaignItemModels.map { it.toCampaignOverviewModel() }
                    )

                    navigateToDeepLink(
                        ProductOverviewDeepLink(campaignOverviewModelsJson = campaignsJson)
                    )
                } else {
                    navigateToDeepLink(
                        ProductOverviewDeepLink(campaignId = campaignItemModels[0].id)
                    )
                }
            }
        }
    }

    /**
     * When the dedicated recall feature is enabled, its screen opens. Otherwise the first recall's
     * URL opens: PDFs through an activity intent and other URLs in a web view.
     */
    override fun onRecallClick(lanteDexStartItemModel: LanteDexStartItemModel) {
        val isLanteDexEnabled = startViewModel.isLanteDexEnabled()

        if (isLanteDexEnabled) {
            navigateToDeepLink(LanteDexDeepLink())
        } else {
            val lanteDexModel = lanteDexStartItemModel.productRecalls.firstOrNull()
            // No recalls, or a null or empty URL, opens nothing, but the click is still tracked
            // below.
            lanteDexModel?.pdfUrl.ifNotNullOrEmpty { url ->
                if (isPdfUrl(url)) {
                    startActivity(PDFIntent(url, Intent.FLAG_ACTIVITY_NEW_TASK))
                } else {
                    navigateToDeepLink(
                        WebViewDeepLink(url = url)
                    )
                }
            }
        }
        startViewModel.trackLanteDexClick()
    }
}
