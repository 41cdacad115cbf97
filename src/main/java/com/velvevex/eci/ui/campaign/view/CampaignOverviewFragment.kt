/*
 * Shows one level of a campaign tree as a RecyclerView list and turns taps on campaigns, products
 * and static pages into navigation. The navigation arguments supply the current campaign and a
 * JSON chain of the campaigns passed on the way here. onResume asks CampaignOverviewViewModel to
 * load or show that campaign, and onViewCreated observes its item, title, error and navigation
 * LiveData. Navigation choices come back as one-shot CampaignOverviewStatus events, which the
 * forward and navigate methods turn into deep links that carry the parent chain on to the next
 * screen. Recommendation rows go through ProductRecommendationItemViewModel, whose events open the
 * variant screen.
 */
package com.velvevex.eci.ui.campaign.view

import app.analytics4.CustomDimensions
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.SlideItemAnimator
import app.ui.base.BaseFragment
import campaignoverview.CampaignOverviewStatus
import campaign.overview.CampaignOverviewViewModel
import campaign.view.CampaignOverviewAdapter
import campaign.view.CampaignOverviewFragmentArgs
import campaign.view.CampaignOverviewListener
import app.cart3.ShoppingCartError
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.eci.service.viewstatemodel.campaign.parseCampaignOverviewModels
import com.velvevex.mobile.common.deeplink.campaign.CampaignOverviewDeepLink
import com.velvevex.mobile.common.deeplink.connectivity.ConnectivityErrorDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductOverviewDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductVariantDeepLink
import com.velvevex.mobile.common.deeplink.product.SearchDeepLink
import com.velvevex.mobile.common.deeplink.staticpage.StaticPageDialogDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import com.velvevex.mobile.model.local.ContainerItemDisplayMode
import com.velvevex.mobile.model.local.ProductRecommendation
import com.velvevex.mobile.model.local.VariantOrigin
import com.velvevex.mobile.model.remote.ProductRecommendationType
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import app.databinding.RecyclerListBinding
import app.device.getDisplayMetrics
import app.device.toAnalyticsProduct
import helpers.dpToPxRounded
import app.ui.helpers.ifNotEmpty
import app.ui.helpers.isNotNullOrEmpty
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import app.product2.ProductRecommendationItemViewModel
import recommendation.RecommendationAction
import resources.R
import appsupport.JsonParser
import app.ui.helpers.StringUtils
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel

class CampaignOverviewFragment : BaseFragment(), CampaignOverviewListener {
    /**
     * Navigation arguments, resolved on first access of value; they carry the campaign id, title,
     * data path and the JSON of the campaigns visited before this one.
     */
    private val campaignViewModelLazy = navArgs<CampaignOverviewFragmentArgs>()
    /**
     * Set in onCreateView and read in onViewCreated, so it must not be touched before the view
     * exists.
     */
    private lateinit var dataBinding: RecyclerListBinding

    /**
     * Model of the campaign this screen was opened for, built once from the arguments; it is the
     * parent passed to showCampaign when no id is given, and its title feeds the tracking path in
     * onProductClick.
     */
    private val defaultModel by lazy {
        CampaignOverviewModel(
            id = campaignViewModelOf().campaignId,
            title = campaignViewModelOf().campaignTitle,
            dataPath = campaignViewModelOf().campaignDataPath
        )
    }

    /**
     * Chain of earlier campaign levels decoded from the argument JSON; copies of it go to the view
     * model on each call that needs the path.
     */
    private val campaignModels by lazy {
        campaignViewModelOf().previousCampaignOverviewsJson.parseCampaignOverviewModels()
    }

    private val overviewViewModelLazy = koinViewModel<CampaignOverviewViewModel>()

    private val recommendationViewModelLazy = koinViewModel<ProductRecommendationItemViewModel>()

    /**
     * Created with an empty list on first use; rows arrive later through the campaignItems
     * observer. The redesign flag is read once at creation, so a later change does not affect this
     * adapter.
     */
    private val adapterLazy = lazy {
        CampaignOverviewAdapter(
            emptyList(),
            googleAnalyticsUtils = trackerOf(),
            clickListener = this,
            useRecommandationRedesign = recommendationViewModelOf().isRecommendationRedesignEnabled()
        )
    }

    /**
     * Short accessors over the lazy delegates and the fields inherited from BaseFragment.
     */
    private fun campaignViewModelOf() = campaignViewModelLazy.value
    private fun adapterOf() = adapterLazy.value
    private fun trackerOf() = googleAnalyticsUtils
    private fun screenConfigOf() = pageConfig
    private fun cartManagerOf() = mainViewModel
    private fun recommendationViewModelOf() = recommendationViewModelLazy.value

    /**
     * The forward methods are the entry points used by the observers and callbacks; each hands its
     * argument to the matching navigate method or to handleError without extra logic.
     */
    private fun forwardCampaignOverview(campaignOverviewStatus: CampaignOverviewStatus.Campaign) {
        navigateToCampaignOverview(campaignOverviewStatus = campaignOverviewStatus)
    }

    private fun forwardConnectivityError() {
        navigateToConnectivityError()
    }

    private fun forwardProductOverview(campaignOverviewModel: CampaignOverviewModel) {
        navigateToProductOverview(campaignOverviewModel = campaignOverviewModel)
    }

    private fun forwardSearch() {
        navigateToSearch()
    }

    private fun forwardCampaignByDataPath(campaignByDataPathStatus: CampaignOverviewStatus.CampaignByDataPath) {
        navigateToCampaignByDataPath(campaignByDataPathStatus)
    }

    private fun forwardWebView(webViewStatus: CampaignOverviewStatus.WebView) {
        navigateToWebView(webViewStatus)
    }

    private fun forwardError(error: ShoppingCartError) {
        handleError(error)
    }

    /**
     * Opens another overview for a child campaign; the campaigns list in the status is serialized
     * to JSON so that the new screen's campaignModels holds the path down to it.
     */
    private fun navigateToCampaignOverview(campaignOverviewStatus: CampaignOverviewStatus.Campaign) {
        navigateToDeepLink(
            CampaignOverviewDeepLink(
                campaignId = campaignOverviewStatus.campaign.id,
                campaignTitle = campaignOverviewStatus.campaign.title,
                previousCampaignOverviewsJson = JsonParser.toJson(campaignOverviewStatus.campaigns)
            )
        )
    }

    private fun navigateToConnectivityError() {
        navigateToDeepLink(ConnectivityErrorDeepLink())
    }

    private fun navigateToProductOverview(campaignOverviewModel: CampaignOverviewModel) {
        // Headers list the titles from the root to the target campaign; for example, earlier
        // titles Home and Mode with target Shirts give Home, Mode, Shirts, which matches the mode
        // check and makes isRecipes true.
        val headers = ArrayList(
            campaignModels.map { model ->
                model.title
            }
        ).apply {
            add(campaignOverviewModel.title)
        }
        // A campaign titled "mode" anywhere in the navigation path marks a special category
        val headerTitle = headers.find { it.lowercase() == "mode" }
        val isRecipes = headerTitle.isNotNullOrEmpty()
        // Only that special category is switched to the small grid, and only when the view model
        // reports the small layout; the passed model is changed in place before its mode is read
        // below.
        if (overviewViewModelLazy.value.isSmallGridLayout() && isRecipes)
            campaignOverviewModel.containerItemDisplayMode = ContainerItemDisplayMode.SMALL

        navigateToDeepLink(
            ProductOverviewDeepLink(
                campaignId = campaignOverviewModel.id,
                dataPath = campaignOverviewModel.dataPath,
                isFashionCampaign = isRecipes,
                containerItemDisplayMode = campaignOverviewModel.containerItemDisplayMode.value,
                containerItemDisplayModeChangeIsPossible = campaignOverviewModel.containerItemDisplayModeChangeIsPossible,
            )
        )
    }

    private fun navigateToSearch() {
        navigateToDeepLink(SearchDeepLink())
    }

    /**
     * Opens a campaign found by data path rather than by id and passes no earlier chain; the back
     * stack is popped to popUpDestination, which itself stays, so back returns there instead of to
     * this screen.
     */
    private fun navigateToCampaignByDataPath(campaignByDataPathStatus: CampaignOverviewStatus.CampaignByDataPath) {
        val dataPath = campaignByDataPathStatus.campaign.dataPath
        val campaignTitle = campaignByDataPathStatus.campaign.title
        navigateToDeepLink(
            deepLinkDestination = CampaignOverviewDeepLink(
                campaignDataPath = dataPath,
                campaignTitle = campaignTitle
            ),
            navOptions = NavOptions.Builder().setPopUpTo(R.id.popUpDestination, false).build()
        )
    }

    private fun navigateToWebView(webViewStatus: CampaignOverviewStatus.WebView) {
        // A status without a URL is dropped and no screen opens.
        val url = webViewStatus.url ?: return
        navigateToDeepLink(deepLinkDestination = WebViewDeepLink(url = url))
    }

    private fun handleError(error: ShoppingCartError) {
        // Message errors go to the view model's error messages, which the observer in
        // onViewCreated resets after two seconds; timeout and IO errors post a dialog through the
        // main view model; every other error is ignored. TimeoutError is matched by type while
        // IoError is compared by equality.
        when (error) {
            is ShoppingCartError.Message -> {
                overviewViewModelLazy.value.setErrorMessage(error.message)
            }
            is ShoppingCartError.TimeoutError, ShoppingCartError.IoError -> {
                mainViewModel.postDialog()
            }
            else -> {}
        }
    }

    override fun onCampaignClicked(campaignOverviewModel: CampaignOverviewModel) {
        // The view model decides where the tap leads and reports it as a navigation event, using
        // its current model as the parent and a copy of the chain.
        overviewViewModelLazy.value.navigateToCampaign(
            campaignOverviewModel = campaignOverviewModel,
            parentCampaignOverviewModel = overviewViewModelLazy.value.getCampaignOverviewModel(),
            previousCampaignOverviewModelList = campaignModels.toList()
        )
    }

    override fun onCampaignLinkClicked(campaignOverviewModel: CampaignOverviewModel) {
        // Used for links to an earlier level; the result comes back through navigationEvents,
        // where a Back status pops the stack.
        overviewViewModelLazy.value.navigateBack(
            campaignOverviewModel = campaignOverviewModel,
            previousCampaignOverviewModelList = campaignModels.toList()
        )
    }

    override fun onCampaignActionClicked(campaignOverviewModel: CampaignOverviewModel) {
        // Tracks the show-all tap, then opens the product overview directly instead of going
        // through the view model's events.
        overviewViewModelLazy.value.trackShowAllProducts(campaignOverviewModel.title)
        navigateToProductOverview(campaignOverviewModel = campaignOverviewModel)
    }

    override fun onProductClick(productRecommendation: ProductRecommendation, position: Int) {
        // The sanitized title of the current campaign, wrapped in slashes, serves both as the
        // add-to-cart source on the detail page and as the tracked product list name.
        val campaignName = "/" + StringUtils.sanitizeUrlPath(defaultModel.title) + "/"
        navigateToDeepLink(
            ProductDetailDeepLink(
                erp = productRecommendation.slimProduct.productErp,
                dataPath = productRecommendation.slimProduct.dataPath,
                title = productRecommendation.slimProduct.productName,
                actionList = "reco_home_bestseller",
                bestsellerAddToCart = campaignName,
                isFromRecommendation = true
            )
        )

        // The tracking action depends on the recommendation type, and the adapter's zero-based
        // position is reported one-based, so the first row is sent as position 1.
        trackerOf().trackCartEvent(
            action = when (productRecommendation.type) {
                ProductRecommendationType.RECOMMENDATION -> "reco_pdp_products"
                ProductRecommendationType.CROSSSELLING -> "reco_pdp_cross"
                ProductRecommendationType.CATEGORY_BESTSELLER -> "reco_pdp_bestseller"
                ProductRecommendationType.BRAND -> "reco_pdp_bestseller_category"
            },
            product = productRecommendation.slimProduct.toAnalyticsProduct(position = position + 1),
            customDimensions = CustomDimensions(
                customDimension93 = productRecommendation.trackingBestsellerPositionAndTitle
            ),
            productActionList = campaignName
        )
    }

    override fun onFavoriteClick(productRecommendation: ProductRecommendation) {
        recommendationViewModelOf().toggleShoppingList(
            productRecommendation = productRecommendation
        )
    }

    override fun onAddToCart(productRecommendation: ProductRecommendation, position: Int) {
        // Products that are digital, have variants or carry energy labels are not put straight
        // into the cart; they are handed to the recommendation view model, whose event is handled
        // at the end of onViewCreated and opens the variant screen.
        val hasDifferentAction = productRecommendation.isDigital ||
                productRecommendation.hasVariants ||
                productRecommendation.hasEnergyLabels

        if (!hasDifferentAction) {
            // On success the shared cart is refreshed; failures go through forwardError to
            // handleError.
            overviewViewModelLazy.value.addProductToCart(
                slimProduct = productRecommendation.slimProduct,
                title = productRecommendation.title,
                bestsellerPosition = position,
                onSuccess = {
                    cartManagerOf().refreshCart()
                },
                onError = ::forwardError
            )
        } else {
            recommendationViewModelOf().selectRecommendation(productRecommendation = productRecommendation)
        }

        // Tracked in both branches and at once, whether or not the product is actually added.
        overviewViewModelLazy.value.trackAddToCartFromPo()
    }

    override fun createPageConfig(): ToolbarModel {
        return ToolbarModel.Builder()
            .setTitleResId(R.string.campaignOverviewTitle)
            .enableNavigationButton()
            .setMenu(R.menu.search_menu) {
                forwardSearch()
                return@setMenu false
            }
            .setScrollBehavior(ScrollMode.SCROLL_OUT)
            .build()
    }

    override fun onStaticPageClicked(staticPageType: StaticPageType) {
        navigateToDeepLink(
            deepLinkDestination = StaticPageDialogDeepLink(
                type = staticPageType.value,
                title = stringProvider.getTranslatedString(R.string.staticPageDialogTitle)
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Binding the view model and setting the lifecycle owner lets layout expressions follow
        // its LiveData.
        dataBinding = RecyclerListBinding.inflate(inflater, container, false).apply {
            setListModel(overviewViewModelLazy.value)
            lifecycleOwner = this@CampaignOverviewFragment
        }
        return dataBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen tracks the category again and
        // reloads its content.
        with(overviewViewModelLazy.value) {
            trackCategoryClick(
                campaignOverviewModel = defaultModel,
                previousCampaignOverviewModelList = campaignModels.toList()
            )
            when {
                // A campaign id in the arguments means the content is fetched by id; without one,
                // the default model built from title and data path is shown.
                campaignViewModelOf().campaignId.isNotNullOrEmpty() -> {
                    loadCampaign(
                        campaignId = campaignViewModelOf().campaignId,
                        previousCampaignOverviewModelList = campaignModels.toList()
                    )
                }
                else -> {
                    showCampaign(
                        parentCampaignOverviewModel = defaultModel,
                        previousCampaignOverviewModelList = campaignModels.toList()
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.recyclerView.apply {
            adapter = adapterOf()
            layoutManager = LinearLayoutManager(context)
            isVerticalFadingEdgeEnabled = false
            addItemDecoration(SpacingItemDecoration())
            itemAnimator = SlideItemAnimator(
                AccelerateDecelerateInterpolator(),
                context.getDisplayMetrics().heightPixels
            )
        }

        overviewViewModelLazy.value.campaignItems.observe(viewLifecycleOwner) { items ->
            if (items != null) {
                // Read before setItems replaces the list, because the removal notification below
                // needs the number of rows still on screen.
                val previousCount = adapterOf().itemCount
                adapterOf().setItems(items)
                // Every emission removes the rows shown before and is reported as an insertion of
                // the whole list at position 0, which is what the SlideItemAnimator animates in.
                adapterOf().notifyItemRangeRemoved(0, previousCount)
                adapterOf().notifyItemRangeInserted(0, adapterOf().itemCount)
            }
        }

        overviewViewModelLazy.value.navigationEvents.observe(viewLifecycleOwner) { event ->
            when (val status = event?.getContentIfNotHandled()) {
                is CampaignOverviewStatus.Campaign -> {
                    forwardCampaignOverview(status)
                }
                is CampaignOverviewStatus.ProductOverview -> {
                    forwardProductOverview(status.campaignOverviewModel)
                }
                is CampaignOverviewStatus.WebView -> {
                    forwardWebView(status)
                }
                is CampaignOverviewStatus.ConnectivityError -> {
                    forwardConnectivityError()
                }
                is CampaignOverviewStatus.CampaignByDataPath -> {
                    forwardCampaignByDataPath(status)
                }
                is CampaignOverviewStatus.Back -> {
                    // The range is inclusive, so navigateUp runs count plus one times; a count of
                    // 1 navigates up twice.
                    for (index in 0..status.count) {
                        findNavController().navigateUp()
                    }
                }
                else -> {}
            }
        }

        // Campaign titles from the view model replace the fixed toolbar title set in
        // createPageConfig.
        overviewViewModelLazy.value.title.observe(viewLifecycleOwner) { title ->
            screenConfigOf().title.value = title
        }

        overviewViewModelLazy.value.getErrorMessages().observe(viewLifecycleOwner) { errorMessages ->
            errorMessages.ifNotEmpty {
                // Each non-empty emission starts a coroutine in the fragment's lifecycleScope that
                // calls setErrorMessage with no argument after 2000 ms; several messages in a row
                // start several such coroutines.
                lifecycleScope.launch {
                    delay(2000L)
                    overviewViewModelLazy.value.setErrorMessage()
                }
            }
        }

        recommendationViewModelOf().getEvents().observe(viewLifecycleOwner) { event ->
            val action = event?.getContentIfNotHandled()
            // Only variant, sales staggering and digital actions open the variant screen; other
            // actions and events already handled are ignored here.
            if (action != null && (action is RecommendationAction.VariantAction ||
                        action is RecommendationAction.SalesStaggeringAction ||
                        action is RecommendationAction.DigitalAction)
            ) {
                navigateToDeepLink(
                    ProductVariantDeepLink(
                        id = action.productRecommendation.productId,
                        productName = action.productRecommendation.title,
                        variantOrigin = VariantOrigin.RECOMMENDATION
                    )
                )
            }
        }
    }

    /**
     * Gives rows of view types 0 and 4 an 8 dp margin on both sides and below, and above only for
     * the first row; rows of every other view type get no offsets from it.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Converted to pixels once, when the decoration is created.
         */
        private val spacing: Int = dpToPxRounded(8)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val position = parent.getChildAdapterPosition(view)
            val viewType = parent.adapter?.getItemViewType(position)

            if (viewType == 0 || viewType == 4) {
                outRect.apply {
                    // Top spacing only at position 0 keeps stacked rows from doubling the gap,
                    // since each row already adds spacing below itself; two such rows are
                    // therefore 8 dp apart.
                    top = if (position == 0) spacing else 0
                    left = spacing
                    right = spacing
                    bottom = spacing
                }
            }
        }
    }
}
