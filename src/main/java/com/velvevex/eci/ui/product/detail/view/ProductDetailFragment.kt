/*
 * Shows one product's detail page: it picks a load method from its navigation arguments on resume,
 * renders ProductDetailViewModel2 state into data-binding and Compose views, and fills
 * recommendation sliders, optionally with a sponsored slider. Observers are registered once the
 * fragment reaches STARTED. They turn view-model events into deep-link navigation, dialogs, quick
 * buy, reminders and back-in-stock subscriptions. Recommendations go from the detail view model's
 * request into ProductRecommendationsViewModel and back, and the slider list is rebuilt whenever
 * that list stops loading. On a configuration change the layout is rebound through a callback from
 * the binding delegate, and the view setup runs again.
 */
package com.velvevex.eci.ui.product.detail.view

import app.product.adapter2.ProductContentAdapter
import adapter.RecommendationSlidersAdapter
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.whenStarted
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import navigation.args.ProductDetailFragmentArgs
import app.ui.base.BaseFragment
import app.brand.BrandViewModel
import productbundle.ProductBundleViewModel
import app.productbutton.AddToCartButton
import app.productbutton.BackInStockButton
import app.productbutton.ChooseVariantButton
import app.productbutton.OnlineshopVersionButton
import app.productbutton.ProductButton
import app.cart3.ShoppingCartError
import com.velvevex.eci.R
import com.velvevex.eci.core.ui.viewbinding.viewDataBinding
import com.velvevex.eci.databinding.FragmentProductDetailBinding
import com.velvevex.eci.service.viewstatemodel.WebViewModel
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.eci.service.viewstatemodel.product.ProductContentsModel
import com.velvevex.eci.service.viewstatemodel.product.SizeFitModel
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.cart.CartDeepLink
import com.velvevex.mobile.common.deeplink.cart.CheckoutDeepLink
import com.velvevex.mobile.common.deeplink.cart.MgmCheckoutDeepLink
import com.velvevex.mobile.common.deeplink.connectivity.ConnectivityErrorDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateSafe
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateUpSafe
import com.velvevex.mobile.common.deeplink.product.DeliveryRestrictionFragmentDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductDetailGalleryDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductOverviewDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductVariantDeepLink
import com.velvevex.mobile.common.deeplink.product.SearchDeepLink
import com.velvevex.mobile.common.deeplink.product.SizeFitDeepLink
import com.velvevex.mobile.common.deeplink.staticpage.StaticPageDialogDeepLink
import com.velvevex.mobile.common.deeplink.fentero.StockMapDeepLink
import com.velvevex.mobile.common.deeplink.fentero.StockVariantDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDialogDeepLink
import com.velvevex.mobile.model.local.ProductRecommendation
import com.velvevex.mobile.model.local.ProductTrackingInformation
import com.velvevex.mobile.model.local.QuickBuyTarget
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.VariantOrigin
import com.velvevex.mobile.model.local.product.AdTagModel
import com.velvevex.mobile.model.local.product.BestsellerModel
import com.velvevex.mobile.model.local.product.DeliveryModel
import com.velvevex.mobile.model.local.product.PriceModel
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceOptionModel
import com.velvevex.mobile.model.local.product.UspListModel
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel
import com.velvevex.mobile.model.remote.DisclaimerText
import com.velvevex.mobile.model.remote.ProductRecommendationType
import com.velvevex.mobile.model.remote.product.Brand
import com.velvevex.mobile.model.remote.lanrovik.SponsoredRecommendationsBody
import com.velvevex.mobile.push.NotificationPermissionManager
import appsupport.JsonParser
import common.collectFlow
import app.config.ConfigManager
import app.config2.ConfigKey
import app.config2.FeatureFlag
import app.ui.divider.DividerDecoration
import dialog.BackInStockDialog
import dialog.DefaultHeadDialog
import dialog.DefaultSwitchDialog
import dialog.DialogBuilder
import dialog.DialogResult
import dialog.ExactAlarmDialog
import dialog.ReminderDialog
import extensions.ifNotEmpty
import extensions.ifNotNullOrEmpty
import app.ui.helpers.isNotNullOrEmpty
import extensions.observeAll
import app.ui.helpers.setVisible
import extensions.showMessage
import app.device.openPdf
import app.device.showDateAndTimeDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import product.recommendation.ProductRecommendationListener
import locale.cache.LocaleResourceCache
import logging.Logger
import app.productdetail.ProductDetailModel
import app.productdetail.ProductDetailReminderModel
import app.productdetail.ProductRecommendationSliderModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.productbundle.ProductBundleWebView
import recommendation.RecommendationAction
import reminder.ReminderViewModel
import app.animation.ShareNavigator
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import app.home.recommendation.RecommendationSlidersViewHolder
import app.product2.ProductDetailViewModel2
import app.product2.ProductRecommendationItemViewModel
import app.product2.ProductRecommendationsViewModel
import java.util.Calendar

/**
 * Serves as the ProductRecommendationListener handed to the sliders adapter in
 * createRecommendationSlidersAdapter, so actions on recommended products arrive at the overrides
 * in the listener region below.
 */
class ProductDetailFragment :
    BaseFragment(R.layout.fragment_product_detail),
    ProductRecommendationListener {

    /**
     * Created in bindViews. loadSponsoredRecommendations writes sliders into it, so that method
     * must only run after bindViews, or the lateinit read throws.
     */
    private lateinit var recommendationSlidersAdapter: RecommendationSlidersAdapter

    /**
     * Replaced on every product model emission with a closure over that model's share text. The
     * toolbar menu handler invokes it and uses its result, falling back to false while no model
     * has arrived.
     */
    private var backPressedCheck: (() -> Boolean)? = null

    /**
     * Handed over by the viewDataBinding delegate. onConfigurationChanged calls it with the layout
     * id to get a fresh binding. While it is still null, a configuration change rebinds nothing.
     */
    private var bindingCallback: ((layoutId: Int) -> FragmentProductDetailBinding)? = null

    /**
     * Created on first access, and the bind lambda also wires the view models. The first read
     * happens in attachPriceLayoutListeners, so data-binding variables are already set by the time
     * bindViews runs.
     */
    private val binding: FragmentProductDetailBinding by viewDataBinding(
        rebindCallback = { bindingCallback = it }
    ) {
        FragmentProductDetailBinding.bind(it).apply { bindViewModels(this) }
    }

    private val productArgs: ProductDetailFragmentArgs by navArgs()

    /**
     * Read once from the args; the ean argument feeds secondaryErp. Both values serve as load keys
     * in applyPendingLoads and as shop-finder values in navigateToVariant.
     */
    private val primaryErp: String by lazy {
        productArgs.erp
    }

    private val secondaryErp: String by lazy {
        productArgs.ean
    }

    private val isPreselected: Boolean by lazy {
        productArgs.hasPreselectedVariant
    }

    /**
     * Built on first use and kept for the fragment's lifetime. Every later navigation from this
     * page to the variant screen through navigateToAddToCart reuses the same origin and list
     * names.
     */
    private val trackingInformation: ProductTrackingInformation by lazy {
        buildTrackingInformation()
    }

    /**
     * Internal rather than private, so other code in the same module can reach this view model.
     */
    internal val productDetailViewModel: ProductDetailViewModel2 by viewModel()

    private val listViewModel: ProductRecommendationsViewModel by viewModel()

    private val recommendationItemViewModel: ProductRecommendationItemViewModel by viewModel()

    private val reminderViewModel: ReminderViewModel by viewModel()

    private val brandViewModel: BrandViewModel by viewModel()

    private val productBundleViewModel: ProductBundleViewModel by viewModel()

    private val notificationPermissionManager: NotificationPermissionManager by inject()

    private val featureFlags: ConfigManager by inject()

    private val shareNavigator: ShareNavigator by inject()

    /**
     * One adapter instance for the fragment, kept across view rebinds. bindViews and
     * observeProductContents both attach it to the content list.
     */
    private val productAdapter = ProductContentAdapter()

    /**
     * Order matters here. The lifecycle work only schedules observers for STARTED. The price
     * listeners read binding and thereby create it. bindViews then sets up adapters and click
     * handlers before BaseFragment's own onViewCreated runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        launchLifecycleWork()
        attachPriceLayoutListeners()
        bindViews(binding)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * whenStarted runs the block once the fragment lifecycle is at least STARTED and suspends it
     * below that. Every observer registered inside uses viewLifecycleOwner. applyPreselectedErp
     * comes first, so preselected identifiers reach the view model before the other observers are
     * attached.
     */
    private fun launchLifecycleWork(): Job = lifecycleScope.launch {
        lifecycle.whenStarted {
            applyPreselectedErp()
            observeStockState()
            observeCloseEvents()
            observeQuantity()
            observeUrlEvents()
            observeProductDetailModel()
            bindRecommendations()
            observeReminders()
            bindAllNavigation()
            observeProductContents()
            observeVariantSelection()
            observeShareLink()
            observeBundleEvents()
            observeErrorMessages()
            observeWidthState()
            observeBrands()
            observeProductButtons()
            observeNavigationEvents()
            observeMessages()
        }
    }

    private fun bindViews(binding: FragmentProductDetailBinding) {
        // Each image page change is stored in the view model and may swap the ribbon. A ribbon is
        // applied only for positions from 1 up to the ribbon count minus one. With three ribbons,
        // position 2 shows ribbons[2], while positions 0 and 3 leave the current ribbon as it is.
        binding.productImageSlider.currentPosition.observe(viewLifecycleOwner) { position ->
            productDetailViewModel.setSelectedImagePosition(position)
            productDetailViewModel.productDetailModel.value?.ribbonModelList?.let { ribbons ->
                if (position > 0 && ribbons.size > position) {
                    binding.productRibbon.ribbonModel = ribbons[position]
                }
            }
        }

        // LinkMovementMethod makes link spans inside these text views respond to taps instead of
        // only being drawn.
        listOf(
            R.id.tv_digital_codes,
            R.id.tv_led_warning,
            R.id.tv_onlineshop_version,
            R.id.tv_led_label,
        ).forEach { id ->
            binding.root.findViewById<TextView>(id).movementMethod = LinkMovementMethod.getInstance()
        }

        // The adapter must exist before any slider list arrives, because
        // loadSponsoredRecommendations passes its sliders straight to it.
        recommendationSlidersAdapter = createRecommendationSlidersAdapter(binding)

        binding.includeRecommendations.rvRecommendationSliders.adapter = recommendationSlidersAdapter

        // Sets a default adapter, layout manager and divider; observeProductContents later
        // supplies the items. The divider is skipped if the drawable cannot be loaded.
        binding.constraintScrollView.productContent.apply {
            adapter = productAdapter
            layoutManager = LinearLayoutManager(context)
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_product_content)
                ?.let { addItemDecoration(DividerDecoration(it)) }
        }

        // The stock button and its text both open the store stock map, which also records the
        // opening.
        binding.constraintScrollView.includeStockLayout.btnViewStock.setOnClickListener {
            navigateToStockMap()
        }

        binding.constraintScrollView.includeStockLayout.tvViewStock.setOnClickListener {
            navigateToStockMap()
        }

        binding.includeActionBanner.btnAction.setOnClickListener {
            productDetailViewModel.onActionButtonClicked()
        }

        // Renders disclaimers the view model already holds, for example after a rebind, without
        // waiting for the next model emission.
        productDetailViewModel.productDetailModel.value?.disclaimerTexts?.let {
            showDisclaimerList(it)
        }

        // These Compose views are disposed when the view tree's lifecycle is destroyed, so their
        // compositions follow the fragment's view rather than window attachment.
        listOf(
            binding.buyNowBannerCompose,
            binding.uspListRe,
            binding.uspList,
            binding.featureBannerCompose,
            binding.bestsellerCompose,
            binding.deliveryBadge,
            binding.deliveryContent,
            binding.erpBadge,
            binding.dealOfTheDayCompose,
            binding.scarcityMessageCompose,
            binding.constraintScrollView.ageRatingContent,
            binding.constraintScrollView.reminderMeAdWrapper,
            binding.constraintScrollView.deliveryServiceOptionsCompose,
            binding.priceLayout.tvPriceCompose,
            binding.priceLayoutRetail.tvPrice.tvPriceCompose,
        ).forEach {
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    /**
     * Sets the data-binding variables and the lifecycle owner so LiveData-backed layout
     * expressions update. Then it renders every model-dependent section on each productDetailModel
     * emission. Runs on first binding and again after a configuration change.
     */
    private fun bindViewModels(binding: FragmentProductDetailBinding) {
        binding.localeResourceContainer = binding.root.context.resources
        binding.productDetailViewModel = productDetailViewModel
        binding.recommendationViewModel = listViewModel
        binding.brandViewModel = brandViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        productDetailViewModel.productDetailModel.observeAll(viewLifecycleOwner) {
            // The price is drawn only when the model's price LiveData holds a value; otherwise the
            // previous price stays on screen.
            it.priceModel.value?.let { priceModel -> showPrice(priceModel, it.isRetailProduct) }
            showErpDialog(it)
            showBuyNowBanner(it)
            showAgeRating(it)
            showFeatureBanner(it)
            showVisibleAd(it)
            showDeliveryBadge(it)
            showErpBadge(it)
            showDeliveryInfo(it.deliveryModel)
            showDisclaimers(it)
            showUspLists(it.uspModels)
            showBestseller(it.bestsellerModel)
            showDealOfTheDay(it)
            showScarcityMessage(it)
        }
        // Applies the variables now rather than on the next frame, so views read by the code that
        // follows already show bound values.
        binding.executePendingBindings()
    }

    /**
     * Each new model replaces the menu action with one that shares that model's text, passed both
     * as subject and body. It also refreshes the disclaimers and asks for store stock when the
     * feature and the product allow it. Store stock is therefore requested again on every emission
     * that qualifies.
     */
    private fun observeProductDetailModel() {
        productDetailViewModel.productDetailModel.observe(viewLifecycleOwner) { productDetailModel ->
            backPressedCheck = {
                shareNavigator.share(context, productDetailModel.shareText, productDetailModel.shareText)
                true
            }
            showDisclaimerList(productDetailModel.disclaimerTexts)
            if (shouldLoadStoreStock()) {
                productDetailViewModel.loadStoreStock()
            }
        }
    }

    /**
     * Recommendations form a loop. The detail view model emits a request, the list view model
     * loads it, and the result goes back to the detail view model. Once loading stops, the sliders
     * are rebuilt.
     */
    private fun bindRecommendations() {
        // The request is destructured into its data path and product id.
        productDetailViewModel.recommendationsRequest.observe(viewLifecycleOwner) { (recommendationsDataPath, productId) ->
            loadRecommendations(recommendationsDataPath, productId)
        }
        listViewModel.recommendations.observe(viewLifecycleOwner) { recos ->
            productDetailViewModel.onRecommendationsLoaded(recos)
        }
        // Slider rebuilding waits for loading to end, so all four lists are read in their final
        // state. It runs on every change to not loading, including a first value that is already
        // false.
        listViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (!isLoading) {
                loadSponsoredRecommendations()
            }
        }
        observeSizeFitState()
    }

    /**
     * The two loaders take the same values in different orders: the list loader takes the product
     * id second, the plain one takes it last. Which one runs depends on the
     * sponsored-recommendations flag at call time, and a null flag counts as off.
     */
    private fun loadRecommendations(recommendationsDataPath: String, productId: Long) {
        if (productDetailViewModel.isSponsoredRecommendationsEnabled.value == true) {
            listViewModel.loadRecommendationLists(
                recommendationsDataPath,
                productId,
                productDetailViewModel.recommendationContext,
            )
        } else {
            listViewModel.loadRecommendations(
                recommendationsDataPath,
                productDetailViewModel.recommendationContext,
                productId,
            )
        }
    }

    /**
     * Starts from the four regular sliders. When the LanroVik flag is on, the fallback list is
     * inserted as an ad slider, and every recommendation with a sponsored impression id in any
     * slider is registered. The adapter receives the result even when the flag is off.
     */
    private fun loadSponsoredRecommendations() {
        val sliders = buildRecommendationSliders()
        if (featureFlags.getConfig(FeatureFlag.ShowLanroVikRecommendations)) {
            val sponsoredRecommendationBody: SponsoredRecommendationsBody =
                featureFlags.getConfig(ConfigKey.SponsoredRecommendations)
            val recommendations = listViewModel.fallbackRecommendations.value?.second ?: emptyList()
            val title = listViewModel.fallbackRecommendations.value?.first ?: ""

            val productRecommendationSliderModel = ProductRecommendationSliderModel(
                title = title,
                recommendations = recommendations,
                isAd = true
            )
            // Valid positions are 1-based and run from 1 to the slider count. With four sliders,
            // position 2 inserts at index 1 and makes the ad the second slider. Position 0 or 5
            // appends it as the fifth slider.
            if (sponsoredRecommendationBody.position > 0 && sponsoredRecommendationBody.position <= sliders.size) {
                sliders.add(
                    minOf(sponsoredRecommendationBody.position - 1, sliders.size),
                    productRecommendationSliderModel,
                )
            } else sliders.add(productRecommendationSliderModel)

            // Registration happens here, before setSliders. Tracking happens later, and only in
            // trackSponsoredImpressionIfVisible once the item proves visible.
            sliders.forEach { slider ->
                slider.recommendations.filter { recommendation ->
                    recommendation.sponsoredImpressionId.isNotNullOrEmpty()
                }.forEach {
                    productDetailViewModel.registerSponsoredImpression(
                        it.sponsoredImpressionId,
                        it.sponsoredImpressionPayload,
                    )
                }
            }
        }

        recommendationSlidersAdapter.setSliders(sliders)
    }

    /**
     * Always four sliders in a fixed order: general, cross-selling, category bestseller and brand.
     * Missing data becomes an empty title or an empty list, never null. The first title comes from
     * the field set in observeSizeFitState.
     */
    private fun buildRecommendationSliders(): MutableList<ProductRecommendationSliderModel> = mutableListOf(
        ProductRecommendationSliderModel(
            title = listViewModel.recommendationsTitle.get() ?: "",
            recommendations = listViewModel.recommendations.value ?: emptyList(),
            isAd = false
        ),
        ProductRecommendationSliderModel(
            title = listViewModel.crossSellingRecommendations.value?.first ?: "",
            recommendations = listViewModel.crossSellingRecommendations.value?.second ?: emptyList(),
            isAd = false
        ),
        ProductRecommendationSliderModel(
            title = listViewModel.categoryBestsellerRecommendations.value?.first ?: "",
            recommendations = listViewModel.categoryBestsellerRecommendations.value?.second ?: emptyList(),
            isAd = false
        ),
        ProductRecommendationSliderModel(
            title = listViewModel.brandRecommendations.value?.first ?: "",
            recommendations = listViewModel.brandRecommendations.value?.second ?: emptyList(),
            isAd = false
        ),
    )

    /**
     * Maps each event stream of the detail view model to its destination. The gallery event's
     * payload is ignored, and the gallery model is read from the view model instead.
     */
    private fun bindAllNavigation() {
        val viewModel = productDetailViewModel
        viewModel.stockVariantEvent.observeEvent(viewLifecycleOwner) {
            navigateToStockVariant(it)
        }
        viewModel.navigationEvent.observeEvent(viewLifecycleOwner) {
            navigateToDeepLink(it)
        }
        viewModel.webViewEvent.observeEvent(viewLifecycleOwner) { webViewModel ->
            navigateToWebView(webViewModel)
        }
        viewModel.webViewDialogEvent.observeEvent(viewLifecycleOwner) { webViewModel ->
            navigateToWebView(webViewModel, true)
        }
        viewModel.galleryEvent.observeEvent(viewLifecycleOwner) {
            navigateToGallery(productDetailViewModel.productGalleryModel)
        }
        viewModel.productContentsEvent.observeEvent(viewLifecycleOwner) {
            navigateToContents(it)
        }
        viewModel.sizeFitEvent.observeEvent(viewLifecycleOwner) {
            navigateToSizeFit(it)
        }
        viewModel.deliveryRestrictionEvent.observeEvent(viewLifecycleOwner) {
            navigateToDeliveryRestriction(it)
        }
        viewModel.campaignEvent.observeEvent(viewLifecycleOwner) {
            navigateToCampaign(it)
        }
        // Products opened from the page itself are marked as not coming from a recommendation,
        // unlike those opened through onProductClick.
        viewModel.productEvent.observeEvent(viewLifecycleOwner) { product ->
            navigateToProductDetail(
                product.productId,
                product.productLanguageSet.title,
                isFromRecommendation = false
            )
        }
        // Any load error is logged with its code, and the connectivity error screen opens whatever
        // the code is.
        viewModel.errorEvent.observeEvent(viewLifecycleOwner) { errorCode ->
            Logger.logError("Error $errorCode during loading product")
            navigateToDeepLink(ConnectivityErrorDeepLink())
        }
    }

    private fun observeUrlEvents() {
        productDetailViewModel.documentUrlEvent.observeEvent(viewLifecycleOwner) { url ->
            openPdf(url, stringProvider)
        }
    }

    private fun observeMessages() {
        productDetailViewModel.messageEvent.observeEvent(viewLifecycleOwner) { message ->
            showMessage(message)
        }
    }

    /**
     * Brand handling takes two hops. The detail view model hands the brand to BrandViewModel, and
     * BrandViewModel's open event then leads to a brand search.
     */
    private fun observeBrands() {
        productDetailViewModel.brandEvent.observeEvent(viewLifecycleOwner) { brand ->
            brandViewModel.showBrand(brand)
        }

        brandViewModel.getOpenBrandEvent().observeEvent(viewLifecycleOwner) { brand ->
            navigateToBrandSearch(brand)
        }
    }

    /**
     * Each message in a non-empty list is shown in turn.
     */
    private fun observeErrorMessages() {
        productDetailViewModel.errorMessages.observe(viewLifecycleOwner) { errorMessages ->
            errorMessages.ifNotEmpty { messages ->
                messages.forEach {
                    showMessage(it)
                }
            }
        }
    }

    /**
     * Navigation happens only when getContentIfNotHandled still returns a destination; a null
     * result is skipped.
     */
    private fun observeNavigationEvents() {
        productBundleViewModel.deepLinkDestinations.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { destination ->
                navigateToDeepLink(destination)
            }
        }
    }

    /**
     * Only whether an unhandled event exists matters. Its content is ignored, and the shared cart
     * is refreshed.
     */
    private fun observeBundleEvents() {
        productBundleViewModel.cartEvents.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                mainViewModel.refreshCart()
            }
        }
    }

    /**
     * On a true value, the product counts as out of stock when there is no slim product or its
     * stock is zero or less. The Compose view shows that state, and the optional availability view
     * appears only when the product is in stock. A false value changes nothing.
     */
    private fun observeStockState() {
        productDetailViewModel.stockState.observe(viewLifecycleOwner) { showStockState ->
            if (showStockState) {
                val product = productDetailViewModel.slimProduct
                val isOutOfStock = !(product != null && product.availableStock > 0)

                binding.stockAvailabilityCompose.apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent { StockAvailabilityContent(isOutOfStock) }
                }

                binding.viewStockAvailability?.setVisible(!isOutOfStock)
            }
        }
    }

    /**
     * Only a true value acts. The fragment navigates away first, and the dialog is built on the
     * captured activity rather than on the fragment, so it can show after the fragment leaves.
     * Without an activity nothing happens, not even the navigation.
     */
    private fun observeCloseEvents() {
        productDetailViewModel.productNotAvailable.observe(viewLifecycleOwner) {
            if (!it) {
                return@observe
            }

            val activity = activity ?: return@observe

            findNavController().navigateUpSafe(firebaseUtils)

            AlertDialog.Builder(activity).setMessage(getString(R.string.product_not_available))
                .setPositiveButton(getString(android.R.string.ok)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }.show()
        }
    }

    /**
     * Every selected variant id that LiveData delivers is forwarded to the view model.
     */
    private fun observeQuantity() {
        productDetailViewModel.selectedVariantId.observe(viewLifecycleOwner) { variantId ->
            productDetailViewModel.onVariantIdChanged(variantId)
        }
    }

    /**
     * External share links are opened through the shared main view model.
     */
    private fun observeShareLink() {
        productDetailViewModel.externalUrlEvent.observeEvent(viewLifecycleOwner) { url ->
            mainViewModel.openUrl(url)
        }
    }

    /**
     * Sets the list view model's slider title, title visibility and background colour, and routes
     * recommendation item actions. buildRecommendationSliders reads that title for the first
     * slider.
     */
    private fun observeSizeFitState() {
        listViewModel.recommendationsTitle.set(stringProvider.getTranslatedString(R.string.recommendation_slider_title))
        listViewModel.showSliderTitle.set(true)
        listViewModel.sliderBackground.set(R.color.recommendation_slider_background)

        recommendationItemViewModel.getEvents().observeEvent(viewLifecycleOwner) { recommendation ->
            handleRecommendationAction(recommendation)
        }
    }

    /**
     * Only variant, sales-staggering and digital actions lead to the variant screen; other action
     * kinds are ignored. The product is read through the base action type, and the tracking list
     * name comes from the recommendation type.
     */
    private fun handleRecommendationAction(recommendation: RecommendationAction) {
        if (
            recommendation is RecommendationAction.VariantAction ||
            recommendation is RecommendationAction.SalesStaggeringAction ||
            recommendation is RecommendationAction.DigitalAction
        ) {
            val trackingName = getTrackingName(recommendation.productRecommendation.type)
            navigateToVariant(
                productId = recommendation.productRecommendation.productId,
                name = recommendation.productRecommendation.title,
                trackingInformation = ProductTrackingInformation(
                    productActionList = trackingName,
                    variantOrigin = VariantOrigin.RECOMMENDATION
                )
            )
        }
    }

    /**
     * Maps a recommendation type to the list name sent with tracking and navigation. The when has
     * no else branch, so a new type needs a case here before the code compiles.
     */
    private fun getTrackingName(type: ProductRecommendationType) = when (type) {
        ProductRecommendationType.RECOMMENDATION -> "reco_pdp_products"
        ProductRecommendationType.CROSSSELLING -> "reco_pdp_cross"
        ProductRecommendationType.CATEGORY_BESTSELLER -> "reco_pdp_bestseller"
        ProductRecommendationType.BRAND -> "reco_pdp_bestseller_category"
    }

    /**
     * The checks run in order. Missing exact-alarm permission shows its dialog first. Otherwise
     * the hint dialog shows if it is still wanted, and only after that does the date picker open
     * directly. The work runs in lifecycleScope, so it stops with the fragment.
     */
    private fun observeReminders() {
        productDetailViewModel.reminderEvent.observeEvent(viewLifecycleOwner) { model ->
            lifecycleScope.launch {
                when {
                    !productDetailViewModel.canScheduleExactAlarms() -> showExactAlarmDialog()
                    productDetailViewModel.shouldShowReminderHint() -> showReminderDialog(model)
                    else -> showReminderDatePicker(model)
                }
            }
        }
    }

    /**
     * Every emission reattaches the same adapter with the new items and click settings, and sets a
     * new LinearLayoutManager.
     */
    private fun observeProductContents() {
        collectFlow(productDetailViewModel.productContents) { modelList ->
            binding.constraintScrollView.productContent.apply {
                adapter = productAdapter.apply {
                    setItems(modelList.models)
                    setClickListener(productDetailViewModel.contentSettings)
                }
                layoutManager = LinearLayoutManager(context)
            }
        }
    }

    /**
     * Only an unhandled event opens the variant screen. It passes addProductErp as true, so both
     * identifiers travel as shop-finder values.
     */
    private fun observeVariantSelection() {
        productDetailViewModel.variantSelectionEvent.observeAll(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                navigateToAddToCart(true)
            }
        }
    }

    /**
     * When the reminder view model wants its prompt for this value, the switch dialog opens.
     * Otherwise an enabled value resumes the pending action, and a disabled one does nothing.
     */
    private fun observeWidthState() {
        productDetailViewModel.promptEvent.observeEvent(viewLifecycleOwner) { isEnabled ->
            if (reminderViewModel.shouldShowReminder(isEnabled)) {
                openExactAlarmSettings()
            } else if (isEnabled) {
                mainViewModel.continuePendingAction()
            }
        }

        // Setting the width to 0 and assigning the params back requests a new layout of the price
        // info container. Nothing happens when that included layout is absent.
        productDetailViewModel.priceLayoutResetEvent.observe(viewLifecycleOwner) {
            binding.includePriceInfo.priceInfoLayout?.priceInfoContainer?.let { view ->
                val layoutParams = view.layoutParams
                layoutParams.width = 0
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * Product buttons are dispatched by type, and quick buy events resume a stored quick buy
     * target.
     */
    private fun observeProductButtons() {
        productDetailViewModel.productButtonEvent.observeEvent(viewLifecycleOwner) {
            handleProductButton(it)
        }
        productDetailViewModel.quickBuyEvent.observeEvent(viewLifecycleOwner, { true }) {
            resumeQuickBuy()
        }
    }

    /**
     * Add-to-cart buys the current product without a target, so success does not navigate; it does
     * nothing while no slim product is loaded. Choosing a variant opens the variant screen without
     * the identifiers. Button types not listed here are ignored.
     */
    private fun handleProductButton(button: ProductButton) {
        if (button is AddToCartButton) {
            productDetailViewModel.slimProduct?.let { product ->
                startQuickBuyCheck(product, trackingInformation)
            }
        } else if (button is ChooseVariantButton) {
            navigateToAddToCart()
        } else if (button is BackInStockButton) {
            subscribeBackInStock()
        } else if (button is OnlineshopVersionButton) {
            productDetailViewModel.openOnlineshopVersion()
        }
    }

    /**
     * Both identifiers are pushed into the view model only when the args say a variant is
     * preselected.
     */
    private fun applyPreselectedErp() {
        if (isPreselected) {
            productDetailViewModel.setPrimaryErp(primaryErp)
            productDetailViewModel.setSecondaryErp(secondaryErp)
        }
    }

    /**
     * Called from onResume; it returns early once a model exists, so a resume does not reload.
     * Otherwise the first usable argument wins, in this order: data path, non-zero id, primary
     * ERP, secondary ERP, app link URL. With an id of 42 and an ERP both set, the product loads by
     * id. With none of them, nothing loads.
     */
    private fun applyPendingLoads() {
        if (productDetailViewModel.productDetailModel.value != null) {
            return
        }
        if (productArgs.dataPath.isNotNullOrEmpty()) {
            productDetailViewModel.loadProductByDataPath(productArgs.dataPath)
        } else if (productArgs.id != 0L) {
            productDetailViewModel.loadProductById(productArgs.id)
        } else if (primaryErp.isNotNullOrEmpty()) {
            productDetailViewModel.loadProductByErp(primaryErp)
        } else if (secondaryErp.isNotNullOrEmpty()) {
            productDetailViewModel.loadProductByEan(secondaryErp)
        } else if (productArgs.appLinkUrl.isNotNullOrEmpty()) {
            productDetailViewModel.loadProductByUrl(productArgs.appLinkUrl)
        }
    }

    /**
     * Supplied tracking info wins as a copy and ignores the computed origin. Otherwise, if both
     * the action list and the bestseller source are null or empty, only the origin is kept; if
     * either is present, all four values are passed. The origin follows the first true flag:
     * recommendation, last seen, wish list, fashion campaign, else product detail.
     */
    private fun buildTrackingInformation(): ProductTrackingInformation {
        val information = productArgs.trackingInfo
        val productActionList = productArgs.actionList
        val bestsellerAddToCartFrom = productArgs.bestsellerAddToCart
        val bestsellerPosition = productArgs.bestsellerPosition
        val variantOrigin = when {
            productArgs.isFromRecommendation -> VariantOrigin.RECOMMENDATION_FROM_PDP
            productArgs.isFromLastSeen -> VariantOrigin.LAST_SEEN
            productArgs.isFromWishList -> VariantOrigin.WISH_LIST
            productArgs.isFromFashionCampaign -> VariantOrigin.FASHION_CAMPAIGN_FROM_PDP
            else -> VariantOrigin.PRODUCT_DETAIL
        }
        return when {
            information != null -> information.copy()
            !productActionList.isNotNullOrEmpty() && !bestsellerAddToCartFrom.isNotNullOrEmpty() ->
                ProductTrackingInformation(variantOrigin = variantOrigin)
            else -> ProductTrackingInformation(productActionList, bestsellerAddToCartFrom, bestsellerPosition, variantOrigin)
        }
    }

    // region ProductRecommendationListener

    override fun onAddToCart(productRecommendation: ProductRecommendation, position: Int) {
        // A product that is not digital and has no variants goes straight into quick buy with the
        // recommendation list name. Anything else opens variant selection for that product and
        // marks it as selected in the item view model.
        if (!productRecommendation.isDigital && !productRecommendation.hasVariants) {
            startQuickBuyCheck(
                productRecommendation.slimProduct,
                ProductTrackingInformation(
                    productActionList = getTrackingName(productRecommendation.type),
                    variantOrigin = VariantOrigin.RECOMMENDATION_FROM_PDP
                )
            )
        } else {
            productDetailViewModel.showVariantSelection(
                isFromRecommendation = true,
                productId = productRecommendation.productId.toString(),
            )

            recommendationItemViewModel.selectRecommendation(productRecommendation)
        }
    }

    /**
     * The click is tracked with its slider position. Then the new detail page opens with the
     * recommendation list name and the recommendation flag set.
     */
    override fun onProductClick(productRecommendation: ProductRecommendation, position: Int) {
        productDetailViewModel.trackRecommendationClick(productRecommendation, position)

        navigateToProductDetail(
            productRecommendation.productId,
            productRecommendation.title,
            getTrackingName(productRecommendation.type),
            isFromRecommendation = true
        )
    }

    override fun onFavoriteClick(productRecommendation: ProductRecommendation) {
        productDetailViewModel.toggleFavorite(productRecommendation)
    }

    // endregion

    private fun startQuickBuyCheck(
        slimProduct: SlimProduct,
        trackingInfo: ProductTrackingInformation = ProductTrackingInformation(variantOrigin = VariantOrigin.PRODUCT_DETAIL),
        target: QuickBuyTarget? = null,
    ) {
        // Selects the product, then adds it to the cart. The success callback navigates only when
        // a quick buy target is given, and failures go to handleCartError. The four flags come
        // from the origin: either recommendation origin sets the first, and last seen, wish list
        // and fashion campaign each set one of the others.
        productDetailViewModel.selectProduct(slimProduct)
        productDetailViewModel.addToCart(
            slimProduct,
            trackingInfo,
            {
                if (target != null) {
                    startQuickBuy(target)
                }
            },
            { error -> handleCartError(error) },
            trackingInfo.variantOrigin == VariantOrigin.RECOMMENDATION ||
                trackingInfo.variantOrigin == VariantOrigin.RECOMMENDATION_FROM_PDP,
            trackingInfo.variantOrigin == VariantOrigin.LAST_SEEN,
            trackingInfo.variantOrigin == VariantOrigin.WISH_LIST,
            trackingInfo.variantOrigin == VariantOrigin.FASHION_CAMPAIGN_FROM_PDP,
        )
    }

    /**
     * Prepares the view model, then navigates on the main dispatcher: to checkout, to the cart,
     * or, for any other target, to the pending destination stored in the view model.
     */
    private fun startQuickBuy(target: QuickBuyTarget) {
        productDetailViewModel.prepareQuickBuy()
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            when (target) {
                QuickBuyTarget.CHECKOUT -> navigateToCheckout()
                QuickBuyTarget.SHOPPING_CART -> navigateToCart()
                else -> navigateToPendingDestination()
            }
        }
    }

    /**
     * Navigates only if the view model still holds a pending destination; a null destination is
     * skipped.
     */
    private fun navigateToPendingDestination(): Job = lifecycleScope.launch(Dispatchers.Main) {
        productDetailViewModel.getPendingDestination()?.let { destination ->
            navigateToDeepLink(destination)
        }
    }

    /**
     * Reads the stored target off the main thread. For checkout or cart only, it re-runs the
     * add-to-cart check with the current product and that target, so success leads to the matching
     * screen. With no product or any other target, nothing happens. Tracking falls back to the
     * product detail default.
     */
    private fun resumeQuickBuy() {
        lifecycleScope.launch(Dispatchers.IO) {
            when (productDetailViewModel.getPendingQuickBuyTarget()) {
                QuickBuyTarget.CHECKOUT -> productDetailViewModel.slimProduct?.let { product ->
                    productDetailViewModel.selectProduct(product)
                    startQuickBuyCheck(product, target = QuickBuyTarget.CHECKOUT)
                }

                QuickBuyTarget.SHOPPING_CART -> productDetailViewModel.slimProduct?.let { product ->
                    productDetailViewModel.selectProduct(product)
                    startQuickBuyCheck(product, target = QuickBuyTarget.SHOPPING_CART)
                }

                else -> Unit
            }
        }
    }

    /**
     * Message errors show their text through the view model, and IO and timeout errors show the
     * generic error; any other kind is ignored. The timeout case is matched by equality, the IO
     * case by type.
     */
    private fun handleCartError(error: ShoppingCartError) {
        if (error is ShoppingCartError.Message) {
            productDetailViewModel.showCartError(error.message)
        } else if (error is ShoppingCartError.IoError || error == ShoppingCartError.TimeoutError) {
            mainViewModel.showGenericError()
        }
    }

    /**
     * The contents model travels to the destination as JSON.
     */
    private fun navigateToContents(productContentsModel: ProductContentsModel) {
        findNavController().navigate(
            ProductContentArgsFactory.create(JsonParser.toJson(productContentsModel))
        )
    }

    /**
     * Builds a detail deep link for another product. Every call in this class leaves the
     * bestseller source and the last-seen flag at their defaults.
     */
    private fun navigateToProductDetail(
        productId: Long,
        title: String,
        actionList: String = "",
        bestsellerAddToCartFrom: String = "",
        isFromRecommendation: Boolean,
        isFromLastSeen: Boolean = false,
    ) {
        val deepLink = ProductDetailDeepLink(
            id = productId,
            title = title,
            actionList = actionList,
            bestsellerAddToCart = bestsellerAddToCartFrom,
            isFromRecommendation = isFromRecommendation,
            isFromLastSeen = isFromLastSeen
        )
        navigateToDeepLink(deepLink)
    }

    /**
     * Identifiers go along as shop-finder values only when addProductErp is true; otherwise they
     * are empty strings. All sponsored impression payloads the view model currently holds travel
     * with the link, in the map's value order.
     */
    private fun navigateToVariant(
        productId: Long,
        name: String,
        addProductErp: Boolean = false,
        preSelectedVariantImageUrl: String = "",
        trackingInformation: ProductTrackingInformation,
    ) {
        val shopFinder = if (addProductErp) primaryErp else ""
        val shopFinderTwo = if (addProductErp) secondaryErp else ""
        val productActionList = trackingInformation.productActionList
        val bestsellerAddToCartFrom = trackingInformation.bestsellerAddToCartFrom
        val bestsellerPosition = trackingInformation.bestsellerPosition
        val variantOrigin = trackingInformation.variantOrigin
        val sponsoredImpressionPayloads = productDetailViewModel.sponsoredImpressionPayloads
        val deeplinkDestination = ProductVariantDeepLink(
            productId,
            shopFinder,
            shopFinderTwo,
            name,
            preSelectedVariantImageUrl,
            variantOrigin,
            productActionList,
            bestsellerAddToCartFrom,
            bestsellerPosition,
            sponsoredImpressionPayloads.values.toList()
        )
        navigateToDeepLink(deeplinkDestination)
    }

    /**
     * A non-empty size rating URL opens a web view dialog. Otherwise the native size-fit screen
     * receives the model as JSON.
     */
    private fun navigateToSizeFit(sizeFitModel: SizeFitModel) {
        navigateToDeepLink(createSizeFitDestination(sizeFitModel.sizeRatingUrl.isNotNullOrEmpty(), sizeFitModel))
    }

    private fun createSizeFitDestination(useWebView: Boolean, sizeFitModel: SizeFitModel): DeepLinkDestination {
        // replace removes every colon from the translated title, so a label ending in ':' loses
        // it.
        val title = stringProvider.getTranslatedString(R.string.size_fit_title).replace(":", "")
        return if (useWebView) {
            WebViewDialogDeepLink(title = title, url = sizeFitModel.sizeRatingUrl)
        } else {
            SizeFitDeepLink(JsonParser.toJson(sizeFitModel), false)
        }
    }

    /**
     * The menu handler reports an item as handled only when backPressedCheck exists and returns
     * true. Before the first product model arrives, it returns false.
     */
    override fun createPageConfig(): ToolbarModel {
        val onMenuItemSelected = { _: MenuItem ->
            backPressedCheck?.invoke() ?: false
        }

        return ToolbarModel.Builder().setResId(R.id.toolbar_product_detail)
            .setMenu(R.menu.menu_product_detail, onMenuItemSelected)
            .enableNavigationButton()
            .setScrollBehavior(ScrollMode.SCROLL_OUT)
            .build()
    }

    /**
     * Loading happens here rather than in onViewCreated. applyPendingLoads skips the load when a
     * model is already present.
     */
    override fun onResume() {
        super.onResume()
        applyPendingLoads()
    }

    /**
     * Unbinds every slider holder currently attached to the recycler before pausing. Holders
     * already detached are not reached by this loop.
     */
    override fun onPause() {
        val childCount = binding.includeRecommendations.rvRecommendationSliders.childCount
        val recyclerView = binding.includeRecommendations.rvRecommendationSliders
        for (index in 0 until childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index)) as RecommendationSlidersViewHolder?
            holder?.unbind()
        }

        super.onPause()
    }

    /**
     * Each of the conditional renderers below sets its Compose content only when its condition
     * holds. When the condition is false, the view keeps whatever it showed before.
     */
    private fun showBuyNowBanner(productDetailModel: ProductDetailModel) {
        // A null flag counts as disabled. The banner's action goes to checkout, which picks its
        // flow by isDefaultCheckout.
        if (productDetailViewModel.isBuyNowBannerEnabled.value == true) {
            binding.buyNowBannerCompose.setContent {
                BuyNowBanner(productDetailModel) { navigateToCheckout() }
            }
        }
    }

    private fun showVisibleAd(productDetailModel: ProductDetailModel) {
        if (productDetailModel.reminderModel.isVisible) {
            binding.constraintScrollView.reminderMeAdWrapper.setContent {
                ReminderMeAd(productDetailModel.reminderModel)
            }
        }
    }

    private fun showDisclaimers(productDetailModel: ProductDetailModel) {
        if (productDetailModel.deliveryServiceOptions.isNotEmpty()) {
            binding.constraintScrollView.deliveryServiceOptionsCompose.setContent {
                DeliveryServiceOptions(productDetailModel, createServiceOptionClickHandler())
            }
        }
    }

    /**
     * A non-empty bundle ERP creates a new ProductBundleWebView on every model emission and loads
     * that ERP into the bundle web view.
     */
    private fun showErpDialog(productDetailModel: ProductDetailModel) {
        productDetailModel.productBundleErp.ifNotNullOrEmpty { erp ->
            ProductBundleWebView(
                productBundleViewModel,
                binding.includeRecommendations.wvProductBundle,
                productDetailModel.slimProduct,
            ).loadProduct(erp)
        }
    }

    private fun showAgeRating(productDetailModel: ProductDetailModel) {
        // An age-restricted product asks for the shopper's age once a run, beside its age rating.
        val showAgeVerification = productDetailViewModel.shouldShowAgeVerification(productDetailModel)
        // Content is set when there is a rating, the verification popup, or both, and both can
        // render in the same view.
        if (productDetailModel.ageRatingModel != null || showAgeVerification) {
            binding.constraintScrollView.ageRatingContent.setContent {
                productDetailModel.ageRatingModel?.let { AgeRatingContent(it) }
                if (showAgeVerification) AgeVerificationPopupContent2(productDetailModel, this)
            }
        }
    }

    /**
     * Skipped when the bestseller text is null or empty.
     */
    private fun showBestseller(bestsellerModel: BestsellerModel) {
        if (bestsellerModel.bestsellerText.isNotNullOrEmpty()) {
            binding.bestsellerCompose.setContent {
                BestsellerContent(bestsellerModel).render()
            }
        }
    }

    /**
     * Unlike the conditional sections, deal of the day, scarcity, delivery info and the USP lists
     * are recomposed on every emission with the latest model data.
     */
    private fun showDealOfTheDay(productDetailModel: ProductDetailModel) {
        binding.dealOfTheDayCompose.setContent { DealOfTheDaySection(productDetailModel.isDealOfTheDay) }
    }

    private fun showScarcityMessage(productDetailModel: ProductDetailModel) {
        binding.scarcityMessageCompose.setContent { ScarcityMessageContent(productDetailModel).Content() }
    }

    /**
     * Retail products draw into the retail price layout and others into the regular one. The
     * layout not chosen is not cleared.
     */
    private fun showPrice(priceModel: PriceModel, isRetailProduct: Boolean) {
        val priceCompose = if (isRetailProduct) {
            binding.priceLayoutRetail.tvPrice.tvPriceCompose
        } else {
            binding.priceLayout.tvPriceCompose
        }
        priceCompose.setContent { PriceContent(priceModel).render() }
    }

    private fun showFeatureBanner(productDetailModel: ProductDetailModel) {
        if (productDetailModel.featureBannerModel.hasContent) {
            binding.featureBannerCompose.setContent { FeatureBanner(productDetailModel) }
        }
    }

    private fun showDeliveryInfo(deliveryModel: DeliveryModel) {
        binding.deliveryContent.setContent { DeliveryContent(deliveryModel).render() }
    }

    /**
     * The same USP model feeds two views, one through render() and one through Content().
     */
    private fun showUspLists(uspListModel: UspListModel) {
        binding.uspList.setContent { UspContent(uspListModel).render() }
        binding.uspListRe.setContent { UspListContent(uspListModel).Content() }
    }

    private fun showDeliveryBadge(productDetailModel: ProductDetailModel) {
        if (productDetailModel.hasDeliveryBadge) {
            binding.deliveryBadge.setContent { DeliveryBadgeContent(productDetailModel) }
        }
    }

    /**
     * The ERP badge appears only when the call-to-action text is present.
     */
    private fun showErpBadge(productDetailModel: ProductDetailModel) {
        if (productDetailModel.ctaModel.text.isNotNullOrEmpty()) {
            binding.erpBadge.setContent { ErpBadgeContent(productDetailModel) }
        }
    }

    /**
     * Each tap opens the option's text and info text as a static HTML dialog, then tracks the icon
     * click with the ERP the composable passes in.
     */
    private fun createServiceOptionClickHandler(): (ProductDeliveryServiceOptionModel, String) -> Unit =
        { serviceOptionModel, erp ->
            navigateToDeepLink(
                StaticPageDialogDeepLink("html", serviceOptionModel.text, serviceOptionModel.infoText)
            )
            productDetailViewModel.additionalServicesTracker.trackIconClick(erp)
        }

    /**
     * The ad tag info is empty unless its config key is on. Each time an item is reported as
     * shown, the recycler's current screen bounds are measured and handed to the visibility check.
     */
    private fun createRecommendationSlidersAdapter(binding: FragmentProductDetailBinding): RecommendationSlidersAdapter {
        val adTagLabel = stringProvider.getTranslatedString(R.string.sponsored_label)
        val adTagInfo = if (featureFlags.getConfig(ConfigKey.ShowAdTagLabelInfoHint)) {
            stringProvider.getTranslatedString(R.string.sponsored_info)
        } else {
            ""
        }
        val adTagModel = AdTagModel(true, adTagLabel, adTagInfo)
        val onRecommendationShown = { recommendation: ProductRecommendation, view: View ->
            val recyclerViewRect = Rect()
            binding.includeRecommendations.rvRecommendationSliders.getGlobalVisibleRect(recyclerViewRect)
            trackSponsoredImpressionIfVisible(recyclerViewRect, recommendation, view)
        }
        return RecommendationSlidersAdapter(adTagModel, this, listViewModel, onRecommendationShown)
    }

    /**
     * An item counts only if it is mostly visible now and still one second later. Passing both
     * checks tracks the impression. Passing the first but failing the second discards it, and
     * failing the first does nothing. The second check reuses the recycler bounds measured at
     * first sight.
     */
    private fun trackSponsoredImpressionIfVisible(
        recyclerViewRect: Rect,
        recommendation: ProductRecommendation,
        view: View,
    ) {
        if (isMostlyVisible(view, recyclerViewRect)) {
            lifecycleScope.launch {
                delay(1000L)
                if (isMostlyVisible(view, recyclerViewRect)) {
                    productDetailViewModel.trackSponsoredImpression(
                        recommendation.sponsoredImpressionId,
                        recommendation.sponsoredImpressionPayload,
                    )
                } else {
                    productDetailViewModel.discardSponsoredImpression(recommendation.sponsoredImpressionId)
                }
            }
        }
    }

    // At least half of the view's height and half of its width lie within the recycler view's bounds
    private fun isMostlyVisible(view: View, recyclerViewRect: Rect): Boolean {
        // Worked case: a view 200 high whose visible rect spans 900 to 1000, in a recycler ending
        // at 1000, takes the first branch. That gives 1000 − 900 = 100, so 100 × 100 / 200 = 50
        // percent, which passes. Integer division rounds down, so 99 of 200 gives 49 and fails.
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        val visibleHeight = if (rect.bottom >= recyclerViewRect.bottom) {
            maxOf(recyclerViewRect.bottom - rect.top, 0)
        } else {
            maxOf(rect.bottom - recyclerViewRect.top, 0)
        }
        val visibleHeightPercent = visibleHeight * 100 / view.height
        // The width uses the same edge choice. A view 300 wide spanning 0 to 300, in a recycler
        // from 0 to 1080, takes the second branch: 300 − 0 = 300, which is 100 percent.
        val visibleWidth = if (rect.right >= recyclerViewRect.right) {
            recyclerViewRect.right - rect.left
        } else {
            rect.right - recyclerViewRect.left
        }
        val visibleWidthPercent = visibleWidth * 100 / view.width
        return visibleHeightPercent >= 50 && visibleWidthPercent >= 50
    }

    /**
     * True only when store stock is enabled and the loaded slim product asks for store
     * availability; with no product it is false.
     */
    private fun shouldLoadStoreStock(): Boolean {
        if (productDetailViewModel.isStoreStockEnabled()) {
            val product = productDetailViewModel.slimProduct
            if (product != null && product.showStoreStockAvailability) {
                return true
            }
        }
        return false
    }

    private fun navigateToCart() {
        findNavController().navigateSafe(CartDeepLink().createDeepLink())
    }

    /**
     * isDefaultCheckout picks which of the two checkout deep links to open.
     */
    private fun navigateToCheckout() {
        if (productDetailViewModel.isDefaultCheckout()) navigateToDeepLink(CheckoutDeepLink())
        else navigateToDeepLink(MgmCheckoutDeepLink())
    }

    /**
     * The gallery receives the model as JSON and starts at the view model's gallery start index.
     */
    private fun navigateToGallery(productGalleryModel: ProductGalleryModel) {
        navigateToDeepLink(
            ProductDetailGalleryDeepLink(JsonParser.toJson(productGalleryModel), productDetailViewModel.galleryStartIndex)
        )
    }

    private fun navigateToDeliveryRestriction(deliveryModel: DeliveryModel) {
        val deepLink = DeliveryRestrictionFragmentDeepLink(deliveryModel.deliveryConditionText)
        navigateToDeepLink(deepLink)
    }

    private fun navigateToStockVariant(it: String) {
        navigateToDeepLink(StockVariantDeepLink())
    }

    /**
     * Navigation comes first, then the opening is tracked.
     */
    private fun navigateToStockMap() {
        val deepLink = StockMapDeepLink()
        navigateToDeepLink(deepLink)

        productDetailViewModel.trackStockMapOpened()
    }

    /**
     * With no selected variant, the id falls back to 0. The slider's current title is passed as
     * the preselected variant image URL, and the fragment's lazily built tracking information is
     * reused.
     */
    private fun navigateToAddToCart(addProductErp: Boolean = false) {
        navigateToVariant(
            productId = productDetailViewModel.selectedVariantId.value ?: 0L,
            name = productDetailViewModel.productTitle,
            addProductErp = addProductErp,
            preSelectedVariantImageUrl = binding.productImageSlider.currentTitle,
            trackingInformation = trackingInformation,
        )
    }

    /**
     * This view is disposed when detached from the window or released from a pool, unlike the
     * views set up in bindViews. Links in the disclaimers open through the main view model.
     */
    private fun showDisclaimerList(disclaimerTexts: List<DisclaimerText>) {
        binding.includeRecommendations.disclaimerCompose.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                DisclaimerTexts(disclaimerTexts) { url -> mainViewModel.openUrl(url) }
            }
        }
    }

    /**
     * Only the campaign id reaches the overview destination.
     */
    private fun navigateToCampaign(campaignOverviewModel: CampaignOverviewModel) {
        val deepLinkDestination = ProductOverviewDeepLink(campaignOverviewModel.id)
        navigateToDeepLink(deepLinkDestination)
    }

    /**
     * The search receives the brand's name, its search data path and its data post payload as
     * JSON.
     */
    private fun navigateToBrandSearch(brand: Brand) {
        val deepLinkDestination = SearchDeepLink(
            query = brand.brandName,
            dataPath = brand.searchDataPath,
            dataPostPayloadJson = JsonParser.toJson(brand.dataPostPayload)
        )
        navigateToDeepLink(deepLinkDestination)
    }

    /**
     * Only the full-screen variant passes injectCss. The dialog variant takes the title, base URL
     * and content.
     */
    private fun navigateToWebView(webViewModel: WebViewModel, asDialog: Boolean = false) {
        val deepLinkDestination: DeepLinkDestination = if (asDialog) {
            WebViewDialogDeepLink(
                title = webViewModel.title,
                baseUrl = webViewModel.baseUrl,
                url = webViewModel.content,
            )
        } else {
            WebViewDeepLink(
                title = webViewModel.title,
                baseUrl = webViewModel.baseUrl,
                url = webViewModel.content,
                injectCss = webViewModel.injectCss,
            )
        }
        navigateToDeepLink(deepLinkDestination)
    }

    private fun shouldRequestNotificationPermission(): Boolean {
        return notificationPermissionManager.isNotificationsDisabled()
    }

    private fun requestNotificationPermission() {
        notificationPermissionManager.showPermissionDialog(
            requireContext(),
            DefaultHeadDialog,
            this
        )
    }

    /**
     * Notifications come first: when they are disabled, the permission dialog opens and nothing is
     * subscribed on this tap. Next comes either the hint dialog, whose primary button turns the
     * hint off and subscribes while close only dismisses, or a direct subscription. If building
     * the dialog throws IllegalStateException, for example from requireContext when detached, the
     * subscription goes ahead without the hint.
     */
    private fun subscribeBackInStock() {
        if (shouldRequestNotificationPermission()) {
            requestNotificationPermission()
            return
        }
        if (productDetailViewModel.shouldShowBackInStockHint()) {
            try {
                DialogBuilder(requireContext(), stringProvider, BackInStockDialog)
                    .setPrimaryButton(DialogResult.DISMISS) {
                        productDetailViewModel.setShowBackInStockHint(false)
                        productDetailViewModel.subscribeToBackInStock()
                    }
                    .setCloseButton(DialogResult.DISMISS)
                    .show()
            } catch (e: IllegalStateException) {
                productDetailViewModel.subscribeToBackInStock()
            }
        } else {
            productDetailViewModel.subscribeToBackInStock()
        }
    }

    /**
     * Also gated on notifications, and nothing happens without a context. The chosen date must be
     * strictly later than now. Otherwise a toast reports a past date and no reminder is set.
     */
    private fun showReminderDatePicker(productDetailReminderModel: ProductDetailReminderModel) {
        if (shouldRequestNotificationPermission()) {
            requestNotificationPermission()
            return
        }
        context?.let { context ->
            context.showDateAndTimeDialog(productDetailReminderModel.initialReminderDate) { selectedDate ->
                if (selectedDate.after(Calendar.getInstance().time)) {
                    productDetailViewModel.setReminder(productDetailReminderModel, selectedDate)
                } else {
                    Toast.makeText(
                        context,
                        stringProvider.getTranslatedString(R.string.reminder_date_in_past),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Ticking the box turns the hint off, since the stored flag is the inverse of the box. The
     * primary button goes on to the date picker, which checks notifications again.
     */
    private fun showReminderDialog(productDetailReminderModel: ProductDetailReminderModel) {
        DialogBuilder(requireContext(), stringProvider, ReminderDialog) { _, isChecked ->
            productDetailViewModel.setShowReminderHint(!isChecked)
        }
            .setPrimaryButton(DialogResult.DISMISS) { showReminderDatePicker(productDetailReminderModel) }
            .setCloseButton(DialogResult.DISMISS)
            .show()
    }

    /**
     * Same pattern as the reminder hint: a ticked box stops this hint, and the primary button
     * opens the system exact-alarm settings.
     */
    private fun showExactAlarmDialog() {
        DialogBuilder(requireContext(), stringProvider, ExactAlarmDialog) { _, isChecked ->
            productDetailViewModel.setShowExactAlarmHint(!isChecked)
        }
            .setPrimaryButton(DialogResult.DISMISS) { openExactAlarmPermissionSettings() }
            .setCloseButton(DialogResult.DISMISS)
            .show()
    }

    /**
     * The action string equals Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, which takes a
     * package: URI naming the app, and NEW_TASK is set on the intent. Without a context, the URI
     * carries an empty package name.
     */
    private fun openExactAlarmPermissionSettings() {
        val intent = Intent()
        intent.action = "android.settings.REQUEST_SCHEDULE_EXACT_ALARM"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val packageName = context?.packageName ?: ""
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }

    /**
     * Switch callback for the settings dialog. The reminder is scheduled with the inverse of the
     * granted flag.
     */
    private fun toggleSwitch(button: CompoundButton, permissionGranted: Boolean) {
        reminderViewModel.scheduleReminder(!permissionGranted)
    }

    /**
     * Primary button handler of the settings dialog; it resumes the main view model's pending
     * action.
     */
    private fun dismissDialogAndSetup(view: View) {
        mainViewModel.continuePendingAction()
    }

    /**
     * Opens the switch dialog with the fragment's nullable context, wiring in toggleSwitch and
     * dismissDialogAndSetup.
     */
    private fun openExactAlarmSettings() {
        DialogBuilder(context, stringProvider, DefaultSwitchDialog, ::toggleSwitch)
            .setPrimaryButton(DialogResult.DISMISS, ::dismissDialogAndSetup)
            .show()
    }

    /**
     * doOnLayout runs once: right away if the container is already laid out, otherwise after its
     * next layout. Either way, the line count is known when the ellipsis check runs. Each
     * container toggles its own image, and a missing container is skipped.
     */
    private fun attachPriceLayoutListeners() {
        binding.includePriceInfo.priceInfoLayout?.priceInfoContainer?.doOnLayout { view ->
            toggleEllipsisImage(view.findViewById(R.id.price_info_text), ::showEllipsis, ::hideEllipsis)
        }
        binding.includePriceInfo.priceInfoLayoutSecondary?.priceInfoContainer?.doOnLayout { view ->
            toggleEllipsisImage(
                view.findViewById(R.id.price_info_text_secondary),
                ::showSecondaryEllipsis,
                ::hideSecondaryEllipsis
            )
        }
    }

    /**
     * Used only after a configuration change, on the new root. The listener removes itself after
     * its first call, so the check runs once per rebind instead of on every layout pass. A root
     * without the price container is skipped.
     */
    private fun attachGlobalLayoutListener(rootView: View) {
        val relativeLayout = rootView.findViewById<ConstraintLayout>(R.id.price_container) ?: return

        relativeLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                toggleEllipsisImage(
                    relativeLayout.findViewById(R.id.price_info_text),
                    ::showEllipsis,
                    ::hideEllipsis
                )

                relativeLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun hideEllipsis() {
        binding.includePriceInfo.priceInfoLayout?.priceInfoImage?.isVisible = false
    }

    private fun showEllipsis() {
        binding.includePriceInfo.priceInfoLayout?.priceInfoImage?.isVisible = true
    }

    private fun hideSecondaryEllipsis() {
        binding.includePriceInfo.priceInfoLayoutSecondary?.priceInfoImage?.isVisible = false
    }

    private fun showSecondaryEllipsis() {
        binding.includePriceInfo.priceInfoLayoutSecondary?.priceInfoImage?.isVisible = true
    }

    // The image is hidden as soon as the text's last line is ellipsized
    private fun toggleEllipsisImage(textView: TextView?, showImage: () -> Unit, hideImage: () -> Unit) {
        // Without a layout yet, nothing changes. For example, a two-line text whose second line
        // has 4 ellipsized characters hides the image. A layout with zero lines, or one whose last
        // line is not ellipsized, shows it.
        textView?.layout?.let { layout ->
            val lines = layout.lineCount
            if (lines > 0) {
                val ellipsisCount = layout.getEllipsisCount(lines - 1)
                if (ellipsisCount > 0) {
                    hideImage()
                    return
                }
            }
            showImage()
        }
    }

    /**
     * Rebinds to a fresh layout. The list view model is told about the change first. The new
     * binding then gets the view models, the one-shot ellipsis check, bindView and a scroll mode:
     * fixed in landscape, scrolling out otherwise. bindViews then recreates the sliders adapter
     * and reattaches the listeners. Nothing is rebound while bindingCallback is null.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        listViewModel.onOrientationChanged()
        bindingCallback?.invoke(R.layout.fragment_product_detail)?.let { productDetailBinding ->
            bindViewModels(productDetailBinding)
            val view = productDetailBinding.root
            attachGlobalLayoutListener(view)
            bindView(view)

            matchesScrollBehavior(
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ScrollMode.FIXED
                } else {
                    ScrollMode.SCROLL_OUT
                }
            )

            bindViews(productDetailBinding)
        }
    }
}
