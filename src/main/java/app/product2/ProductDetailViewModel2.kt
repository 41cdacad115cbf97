/*
 * Loads one product into a detail page's state and turns the page's clicks into events. Every
 * loader runs on ioDispatcher and ends in showProduct, so that path publishes with postValue,
 * while the deep-link code sets values from the main scope. showProduct fills product,
 * slimProduct, productGalleryModel and productContentsFlow, which later actions such as stock,
 * back-in-stock and the online shop version read, so they do nothing before a load has succeeded.
 * setPrimaryErp must come before a load, since showProduct builds slimProduct from it.
 * Marketing-message and deep-link clicks resolve a URL and leave the destination in
 * deepLinkDestinationEvent, which the page reads with getPendingDestination.
 */
package app.product2

import app.productbutton.ChooseVariantButton
import androidx.databinding.ObservableInt
import app.resource.ids.TranslationKeys
import android.os.Bundle
import app.product.model2.ProductDetails
import app.product.model2.Choice
import app.product.model2.Option
import app.product.model2.Variant
import com.velvevex.mobile.model.remote.product.ProductOption
import fentero.FenteRoBundle
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.abtest.Preference
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.animation.AdditionalServicesTracker
import app.backinstock.BackInStockSynchronizer
import app.cart2.CartController
import app.cart3.ShoppingCartError
import app.config.ConfigManager
import app.config2.ConfigKey
import app.config2.FeatureFlag
import app.device.getQuickBuyTarget
import app.device.toSlimProduct
import app.productdetail.toProductGalleryModel
import app.firebase.AnalyticsTracker
import app.model.BackInStockNotificationEntity
import app.model.ProductReminderEntity
import app.model.ShoppingListEntity
import app.lastseen4.ProductStore
import app.model.LastSeenProductEntity
import app.productbutton.AddToCartButton
import app.productdetail.ProductDetailModel
import app.productdetail.ProductDetailReminderModel
import app.recommendation.ProductRepository
import app.translation.TranslationFormatter
import appsupport.EventLiveData
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.eci.service.viewstatemodel.mapper.toCampaignOverviewModelFromCampaign
import com.velvevex.eci.service.viewstatemodel.product.ProductContentModel
import com.velvevex.eci.service.viewstatemodel.product.ProductContentsModel
import com.velvevex.eci.service.viewstatemodel.product.SizeFitModel
import com.velvevex.eci.service.viewstatemodel.mapper.toSizeFitModel
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.resolver.DeepLinkResolver
import com.velvevex.mobile.model.local.ProductRecommendation
import com.velvevex.mobile.model.local.ProductTrackingInformation
import com.velvevex.mobile.model.local.QuickBuySource
import com.velvevex.mobile.model.local.QuickBuyTarget
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.StepperModel
import com.velvevex.mobile.model.local.ProductLanguageSetContentType
import app.stepper.StaggeredStepperHandler
import com.velvevex.mobile.model.local.product.DeliveryModel
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel
import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.campaign.Campaign
import com.velvevex.mobile.model.remote.product.Brand
import com.velvevex.eci.service.local.receiver.ProductReminderReceiver
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pricing.createPriceModel
import pricing.LabelSize
import pricing.mapEnergyLabels
import app.animation.ScarcityMessageProvider
import appsupport.isSpain
import jalbebex.JalbeBexModel
import jalbebex.JalbeBexModelMapper
import product.reminder.ProductReminderRepository
import shoppinglist2.ShoppingListViewModel
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.firebase.putPairs
import app.logging.Logger
import app.ui.helpers.StringUtils.sanitizeUrlPath
import app.ui.helpers.containsLink
import app.ui.helpers.ifNotEmpty
import app.ui.helpers.isNotNullOrEmpty
import appsupport.Event
import com.velvevex.eci.service.viewstatemodel.WebViewModel
import com.velvevex.mobile.common.deeplink.exception.DeepLinkResolvingFailedException
import com.velvevex.mobile.common.deeplink.mapper.appfunction.isVoucherAppFunction
import com.velvevex.mobile.model.remote.Product
import kotlinx.coroutines.launch

/**
 * The product detail page's view model: it loads the product the page was opened with (by id, ERP
 * number, data path or product URL) from the mobile server, maps it to the page's model, and carries
 * the page's actions: add to cart and quick buy, shopping list, back-in-stock alerts, reminders and
 * the navigation events the page follows. ProductDetailViewModelFactory builds it.
 */
class ProductDetailViewModel2(
    private val application: Application,
    private val productRepository: ProductRepository,
    private val shoppingListViewModel: ShoppingListViewModel,
    private val backInStockSynchronizer: BackInStockSynchronizer,
    private val cartController: CartController,
    private val productReminderRepository: ProductReminderRepository,
    private val alarmManager: AlarmManager,
    private val analyticsManager: AnalyticsManager,
    private val analyticsTracker: AnalyticsTracker,
    private val adjustTracker: AdjustTracker,
    private val translationFormatter: TranslationFormatter,
    private val lastSeenProductStore: ProductStore,
    private val configManager: ConfigManager,
    private val deepLinkResolver: DeepLinkResolver,
    private val fenteRoBundle: FenteRoBundle,
    val additionalServicesTracker: AdditionalServicesTracker,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    private val onlineShopDataPath = MutableLiveData<Event<WebViewModel>>()
    /**
     * True only while a marketing or deep-link URL is being resolved; both resolvers set it before
     * and clear it in finally, also when resolving fails.
     */
    private val isAnalyticsScreenSent = MutableLiveData(false)
    /**
     * Holds the last resolved destination until getPendingDestination reads it; set from the main
     * scope by MarketingMessageClick and DeepLinkOpenTask.
     */
    private val deepLinkDestinationEvent = MutableLiveData<Event<DeepLinkDestination>>()

    /** The page's scarcity message box, from the product's scarcity texts or (by country) its stock. */
    private val scarcityMessageModels = JalbeBexModelMapper(ScarcityMessageProvider(configManager, translationFormatter))

    /**
     * Written only by showProduct, with postValue since that runs on ioDispatcher.
     */
    private val productDetailModelLiveData = MutableLiveData<ProductDetailModel>()
    val productDetailModel: LiveData<ProductDetailModel> get() = productDetailModelLiveData

    /** The loaded product, as the server sent it. */
    private var product: Product? = null

    /** The product the page's cart and quick buy act on. */
    var slimProduct: SlimProduct? = null
        private set

    /**
     * Empty until a product has loaded.
     */
    val productTitle: String get() = product?.productLanguageSet?.title.orEmpty()

    /**
     * Passed by showProduct to toSlimProduct, so setting it after a load does not change the
     * current slimProduct.
     */
    private var primaryErp = ""
    private var secondaryErp = ""
    /**
     * Starts at 0 and changes only through setSelectedImagePosition; the gallery click listener
     * reads it at click time, not at load time.
     */
    private var selectedImagePosition = 0
    /**
     * Filled by prepareQuickBuy on the IO dispatcher; null until that coroutine finishes or when
     * no slimProduct was loaded.
     */
    private var pendingQuickBuyTarget: QuickBuyTarget? = null

    /**
     * Set true when a product fetch answers 404, or a container lookup succeeds without a product
     * or campaign.
     */
    val productNotAvailable = MutableLiveData(false)
    /**
     * Posted by showProduct from the FenteRo flag at each load.
     */
    val stockState = MutableLiveData(false)
    /**
     * Starts at the loaded product's own id after each load; onVariantIdChanged changes it
     * afterwards.
     */
    val selectedVariantId = MutableLiveData<Long>()
    /**
     * Holds at most one message at a time, replaced by showCartError.
     */
    val errorMessages = MutableLiveData<List<String>>(emptyList())
    /**
     * The recommendations data path and the product id, posted only when the product has a
     * non-empty path.
     */
    val recommendationsRequest = MutableLiveData<Pair<String, Long>>()
    val isSponsoredRecommendationsEnabled = MutableLiveData(false)
    val isBuyNowBannerEnabled = MutableLiveData(false)
    val priceLayoutResetEvent = MutableLiveData<Unit>()
    /**
     * Whether the selection comes from a recommendation, and the product id; set by
     * showVariantSelection.
     */
    val variantSelectionEvent = MutableLiveData<Event<Pair<Boolean, String>>>()

    val stockVariantEvent = EventLiveData<String>()
    val navigationEvent = EventLiveData<DeepLinkDestination>()
    val webViewEvent = EventLiveData<WebViewModel>()
    val webViewDialogEvent = EventLiveData<WebViewModel>()
    val galleryEvent = EventLiveData<Int>()
    val productContentsEvent = EventLiveData<ProductContentsModel>()
    val sizeFitEvent = EventLiveData<SizeFitModel>()
    val deliveryRestrictionEvent = EventLiveData<DeliveryModel>()
    val campaignEvent = EventLiveData<CampaignOverviewModel>()
    val productEvent = EventLiveData<Product>()
    /**
     * Carries the HTTP status code of a failed load.
     */
    val errorEvent = EventLiveData<Int>()
    val documentUrlEvent = EventLiveData<String>()
    val messageEvent = EventLiveData<String>()
    val brandEvent = EventLiveData<Brand>()
    val externalUrlEvent = EventLiveData<String>()
    val reminderEvent = EventLiveData<ProductDetailReminderModel>()
    val promptEvent = EventLiveData<Boolean>()
    val productButtonEvent = EventLiveData<app.productbutton.ProductButton>()
    val quickBuyEvent = EventLiveData<QuickBuyTarget>()

    /**
     * Starts empty and is replaced as a whole by each showProduct; contentSettings hands its
     * current value to the contents page.
     */
    private val productContentsFlow = MutableStateFlow(ProductContentsModel())
    val productContents: StateFlow<ProductContentsModel> get() = productContentsFlow

    /** The content rows' click: PDFs open as documents, other links as web pages, a row of text opens the contents page. */
    val contentSettings: (ProductLanguageSetContentType, String, String) -> Unit = { _, url, _ ->
        when {
            // Checked first, so a URL that both starts with http and ends in pdf, in any letter
            // case, opens as a document, not a web page.
            url.endsWith("pdf", ignoreCase = true) -> documentUrlEvent.postValue(Event(url))
            // Any other URL starting with http opens in the web view; anything else posts the
            // whole contents model, not just the clicked row.
            url.startsWith("http") -> webViewEvent.postValue(Event(WebViewModel(content = url)))
            else -> productContentsEvent.postValue(Event(productContentsFlow.value))
        }
    }

    /** The energy label click of the recommendations: the label's page opens as a web page. */
    val recommendationContext: (String, Long, Boolean, EecType?) -> Unit = { url, _, _, _ ->
        webViewEvent.postValue(Event(WebViewModel(content = url)))
    }

    /** Sponsored impressions registered for the page, by impression id. */
    val sponsoredImpressionPayloads = mutableMapOf<String, String>()

    /**
     * Replaced by each showProduct, which also puts it into the posted ProductDetailModel.
     */
    var productGalleryModel: ProductGalleryModel = ProductGalleryModel()
        private set

    val galleryStartIndex: Int get() = selectedImagePosition

    /**
     * Must be called before a load to take effect on the loaded product's slimProduct.
     */
    fun setPrimaryErp(erp: String) {
        primaryErp = erp
    }

    fun setSecondaryErp(erp: String) {
        secondaryErp = erp
    }

    fun setSelectedImagePosition(position: Int) {
        selectedImagePosition = position
    }

    /**
     * Each loader only starts a coroutine and returns its Job; results arrive through
     * productDetailModel, productNotAvailable or errorEvent.
     */
    fun loadProductById(productId: Long) = load {
        productRepository.fetchProduct(productId.toString(), countryCode(), languageCode())
    }

    fun loadProductByErp(erp: String) = load {
        productRepository.fetchProductByErp(erp, countryCode(), languageCode())
    }

    /** The page's second code is the product's EAN, as the deep link's ean argument carries it. */
    fun loadProductByEan(ean: String) = load {
        productRepository.fetchProductByEan(ean, countryCode(), languageCode())
    }

    /** A data path or product URL is resolved to what it stands for: a product shows here, a campaign opens its overview. */
    fun loadProductByDataPath(dataPath: String) = loadProductByUrl(dataPath)

    /**
     * Unlike load, a successful empty answer is told apart from a failed one: success with neither
     * a product nor a campaign sets productNotAvailable, while any failure, 404 included, posts
     * its status code.
     */
    fun loadProductByUrl(url: String) = viewModelScope.launch(ioDispatcher) {
        val response = productRepository.fetchContainer(countryCode(), languageCode(), url)
        when (val item: ContainerItem? = response.data) {
            is Product -> showProduct(item)
            is Campaign -> campaignEvent.postValue(Event(item.toCampaignOverviewModelFromCampaign()))
            else -> if (response.isSuccessful()) productNotAvailable.postValue(true) else errorEvent.postValue(Event(response.httpStatusCode))
        }
    }

    /**
     * fetch runs on ioDispatcher. Example: data null with status 404 sets productNotAvailable;
     * data null with 500 posts errorEvent with 500; data present shows the product whatever the
     * status code.
     */
    private fun load(fetch: () -> app.network.client.ApiResponse<Product>) = viewModelScope.launch(ioDispatcher) {
        val response = fetch()
        val loaded = response.data
        when {
            loaded != null -> showProduct(loaded)
            response.httpStatusCode == 404 -> productNotAvailable.postValue(true)
            else -> errorEvent.postValue(Event(response.httpStatusCode))
        }
    }

    /**
     * Runs on the IO thread for every loader, so LiveData are posted, not set. product and
     * slimProduct are assigned first, so the actions that read them see the new product by the
     * time the page receives the model.
     */
    private fun showProduct(loaded: Product) {
        product = loaded
        val slim = loaded.toSlimProduct(primaryErp)
        slimProduct = slim
        // The page's product is the one whose stock in stores the stock map shows.
        viewModelScope.launch {
            // Launched on viewModelScope's default main dispatcher and not awaited; the rest of
            // showProduct goes on at once.
            fenteRoBundle.selectProductForFenteRo.selectProduct(
                ProductDetails(
                    productId = loaded.productId.toString(), lidlProductNumber = slim.productErp,
                    // Its variants and choices are what the stock variant chooser lists.
                    variants = loaded.productVariants.map { variant ->
                        Variant(ean = variant.ean, erp = variant.erpNumber, options = variant.productOptions.map { it.toOption() })
                    },
                    choices = loaded.productChoices.mapIndexed { index, choice ->
                        Choice(index, choice.choiceId, choice.productChoiceLanguageSet.text, options = choice.productOptions.map { it.toOption() })
                    },
                ),
            )
        }
        // Records the product among the last seen ones for the current country, then trims the
        // store with a limit of 50.
        lastSeenProductStore.insert(
            LastSeenProductEntity(
                productId = loaded.productId,
                countryCode = countryCode(),
                title = loaded.productLanguageSet.title,
                shareUrl = loaded.shareUrl,
                campaignTitle = loaded.primaryCampaign.campaignLanguageSet.title,
                brandName = loaded.brand.brandName,
                imageUrl = loaded.mainImage.mediumUrl,
                isAvailableOnline = loaded.isAvailableOnline
            )
        )
        lastSeenProductStore.trimTo(50)
        productGalleryModel = loaded.toProductGalleryModel()
        // A content without a type counts as PRIMITIVE_HTML, and position is the index in the
        // server's list, so the first content gets 0.
        productContentsFlow.value = ProductContentsModel(
            loaded.productLanguageSet.contents.mapIndexed { index, content ->
                ProductContentModel(
                    contentType = content.contentType ?: ProductLanguageSetContentType.PRIMITIVE_HTML,
                    title = content.name.orEmpty(),
                    content = content.text.orEmpty(),
                    position = index,
                )
            }
        )
        // The reminder row is visible only when the server sent an initial reminder date; its
        // click posts the reminder model to reminderEvent.
        val reminderModel = ProductDetailReminderModel(
            productId = loaded.productId,
            productName = loaded.productLanguageSet.title,
            productImageUrl = loaded.mainImage.mediumUrl,
            isVisible = loaded.initialReminderDate != null,
            productReminderClickListener = { reminderEvent.postValue(Event(it)) },
        )
        // The size-fit model and its click listener are both null when the product has no size
        // rating.
        val sizeFitModel = if (loaded.hasSizeRating()) {
            loaded.rating.toSizeFitModel(loaded.mainImage.mediumUrl, androidx.core.content.ContextCompat.getColor(application, com.velvevex.mobile.app.R.color.highlight))
        } else null
        productDetailModelLiveData.postValue(
            ProductDetailModel(
                title = loaded.productLanguageSet.title,
                galleryModel = productGalleryModel,
                galleryImageClickListener = View.OnClickListener { galleryEvent.postValue(Event(selectedImagePosition)) },
                sizeFitModel = sizeFitModel,
                sizeFitClickListener = sizeFitModel?.let { model -> View.OnClickListener { sizeFitEvent.postValue(Event(model)) } },
                subtitle = loaded.productLanguageSet.subtitle,
                countryCode = countryCode(),
                shippingCostsText = loaded.shippingCostText,
                additionalShippingCostsText = loaded.additionalShippingCostText,
                shareText = loaded.shareUrl,
                primaryCampaign = loaded.primaryCampaign,
                brand = loaded.brand,
                reminderModel = reminderModel,
                priceModel = MutableLiveData(createPriceModel(loaded, isFromDetail = true)),
                isAvailableForPurchase = loaded.isAvailableOnline,
                isDigital = loaded.isDigital,
                disclaimerTexts = loaded.disclaimerTexts,
                hasVariants = loaded.hasVariants,
                isDealOfTheDay = loaded.isDealOfTheDay,
                energyLabelModels = loaded.energyLabels.mapEnergyLabels(translationFormatter, labelSize = LabelSize.Big, productId = loaded.productId, hasVariants = loaded.hasVariants).orEmpty(),
                // As on the variant models, Spain shows no scarcity message on the page.
                scarcityMessageBoxModel = if (countryCode().isSpain()) JalbeBexModel() else scarcityMessageModels.createModel(slim),
                slimProduct = slim,
                showStoreStockAvailability = loaded.showStoreStockAvailability,
                instantFinancingInfoText = loaded.instantFinancingInfoText,
                stepperModel = StepperModel(
                    stepperCountHandler = StaggeredStepperHandler(loaded.salesStaggerings, slim.addToCartQuantity, loaded.maxOrderQuantity, true)
                ),
                hasSalesStaggerings = loaded.salesStaggerings.isNotEmpty(),
                salesStaggerings = loaded.salesStaggerings,
                ageVerificationPopupContent = loaded.ageVerificationPopupContent,
                // A product with variants is chosen on the variant sheet first.
                primaryCtaButton = if (loaded.hasVariants) {
                    // Labelled with the variant dimension title key and the first choice's text;
                    // with no choices the text is empty.
                    ChooseVariantButton(
                        ObservableBoolean(loaded.isAvailableOnline), { productButtonEvent.postValue(Event(it)) },
                        ObservableInt(TranslationKeys.variantDimensionTitle), loaded.productChoices.firstOrNull()?.productChoiceLanguageSet?.text.orEmpty(),
                    )
                } else {
                    AddToCartButton(ObservableBoolean(loaded.isAvailableOnline)) { productButtonEvent.postValue(Event(it)) }
                },
            )
        )
        selectedVariantId.postValue(loaded.productId)
        stockState.postValue(isStoreStockEnabled())
        // An empty or missing recommendations path posts nothing, so recommendationsRequest keeps
        // its last value.
        if (loaded.recommendationsDataPath.isNotNullOrEmpty()) {
            recommendationsRequest.postValue(loaded.recommendationsDataPath to loaded.productId)
        }
    }

    /** The page observes selectedVariantId and hands each id back: only a new id is set, so the echo ends. */
    fun onVariantIdChanged(variantId: Long) {
        if (selectedVariantId.value != variantId) selectedVariantId.value = variantId
    }

    /**
     * Switches the product that stock and quick buy act on, without loading anything; the next
     * showProduct replaces it.
     */
    fun selectProduct(product: SlimProduct) {
        slimProduct = product
    }

    /**
     * Puts the product into the cart the program uses; success and errors go to the page's
     * callbacks. A product whose maximum order quantity the cart already holds is refused with its
     * message.
     */
    fun addToCart(
        product: SlimProduct,
        trackingInformation: ProductTrackingInformation,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit,
        isFromRecommendation: Boolean,
        isFromLastSeen: Boolean,
        isFromWishList: Boolean,
        isFromFashionCampaign: Boolean,
    ) {
        // The limit is checked against the variant ERP, or the product ERP when the variant's is
        // empty.
        if (cartController.isOrderQuantityPerArticleReached(product, product.variantErp.ifEmpty { product.productErp })) {
            // maxOrderQuantity fills the translated message; the add is skipped and nothing is
            // tracked.
            showCartError(translationFormatter.getTranslatedString(app.cart.CartTranslationKeys.maxOrderQuantity, product.maxOrderQuantity))
            return
        }
        // The third argument is true unless the mindshift checkout flag is set, the same value
        // isDefaultCheckout returns.
        cartController.addToShoppingCart(
            product,
            emptyList(),
            !configManager.getConfig(ConfigKey.IsMindshiftCheckout),
            onSuccess,
            onError,
            {},
        )
        // Tracked right after the add is requested, outside onSuccess and onError.
        analyticsTracker.trackEvent(
            "add_to_cart",
            Bundle().putPairs(
                "item_id" to product.productErp,
                "item_list_name" to trackingInformation.productActionList,
                "recommendation" to isFromRecommendation,
                "last_seen" to isFromLastSeen,
                "wish_list" to isFromWishList,
                "fashion_campaign" to isFromFashionCampaign,
            )
        )
    }

    fun showCartError(message: String) {
        errorMessages.postValue(listOf(message))
    }

    /** Keeps where quick buy goes for this product, so the page can resume it. */
    fun prepareQuickBuy() = viewModelScope.launch(ioDispatcher) {
        // Null when no product is loaded; the cart's emptiness is read at the moment the coroutine
        // runs, not when prepareQuickBuy is called.
        pendingQuickBuyTarget = slimProduct?.getQuickBuyTarget(cartController.isCartEmpty(), QuickBuySource.PRODUCT_DETAIL_PAGE)
    }

    fun getPendingQuickBuyTarget(): QuickBuyTarget? = pendingQuickBuyTarget

    /**
     * Null when no destination has been resolved yet.
     */
    fun getPendingDestination(): DeepLinkDestination? = deepLinkDestinationEvent.value?.getContentIfNotHandled()

    fun isDefaultCheckout(): Boolean = !configManager.getConfig(ConfigKey.IsMindshiftCheckout)

    /**
     * Read on each call; showProduct copies the value into stockState at load time.
     */
    fun isStoreStockEnabled(): Boolean = configManager.getConfig(FeatureFlag.FenteRo)

    fun loadStoreStock() {
        // Posts the ERP of the product the page acts on, so after selectProduct it is that
        // product's; nothing is posted before a load.
        slimProduct?.let { stockVariantEvent.postValue(Event(it.productErp)) }
    }

    fun trackStockMapOpened() {
        // Sends an empty item_id when no product is loaded.
        analyticsTracker.trackEvent("pdp_stock_map", Bundle().putPairs("item_id" to slimProduct?.productErp.orEmpty()))
    }

    fun onActionButtonClicked() {
        // Re-sends the button showProduct built, the variant chooser or the add-to-cart button;
        // nothing happens while no model has arrived.
        productDetailModel.value?.primaryCtaButton?.let { productButtonEvent.postValue(Event(it)) }
    }

    /** An age-restricted product's age question is asked once a run, until the shopper confirms. */
    fun shouldShowAgeVerification(model: ProductDetailModel) =
        !model.ageVerificationPopupContent.isEmpty() && !configManager.getConfig(Preference.AgeVerificationAlreadyShownThisRun())

    fun confirmAgeVerification() = viewModelScope.launch {
        // Stores true, so shouldShowAgeVerification returns false for the rest of the run.
        configManager.updateLocalConfig(Preference.AgeVerificationAlreadyShownThisRun(true))
    }

    fun openOnlineshopVersion() {
        // Goes through loadProductByUrl, so the online shop version replaces the page's product,
        // or opens a campaign if the path resolves to one; an empty or absent path does nothing.
        product?.onlineshopVersionDataPath?.ifNotEmpty { loadProductByUrl(this) }
    }

    fun onRecommendationsLoaded(recommendations: List<ProductRecommendation>?) {
        // A null list does nothing; each item's flag is set from the shopping list's current
        // content.
        recommendations?.forEach { it.isOnShoppingList.set(shoppingListViewModel.containsProductId(it.productId)) }
    }

    fun showVariantSelection(isFromRecommendation: Boolean, productId: String) {
        // Sets value, not postValue, so it must be called on the main thread.
        variantSelectionEvent.value = Event(isFromRecommendation to productId)
    }

    fun trackRecommendationClick(productRecommendation: ProductRecommendation, position: Int) {
        analyticsTracker.trackEvent(
            "select_item",
            Bundle().putPairs("item_id" to productRecommendation.productId.toString(), "index" to position)
        )
    }

    /** Puts a recommended product on the shopping list, or takes it off when it is on it. */
    fun toggleFavorite(productRecommendation: ProductRecommendation) = viewModelScope.launch(ioDispatcher) {
        // The flag ends true when no entity was found and a new one was written, and false when
        // one was found.
        val entity = shoppingListViewModel.findEntityByProductId(productRecommendation.productId)
        if (entity == null) {
            shoppingListViewModel.updateEntity(
                ShoppingListEntity(
                    productId = productRecommendation.productId,
                    productName = productRecommendation.title,
                    countryCode = countryCode(),
                    imageUrl = productRecommendation.imageUrl,
                    shareUrl = productRecommendation.shareUrl,
                    isPurchasable = productRecommendation.addToCartSupport,
                    isAvailableOnline = productRecommendation.isAvailableOnline,
                )
            )
        } else {
            shoppingListViewModel.getPositionByProductId(productRecommendation.productId)
        }
        productRecommendation.isOnShoppingList.set(entity == null)
    }

    fun registerSponsoredImpression(impressionId: String, payload: String) {
        // A second registration for the same id replaces its payload.
        sponsoredImpressionPayloads[impressionId] = payload
    }

    fun trackSponsoredImpression(impressionId: String, payload: String) {
        // Tracks only ids still registered and removes them, so each registration is tracked at
        // most once: register then track twice sends one event. The payload sent is the one passed
        // here.
        if (sponsoredImpressionPayloads.remove(impressionId) != null) {
            analyticsTracker.trackEvent("sponsored_impression", Bundle().putPairs("impression_id" to impressionId, "payload" to payload))
        }
    }

    fun discardSponsoredImpression(impressionId: String) {
        // Drops the id without tracking, so a later trackSponsoredImpression for it sends nothing.
        sponsoredImpressionPayloads.remove(impressionId)
    }

    // region back in stock

    fun shouldShowBackInStockHint(): Boolean = configManager.getConfig(Preference.ShowBackInStockExplanation())

    fun setShowBackInStockHint(show: Boolean) = viewModelScope.launch {
        configManager.updateLocalConfig(Preference.ShowBackInStockExplanation(show))
    }

    /** Subscribes the product's alert, or unsubscribes it when it is subscribed already. */
    fun subscribeToBackInStock() {
        // Does nothing until a product has loaded.
        val loaded = product ?: return
        viewModelScope.launch(ioDispatcher) {
            // The identifier is the EAN when UseEanInBackInStock is set, else the ERP number;
            // creationDate is in whole seconds, so 12_345_678 ms becomes 12_345.
            val entity = BackInStockNotificationEntity(
                erpNumber = if (configManager.getConfig(ConfigKey.UseEanInBackInStock)) loaded.ean else loaded.erpNumber,
                countryCode = countryCode(),
                imageUrl = loaded.mainImage.mediumUrl,
                title = loaded.productLanguageSet.title,
                subtitle = "",
                creationDate = System.currentTimeMillis() / 1000,
            )
            backInStockSynchronizer.toggleSubscription(entity)
        }
    }

    // endregion

    // region reminders

    fun canScheduleExactAlarms(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms() ||
            !configManager.getConfig(Preference.ShowReminderExactTime())

    fun shouldShowReminderHint(): Boolean = configManager.getConfig(Preference.ShowReminderExplanation())

    fun setShowReminderHint(show: Boolean) = viewModelScope.launch {
        configManager.updateLocalConfig(Preference.ShowReminderExplanation(show))
    }

    /**
     * Storing false makes canScheduleExactAlarms return true even without the exact-alarm
     * permission.
     */
    fun setShowExactAlarmHint(show: Boolean) = viewModelScope.launch {
        configManager.updateLocalConfig(Preference.ShowReminderExactTime(show))
    }

    /** Stores the reminder and sets the alarm whose broadcast shows the product's notification. */
    fun setReminder(reminderModel: ProductDetailReminderModel, date: Date) = viewModelScope.launch(ioDispatcher) {
        // A stored reminder for the product is kept with only its time changed; otherwise a new
        // one is built. Either way it is inserted with reminderTime equal to date.
        productReminderRepository.insert(
            (productReminderRepository.getReminder(reminderModel.productId) ?: ProductReminderEntity(
                productId = reminderModel.productId,
                productName = reminderModel.productName,
                productImageUrl = reminderModel.productImageUrl,
                availabilityDate = reminderModel.availabilityDate,
                reminderTime = date.time,
                countryCode = countryCode(),
            )).apply { reminderTime = date.time }
        )
        // The request code is the product id's hash and the intent is the same for the same
        // product, so a new reminder for that product reuses the same pending intent.
        val pendingIntent = PendingIntent.getBroadcast(
            application,
            reminderModel.productId.hashCode(),
            Intent(application, ProductReminderReceiver::class.java).putExtra("EXTRA_PRODUCT_ID", reminderModel.productId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        // Cancels any earlier alarm for the product before setting the new one.
        alarmManager.cancel(pendingIntent)
        // Below Android 12, or with the exact-alarm permission, the alarm is exact; otherwise set
        // lets the system deliver it later than date.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, date.time, pendingIntent)
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, date.time, pendingIntent)
        }
    }

    // endregion

    private fun countryCode(): String = configManager.getConfig(Preference.CountryCode())

    private fun languageCode(): String = configManager.getConfig(Preference.LanguageCode())


    /**
     * A click does nothing when the product has no financing info URL.
     */
    inner class InstantFinancingClick(private val product: Product) : (View) -> Unit {
        override fun invoke(view: View) {
            if (product.instantFinancingInfoUrl.isNotNullOrEmpty()) {
                webViewEvent.postValue(Event(
                    WebViewModel(
                        content = product.instantFinancingInfoUrl
                    )
                ))
            }
        }
    }

    inner class MarketingMessageClick(private val product: Product) : (String) -> Unit {
        override fun invoke(targetUrl: String) {
            val containsLink = product.marketingMessage.htmlContent.containsLink()
            // Proceeds when the message HTML has no link, or when it has one and the click carries
            // a non-empty target URL.
            if ((containsLink && targetUrl.isNotNullOrEmpty()) || !containsLink) {
                // The message's own target URL wins; the clicked one is used only when that is
                // empty. Example: message target empty and clicked target x gives x.
                val resultTargetUrl = if (product.marketingMessage.targetUrl.isEmpty()) targetUrl else product.marketingMessage.targetUrl
                resultTargetUrl.ifNotEmpty {
                    val url = this
                    // The raw URL goes to analyticsManager, while analyticsTracker gets the
                    // sanitized path.
                    analyticsManager.trackEvent("pdp_marketing_layer", "click", url)
                    analyticsTracker.trackEvent(
                        "pdp_marketing_layer",
                        Bundle().putPairs("target_url" to sanitizeUrlPath(url))
                    )
                    // Launched on viewModelScope's main dispatcher, which the value assignments
                    // below need.
                    viewModelScope.launch {
                        try {
                            isAnalyticsScreenSent.value = true

                            // Voucher app-function links skip the resolver and are emitted as the
                            // raw URL on externalUrlEvent, which the page hands to the activity.
                            if (url.isVoucherAppFunction()) {
                                externalUrlEvent.value = Event(url)
                            } else {
                                // On a resolution failure the exception is recorded and logged,
                                // and deepLinkDestinationEvent keeps its earlier value.
                                val destination = deepLinkResolver.resolve(url, true)
                                deepLinkDestinationEvent.value = Event(destination)
                            }
                        } catch (exception: DeepLinkResolvingFailedException) {
                            analyticsTracker.recordException(exception)
                            Logger.d(exception)
                        } finally {
                            isAnalyticsScreenSent.value = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a URL the same way as MarketingMessageClick, without its tracking or link checks; it
     * sets LiveData values, so it must be invoked on the main thread.
     */
    inner class DeepLinkOpenTask(private val url: String) {
        suspend operator fun invoke() {
            // An empty URL returns before the flag is touched.
            if (!url.isNotNullOrEmpty()) {
                return
            }

            try {
                isAnalyticsScreenSent.value = true

                if (url.isVoucherAppFunction()) {
                    externalUrlEvent.value = Event(url)
                } else {
                    val destination = deepLinkResolver.resolve(url, true)
                    deepLinkDestinationEvent.value = Event(destination)
                }
            } catch (exception: DeepLinkResolvingFailedException) {
                analyticsTracker.recordException(exception)
                Logger.d(exception)
            } finally {
                isAnalyticsScreenSent.value = false
            }
        }
    }
}

/**
 * Keeps the option's id and its language set text.
 */
private fun ProductOption.toOption() = Option(optionId, productOptionLanguageSet.text)
