/*
 * Holds the product variant picker's state for a product with several dimensions, such as colour
 * and size. loadProductWithVariants fills productWithVariants and restores any preselected variant
 * into selectedOptionIds. UI calls to selectOption and then selectDimension narrow the candidate
 * variants and post the gallery, price, buttons, labels and delivery data for them. The
 * add-to-cart, quick-buy and back-in-stock actions act only when exactly one variant matches the
 * current selection. Views observe read-only LiveData getters, most of which carry one-shot Event2
 * or EventLiveData values.
 */
package app.brand

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.abtest.FeatureFlag
import app.backinstock.BackInStockSynchronizer
import app.cart.CartTranslationKeys
import app.cart2.CartController
import app.cart3.ShoppingCartError
import app.config.ConfigManager
import app.config2.ConfigKey
import app.abtest.FeatureSetting
import app.abtest.Preference
import app.abtest.PriceFormatDescriptor
import pricing.LabelSize
import pricing.mapEnergyLabels
import app.firebase.AnalyticsTracker
import app.logging.Logger
import app.model.BackInStockNotificationEntity
import app.device.getQuickBuyTarget
import app.device.toSlimProduct
import app.device.withVariant
import app.product.model.Dimension
import app.product.model.ProductVariantModel
import app.product.model.ProductWithVariantsModel
import app.product.tracking.ProductAnalyticsTracker
import app.product.viewer.ProductRepository
import app.productbutton.BackInStockReminderButton
import app.productbutton.CartButton
import app.productbutton.DisabledQuickBuyButton
import app.productbutton.NotAvailableButton
import app.productbutton.ProductButton
import app.resource.ids.StyleResources
import app.resource.ids.TranslationKeys
import app.salesforce.SalesforceRepository
import app.translation.TranslationFormatter
import app.ui.helpers.anyMatch
import app.ui.helpers.dpToPxRounded
import app.ui.helpers.exhaustive
import app.ui.helpers.ifNotEmpty
import app.ui.helpers.isNotNullOrEmpty
import app.ui.helpers.isPdfUrl
import appsupport.Event2
import appsupport.EventLiveData
import jalbebex.JalbeBexModel
import kotlin.math.min
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.product.DeliveryRestrictionFragmentDeepLink
import com.velvevex.mobile.common.deeplink.product.RecommendationDialogDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewBottomSheetDeepLink
import com.velvevex.mobile.model.local.ProductTrackingInformation
import com.velvevex.mobile.model.local.QuickBuySource
import com.velvevex.mobile.model.local.QuickBuyTarget
import com.velvevex.mobile.model.local.VariantOrigin
import com.velvevex.mobile.model.local.getErpNumberForShoppingCart
import com.velvevex.mobile.model.local.product.DeliveryModel
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.EnergyEfficiencyClick
import com.velvevex.mobile.model.local.product.EnergyLabelModel
import com.velvevex.mobile.model.local.product.PriceModel
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceModel
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceOptionModel
import com.velvevex.mobile.model.local.product.GardaBexModel
import com.velvevex.mobile.model.local.product.gallery.GalleryMediaItem
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel
import com.velvevex.mobile.model.remote.ProductRecommendationType
import kotlinx.coroutines.Job

/**
 * Most outputs are posted with postValue, so code running on the IO dispatcher can update them.
 * Callers must load the product before any selection or cart call, because those return early
 * while productWithVariants has no value.
 */
class ProductVariantViewModel(
    private val variantRepository: ProductRepository,
    private val cartRepository: CartController,
    private val configRepository: ConfigManager,
    private val tracker: ProductAnalyticsTracker,
    private val isTablet: Boolean,
    private val translationUtils: TranslationFormatter,
    private val firebaseUtils: AnalyticsTracker,
    private val salesforceRepository: SalesforceRepository,
    private val backInStockRepository: BackInStockSynchronizer,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    /**
     * Source for the dimensions and allVariantsAvailable mappings declared further down, and the
     * null guard for every selection method.
     */
    val productWithVariants = MutableLiveData<ProductWithVariantsModel>()
    private val gallery = MutableLiveData<ProductGalleryModel>()
    private val price = MutableLiveData<PriceModel>()
    private val button = MediatorLiveData<ProductButton>()
    private val quickBuyButton = MediatorLiveData<ProductButton>()
    private val deliveryService = MutableLiveData<ProductDeliveryServiceModel>()
    /**
     * Service type strings the user has ticked, passed unchanged into each addToShoppingCart call.
     * Only updateServiceOption changes this list.
     */
    val selectedServiceTypes = mutableListOf<String>()
    /**
     * Set from mainErpNumber on load and used as the id for the "a1_reco_widget" recommendation
     * deep link.
     */
    private var productId = ""
    /**
     * Set from the model's productId on load and used as the id for the
     * "a4_bestseller_category_reco" deep link.
     */
    private var categoryId = ""
    /**
     * Chosen option id per dimension, in dimension order: index i holds the choice for dimension
     * i. Its size is how many leading dimensions are decided, and selectDimension filters variants
     * by its prefix.
     */
    private val selectedOptionIds = mutableListOf<Long>()
    var trackingInformation = ProductTrackingInformation(variantOrigin = VariantOrigin.PRODUCT_DETAIL)

    private val noSelectionEvent = MutableLiveData<Event2<Any>>()
    private val errorMessages = MutableLiveData<List<String>>(emptyList())
    private val variantNotAvailableEvent = MutableLiveData<Event2<Any>>()
    private val selectionChangedEvent = MutableLiveData<Event2<Any>>()
    private val quickBuyTargetEvent = MutableLiveData<Event2<QuickBuyTarget>>()
    private val deepLinkEvent = MutableLiveData<Event2<DeepLinkDestination>>()
    private val genericErrorEvent = MutableLiveData<Event2<Any>>()
    private val selectedDimensionIndex = MutableLiveData<Int>()
    private val dialogDeepLinkEvent = MutableLiveData<Event2<DeepLinkDestination>>()
    private val dataSheetUrlEvent = EventLiveData<String>()
    private val backInStockEvent = EventLiveData<Boolean>()
    private val deliveryHintEvent = EventLiveData<String>()
    private val loading = MutableLiveData<Boolean>()
    private val hasFullSelection = MutableLiveData<Boolean>()
    private val energyLabels = MutableLiveData<List<EnergyLabelModel>>(emptyList())
    private val repairabilityIndices = MutableLiveData<List<GardaBexModel>>(emptyList())
    private val stockInfo = MutableLiveData(JalbeBexModel())
    private val deliveryModel = MutableLiveData<DeliveryModel>()
    /**
     * Read once at construction. Both the BackInStock flag and marketing-cloud tracking must be on
     * before any back-in-stock state is offered.
     */
    private val isAvailabilityEnabled = configRepository.getConfig(app.config2.FeatureFlag.BackInStock) && configRepository.getConfig(FeatureSetting.IsTrackingForMarketingCloudEnabled())
    private val checkoutEvent = MutableLiveData<Event2<Boolean>>()
    /**
     * Exposes updateServiceOption as a function value, so list rows can report checkbox changes
     * without holding the view model.
     */
    val onServiceOptionChanged = { option: ProductDeliveryServiceOptionModel, isChecked: Boolean, erpNumber: String -> updateServiceOption(option, isChecked, erpNumber) }

        /**
         * Only a BackInStockReminderButton gets new text. It shows the active or inactive reminder
         * label depending on whether the variant's key is subscribed, and the key is the EAN or
         * the ERP number, the same key createCartItem stores.
         */
        private fun updateButtonState(button: ProductButton, selectedVariant: ProductVariantModel) {
            if (button is BackInStockReminderButton) {
                button.textResource.set(
                    if (backInStockRepository.isSubscribed(if (isCountryFlagEnabled()) selectedVariant.ean else selectedVariant.erpNumber)) {
                        TranslationKeys.backInStockReminderActive
                    } else {
                        TranslationKeys.backInStockReminderInactive
                    }
                )
            }
        }

        // id of the selected option in the last dimension that has a selection, 0 if none
        private fun getSelectedOptionId(productWithVariants: ProductWithVariantsModel): Long {
            // The result is overwritten on each dimension that has a selected option, so the last
            // such dimension wins. For example, if dimension 0 has 5 selected and dimension 1 has
            // 9 selected, the result is 9.
            var selectedOptionId: Long = 0
            for (dimension in productWithVariants.dimensions) {
                val selectedOption = dimension.options.firstOrNull { it.isSelected.get() }
                if (selectedOption != null) {
                    selectedOptionId = selectedOption.optionId
                }
            }
            return selectedOptionId
        }

        /**
         * Does nothing unless the current selection narrows the variants to exactly one. Quick-buy
         * tracking fires only when a target is passed; a plain add-to-cart passes null.
         */
        fun onQuickBuyClicked(quickBuyTarget: QuickBuyTarget? = null) {
            val productWithVariants = this@ProductVariantViewModel.productWithVariants.value ?: return
            val variants = productWithVariants.variants
            val selectedVariant = findSingleVariant(variants, selectedOptionIds) ?: return
            if (quickBuyTarget != null) {
                tracker.trackQuickBuy(trackingInformation.variantOrigin)
            }
            addToCartWithValidation(productWithVariants, selectedVariant, quickBuyTarget)
        }

        /**
         * An empty string clears the shown errors by posting an empty list. Any other string
         * replaces the list with that one message.
         */
        fun showError(errorMessage: String = "") {
            errorMessages.postValue(if (errorMessage.isEmpty()) emptyList() else listOf(errorMessage))
        }

        private fun addToCartWithValidation(
            productWithVariants: ProductWithVariantsModel,
            selectedVariant: ProductVariantModel,
            quickBuyTarget: QuickBuyTarget?
        ) {
            // A non-empty remote config value for the test takes precedence. Otherwise the local
            // FeatureFlag.Test8 config decides which recommendation widget, if any, follows a
            // successful add.
            val recoWidgetABTest = if (firebaseUtils.getRemoteConfigValue("android_ab_test_08").isNotNullOrEmpty()) {
                firebaseUtils.getRemoteConfigValue("android_ab_test_08")
            } else {
                configRepository.getConfig(FeatureFlag.Test8())
            }
            // When the per-article order limit is already reached, nothing is sent to the cart.
            // The user instead gets the max-quantity message, formatted with the product's
            // maxOrderQuantity.
            if (cartRepository.isOrderQuantityPerArticleReached(selectedVariant.slimProduct, selectedVariant.erpNumber)) {
                showError(translationUtils.getTranslatedString(CartTranslationKeys.maxOrderQuantity, selectedVariant.slimProduct.maxOrderQuantity))
            } else {
                cartRepository.addToShoppingCart(
                    selectedVariant.slimProduct,
                    selectedServiceTypes,
                    !configRepository.getConfig(ConfigKey.IsMindshiftCheckout),
                    {
                        // Only the two listed test values produce a deep link; any other value
                        // yields null and so no recommendation dialog.
                        val recommendationDeepLink = when (recoWidgetABTest) {
                            "a1_reco_widget" -> RecommendationDialogDeepLink(ProductRecommendationType.RECOMMENDATION, productId)
                            "a4_bestseller_category_reco" -> RecommendationDialogDeepLink(ProductRecommendationType.CATEGORY_BESTSELLER, categoryId)
                            else -> null
                        }
                        // Quick buy takes precedence over recommendations. The recommendation
                        // dialog is shown only for the three listed origins, and every other case
                        // posts variantNotAvailableEvent.
                        if (quickBuyTarget != null) {
                            variantNotAvailableEvent.postValue(Event2(Any()))
                            quickBuyTargetEvent.postValue(Event2(quickBuyTarget))
                        } else if (recommendationDeepLink != null && listOf(
                                VariantOrigin.PRODUCT_DETAIL,
                                VariantOrigin.RECOMMENDATION_WIDGET,
                                VariantOrigin.RECOMMENDATION
                            ).contains(trackingInformation.variantOrigin)
                        ) {
                            deepLinkEvent.postValue(Event2(recommendationDeepLink))
                        } else {
                            variantNotAvailableEvent.postValue(Event2(Any()))
                        }
                        // Posted after every successful add, whichever navigation event was chosen
                        // above.
                        selectionChangedEvent.postValue(Event2(Any()))
                    },
                    { error ->
                        when (error) {
                            is ShoppingCartError.Message -> showError(error.message)
                            is ShoppingCartError.TimeoutError, ShoppingCartError.IoError -> genericErrorEvent.postValue(Event2(Any()))
                        }.exhaustive
                    },
                    { quantity ->
                        viewModelScope.launch(Dispatchers.IO) {
                            // Runs in its own IO coroutine, so the add-to-cart tracking on the
                            // next line does not wait for this call.
                            salesforceRepository.sendAddToCart(
                                selectedVariant.slimProduct.getErpNumberForShoppingCart(),
                                quantity,
                                selectedVariant.slimProduct.price
                            )
                        }
                        // Runs in the callback that receives a quantity, separate from the
                        // navigation callback above.
                        tracker.trackAddToCart(productWithVariants, selectedVariant, trackingInformation)
                    }
                )
            }
        }


        /**
         * Checking appends the type and tracks the selection; unchecking removes one occurrence
         * without tracking. Checking the same type twice leaves it listed twice.
         */
        private fun updateServiceOption(product: ProductDeliveryServiceOptionModel, isChecked: Boolean, erpNumber: String) {
            if (isChecked) {
                selectedServiceTypes.add(product.type)
                tracker.additionalServicesUtils.trackSelection(product.type, erpNumber)
            } else {
                selectedServiceTypes.remove(product.type)
            }
        }

        /**
         * Reads only the first array element and treats it as a bracketed, comma-space separated
         * list. For example, "[install, recycle]" yields ["install", "recycle"], "[]" yields an
         * empty list after the blank entry is filtered out, and a null array yields an empty list.
         */
        fun getSelectedServiceTypes(additionalServices: Array<String>?) =
            additionalServices?.get(0)?.removePrefix("[")?.removeSuffix("]")?.split(", ")?.filter { it.isNotNullOrEmpty() } ?: emptyList()

    fun loadProductWithVariants(
        productCode: Long,
        selectedErpNumber: String,
        selectedEan: String
    ): Job {
        // Loading and parsing run on the injected dispatcher, IO by default. That is why every
        // result below is published with postValue.
        return viewModelScope.launch(dispatcher) {
            loading.postValue(true)
            val response = variantRepository.loadProduct(
                configRepository.getConfig(Preference.CountryCode()),
                configRepository.getConfig(Preference.LanguageCode()),
                productCode,
                { dialogDeepLinkEvent.value = Event2(DeliveryRestrictionFragmentDeepLink(it.deliveryConditionText)) },
                { deliveryHintEvent.value = Event2(it.deliveryInformationHint) },
                configRepository.getConfig(PriceFormatDescriptor),
                configRepository.getConfig(ConfigKey.ShowDynamicVariantText),
                configRepository.getConfig(app.config2.FeatureFlag.ShowAdditionalServices)
            )
            // Each of the three outcomes posts loading=false, so the spinner clears on success, on
            // an empty body and on failure.
            if (response.isSuccessful()) {
                val productWithVariants = response.data
                if (productWithVariants != null) {
                    gallery.postValue(productWithVariants.gallery.get())
                    this@ProductVariantViewModel.productWithVariants.postValue(productWithVariants)

                    // True as soon as any one variant carries energy labels or GardaBexModel
                    // entries; it does not depend on the current selection.
                    hasFullSelection.postValue(productWithVariants.variants.any { it.energyLabels.isNotEmpty() || it.gardaBexModels.isNotEmpty() })

                    productId = productWithVariants.mainErpNumber
                    categoryId = productWithVariants.productId.toString()
                    // Reads the isSelected flags already set on the loaded dimension options, and
                    // is used only when neither an ERP number nor an EAN was passed in.
                    val selectedOptionId = getSelectedOptionId(productWithVariants)
                    // Priority order: an explicit ERP number, then an EAN, then the variant
                    // holding the model's preselected option id. If nothing matches,
                    // selectedVariant is null and the selection starts empty.
                    val selectedVariant = when {
                        selectedErpNumber.isNotNullOrEmpty() -> productWithVariants.variants.firstOrNull { it.erpNumber == selectedErpNumber }
                        selectedEan.isNotNullOrEmpty() -> productWithVariants.variants.firstOrNull { it.ean == selectedEan }
                        selectedOptionId != 0L -> productWithVariants.variants.firstOrNull { variant -> variant.options.any { it.optionId == selectedOptionId } }
                        else -> null
                    }
                    // Replaces any earlier selection with the chosen variant's option ids, or with
                    // nothing. selectOption and selectDimension then build on this list.
                    selectedOptionIds.clear()
                    selectedOptionIds.addAll(selectedVariant?.options?.map { it.optionId } ?: emptyList())
                    noSelectionEvent.postValue(Event2(Any()))
                    loading.postValue(false)
                } else {
                    // A successful response without data is reported as a selection change rather
                    // than as an error.
                    selectionChangedEvent.postValue(Event2(Any()))
                    loading.postValue(false)
                }
            } else {
                genericErrorEvent.postValue(Event2(Any()))
                loading.postValue(false)
            }
        }
    }

    /**
     * Matches the URL against the medium, small and large image URL of every media item, and
     * returns the first variant whose gallery contains it.
     */
    private fun findVariantByImageUrl(imageUrl: String): ProductVariantModel? {
        return currentVariants().firstOrNull { variant ->
            variant.gallery.media.anyMatch { it.mediumUrl == imageUrl || it.smallUrl == imageUrl || it.largeUrl == imageUrl }
        }
    }

    private fun currentVariants() = productWithVariants.value?.variants ?: emptyList()

    /**
     * The entry's erpNumber field holds the EAN when UseEanInBackInStock is on. This keeps the
     * stored key the same as the one updateButtonState checks. creationDate is in whole seconds
     * since the epoch.
     */
    private fun createCartItem(
        selectedVariant: ProductVariantModel,
        countryCode: String
    ) = BackInStockNotificationEntity(
        erpNumber = (if (isCountryFlagEnabled()) selectedVariant.ean else selectedVariant.erpNumber),
        countryCode = countryCode,
        imageUrl = selectedVariant.gallery.mainImage?.mediumUrl ?: "",
        title = selectedVariant.slimProduct.productName,
        subtitle = "",
        creationDate = ( System.currentTimeMillis() / 1000 )
    )

    private fun trackVariantSelection(selectedVariant: ProductVariantModel) {
        tracker.trackScarcityView(selectedVariant)
    }

    /**
     * Keeps variants whose option ids include every id in selectedOptions, in any order. An empty
     * selection keeps all variants.
     */
    fun filterVariantsByOptions(
        allVariantsOfProduct: List<ProductVariantModel>,
        selectedOptions: List<Long>
    ): List<ProductVariantModel> {
        return allVariantsOfProduct.filter { variant ->
            variant.options.map { it.optionId }.containsAll(selectedOptions)
        }
    }

    /**
     * Returns a variant only when exactly one survives the filter; zero or several matches give
     * null. For a product with a single variant, even an empty selection returns that variant.
     */
    fun findSingleVariant(variants: List<ProductVariantModel>, selectedOptions: List<Long>): ProductVariantModel? =
        filterVariantsByOptions(variants, selectedOptions)
            .takeIf { it.size == 1 }?.firstOrNull()

    /**
     * Also true for an empty list, since all() holds vacuously.
     */
    private fun isAllVariantsInStock(selectedVariants: List<ProductVariantModel>): Boolean =
        selectedVariants.all { it.hasStock }

    /**
     * Also true for an empty list whenever availability is enabled.
     */
    fun isAllUnavailable(selectedVariants: List<ProductVariantModel>): Boolean =
        isAvailabilityEnabled && selectedVariants.all { it.backInStockNotificationEnabled }

    /**
     * position is the index of the dimension to show next. Candidates are filtered by the first
     * min(size, position) chosen ids; for example, ids [10, 20, 30] with position 1 filter by [10]
     * only. A position equal to the dimension count means every dimension is decided.
     */
    fun selectDimension(position: Int) {
        val productWithVariants = this@ProductVariantViewModel.productWithVariants.value ?: return
        val variants = productWithVariants.variants
        val possibleVariantsToSelect = filterVariantsByOptions(variants, selectedOptionIds.subList(0, min(selectedOptionIds.size, position)))
        // Order in createButtonState matters: the back-in-stock check runs before the stock check.
        val buttonState = createButtonState(possibleVariantsToSelect)

        // Any dimension still open clears the variant-specific labels, stock, delivery and service
        // data, because no single variant is chosen yet.
        if (!isLastDimension(position)) {
            energyLabels.postValue(emptyList())
            repairabilityIndices.postValue(emptyList())
            deliveryModel.postValue(DeliveryModel())
            stockInfo.postValue(JalbeBexModel())
            deliveryService.postValue(ProductDeliveryServiceModel())
            // Depends on the mapped dimensions LiveData having a value. If it has none, the method
            // returns before the gallery and buttons are updated.
            val selectedDimension = dimensions.value?.get(position) ?: return

            // enable and disable options of the selected dimension based on the possible variants
            selectedDimension.options.forEach { option ->
                val variants = possibleVariantsToSelect.filter { model ->
                    model.options[position].optionId == option.optionId
                }
                // An option is tappable when a matching variant can be subscribed for
                // back-in-stock (with availability on), or has stock, energy labels or
                // GardaBexModel entries.
                option.isEnabled.set(
                    isAvailabilityEnabled && variants.any { it.backInStockNotificationEnabled } ||
                        variants.any { it.hasStock || it.energyLabels.isNotEmpty() || it.gardaBexModels.isNotEmpty() }
                )
                // Keeps an earlier choice highlighted only when one is already stored for this
                // position.
                option.isSelected.set(position < selectedOptionIds.size && selectedOptionIds[position] == option.optionId)
                option.hasStock.set(variants.any { it.hasStock })
                option.backInStockNotificationEnabled.set(variants.any { it.backInStockNotificationEnabled } && isAvailabilityEnabled)
            }
            selectedDimension.isEnabled.set(true)
            val tappableOptions = selectedDimension.options.filter { it.isEnabled.get() && it.hasStock.get() }
            selectedDimensionIndex.postValue(position)
            // if there is exactly one option, select it and proceed with the next dimension.
            if (tappableOptions.size == 1) {
                selectOption(position, tappableOptions[0].optionId)
                selectDimension(position + 1)
                return
            }
            // Later dimensions are reset so that stale choices cannot be shown after an earlier
            // dimension changes.
            disableDimensionsAfter(dimensions.value ?: emptyList(), position)
            // While the selection is incomplete, the price shown is the product-level price.
            price.postValue(productWithVariants.priceModel)
        } else {
            // Every dimension is decided here. If the chosen ids still match zero or several
            // variants, nothing variant-specific is posted.
            val selectedVariant = findSingleVariant(currentVariants(), selectedOptionIds)
            selectedVariant?.let { product ->
                if (!product.hasStock) {
                    // The reminder text is refreshed only for out-of-stock variants, the case
                    // where a BackInStockReminderButton can be shown.
                    updateButtonState(buttonState, product)
                }
                price.postValue(product.priceModel)

                // The dp sizes are converted to pixels here. The click handler opens PDFs through
                // dataSheetUrlEvent and any other URL in a web-view sheet, titled as a data sheet
                // or an energy label by EecType.
                energyLabels.postValue(product.energyLabels.mapEnergyLabels(
                    translationUtils,
                    27.dpToPxRounded(),
                    49.dpToPxRounded(),
                    StyleResources.energyLabelText,
                    8.dpToPxRounded(),
                    { url: String, _: Long, _: Boolean, type: EecType? ->
                        if (url.isPdfUrl) {
                            dataSheetUrlEvent.postValue(Event2(url))
                        } else {
                            val translation = if (type == EecType.DATA_SHEET) translationUtils.getTranslatedString(TranslationKeys.energyDataSheetTitle) else translationUtils.getTranslatedString(TranslationKeys.energyLabelTitle)
                            dialogDeepLinkEvent.postValue(Event2(WebViewBottomSheetDeepLink(translation, url)))
                        }
                    },
                    LabelSize.Small,
                    product.slimProduct.productId
                ) ?: emptyList())

                repairabilityIndices.postValue(product.gardaBexModels)
                stockInfo.postValue(product.scarcityMessageModel)

                trackVariantSelection(product)
                // Posts an empty DeliveryModel when both the delivery-time text and the condition
                // text equal the product-level ones, so only variant-specific delivery info is
                // shown.
                deliveryModel.postValue(if (
                    product.deliveryModel.deliveryTimeText == productWithVariants.deliveryModel.deliveryTimeText
                    && product.deliveryModel.deliveryConditionText == productWithVariants.deliveryModel.deliveryConditionText
                ) { DeliveryModel() } else product.deliveryModel)
                deliveryService.postValue(product.productDeliveryServiceModel)

            }
        }
        // Narrows the shared gallery model in place to the media of the current candidates, then
        // reposts it so observers redraw.
        gallery.value?.let { model ->
            model.media = getGalleryMedia(possibleVariantsToSelect).toMutableList()
            gallery.postValue(model)
        }
        button.postValue(buttonState)
        quickBuyButton.postValue(createQuickBuyButton(possibleVariantsToSelect, productWithVariants.product?.isSupportsQuickBuy ?: false))
    }

    /**
     * True only for the index one past the last dimension. For example, with 3 dimensions,
     * position 3 is "last" and position 2 is not.
     */
    fun isLastDimension(position: Int): Boolean {
        val dimensions = dimensions.value
        return dimensions != null && position == dimensions.size
    }

    /**
     * Concatenates every candidate's gallery media and drops equal duplicates, keeping first-seen
     * order.
     */
    fun getGalleryMedia(variants: List<ProductVariantModel>): List<GalleryMediaItem> =
        variants.asSequence()
            .map { variant -> variant.gallery }
            .map { galleryModel -> galleryModel.media }
            .flatten()
            .distinct()
            .toMutableList()

    /**
     * Disables dimensions after the given position.
     *
     * @param dimensions List of dimensions.
     * @param position Position of the dimension that is currently selected.
     */
    fun disableDimensionsAfter(
        dimensions: List<Dimension>,
        position: Int
    ): List<Dimension> = dimensions.subList(position + 1, dimensions.size).onEach { dimension ->
        dimension.isEnabled.set(false)
        // Resets each later option to disabled and unselected. hasStock is set back to true, so a
        // reset dimension shows no out-of-stock marking.
        dimension.options.forEach { option ->
            option.isEnabled.set(false)
            option.isSelected.set(false)
            option.hasStock.set(true)
        }
    }

    /**
     * Example: if every candidate can be subscribed and availability is on, the result is the
     * reminder button even when some are in stock. A mix of in-stock and out-of-stock variants
     * with no subscription gives NotAvailableButton.
     */
    fun createButtonState(possibleVariantsToSelect: List<ProductVariantModel>): ProductButton = when {
        isAllUnavailable(possibleVariantsToSelect) -> BackInStockReminderButton()
        isAllVariantsInStock(possibleVariantsToSelect) -> CartButton()
        else -> NotAvailableButton()
    }

    /**
     * The result is always a DisabledQuickBuyButton marked enabled; only its visibility varies.
     */
    fun createQuickBuyButton(possibleVariantsToSelect: List<ProductVariantModel>, productSupportsQuickBuy: Boolean): ProductButton {
        val button: ProductButton = DisabledQuickBuyButton()
        val showButton = isAllUnavailable(possibleVariantsToSelect).not() && hasSelectableVariantForDimension(possibleVariantsToSelect)
        button.visibility.set(
            when {
                productSupportsQuickBuy && showButton -> View.VISIBLE
                // When hidden, phones use INVISIBLE so the layout keeps the button's space, and
                // tablets use GONE.
                productSupportsQuickBuy && !showButton -> if (!isTablet) View.INVISIBLE else View.GONE
                else -> View.GONE
            }
        )
        button.isEnabled.set(true)
        return button
    }

    /**
     * Compares each variant's price to the product-level price model. One differing variant makes
     * it false.
     */
    fun allVariantsPriced(productWithVariantsModel: ProductWithVariantsModel): Boolean {
        return productWithVariantsModel.variants.all { variant -> variant.price == productWithVariantsModel.priceModel.price }
    }

    private val allVariantsAvailable = productWithVariants.map {
        allVariantsPriced(it)
    }

    private val dimensions = productWithVariants.map {it.dimensions}

    fun hasSelectableVariantForDimension(possibleVariantsToSelect: List<ProductVariantModel>): Boolean =
        possibleVariantsToSelect.any { it.supportsQuickBuy }

    /**
     * Marks only optionId as selected in that dimension. It drops the stored ids from position
     * onward and appends the new one, so [10, 20, 30] with selectOption(1, 25) becomes [10, 25].
     */
    fun selectOption(position: Int, optionId: Long) {
        dimensions.value?.let { dimenstionsList ->
            dimenstionsList[position].options.forEach { option ->
                option.isSelected.set(option.optionId == optionId)
            }
        }
        // The isNotEmpty check keeps subList from running on an empty list. When position is at or
        // past the end, nothing is dropped.
        if (selectedOptionIds.isNotEmpty() && position < selectedOptionIds.size) selectedOptionIds.subList(position, selectedOptionIds.size).clear()
        selectedOptionIds.add(optionId)
    }

    fun trackProductId(productId: String) {
        tracker.additionalServicesUtils.trackIconClick(productId)
    }

    fun openProductDetail(productId: String, productName: String, variantOrigin: VariantOrigin) {
        tracker.openVariantScreen(productId, productName, variantOrigin)
    }

    val productGallery: LiveData<ProductGalleryModel>
        get() = gallery

    /**
     * Writes the same preference that isNewCheckoutEnabled reads.
     */
    fun setConfigFlag(bool: Boolean) = viewModelScope.launch {
        configRepository.updateLocalConfig(Preference.ShowBackInStockExplanation(bool))
    }

    /**
     * Needs a loaded product and exactly one matching variant. The target depends on whether the
     * cart is empty, and only the checkout and shopping-cart targets invoke a callback.
     */
    suspend fun addToCartAndNavigate(
        addProductToShoppingCartAndNavigateToCheckout: () -> Unit,
        addProductToShoppingCartAndNavigateToShoppingCart: () -> Unit
    ) {
        val productVariantModel = productWithVariants.value ?: return
        val selectedVariant = findSingleVariant(productVariantModel.variants, selectedOptionIds) ?: return
        val product = productWithVariants.value?.product?.withVariant(selectedVariant.erpNumber)?.toSlimProduct() ?: return
        val quickBuyTarget = product.getQuickBuyTarget(cartRepository.isCartEmpty(), QuickBuySource.PRODUCT_VARIANT_LAYER)
        when (quickBuyTarget) {
            QuickBuyTarget.CHECKOUT -> addProductToShoppingCartAndNavigateToCheckout()
            QuickBuyTarget.SHOPPING_CART -> addProductToShoppingCartAndNavigateToShoppingCart()
            else -> {
                // Any other target is logged and the method returns, so trackCheckout below is
                // skipped.
                Logger.error("Unexpected QuickBuy target $quickBuyTarget within ${javaClass.simpleName}")
                return
            }
        }
        tracker.trackCheckout(product)
    }

    /**
     * Toggles the back-in-stock subscription of the single matching variant rather than adding to
     * the cart. The toggle result is posted, and the stored key is tracked.
     */
    fun addSelectedVariantToCart(variantOrigin: VariantOrigin) {
        val countryCode = configRepository.getConfig(Preference.CountryCode())
        findSingleVariant(currentVariants(), optionIds)?.let { product ->
            viewModelScope.launch(Dispatchers.IO) {
                val entry = createCartItem(product, countryCode)
                val addedToCart = backInStockRepository.toggleSubscription(entry)
                backInStockEvent.postValue(Event2(addedToCart))
                tracker.trackBackInStock(entry.erpNumber, addedToCart, variantOrigin)
            }
        }
    }

    /**
     * Compares counts only: true when one option id is stored per dimension. It is false while
     * dimensions has no value.
     */
    val isAllDimensionsSelected get() = dimensions.value?.size == selectedOptionIds.size

    private fun isCountryFlagEnabled() = configRepository.getConfig(ConfigKey.UseEanInBackInStock)

    val quickBuyTargetLiveData: LiveData<Event2<QuickBuyTarget>> get() = quickBuyTargetEvent

    val selectedDimensionIndexLiveData: LiveData<Int> get() = selectedDimensionIndex

    val deepLinkLiveData: LiveData<Event2<DeepLinkDestination>> get() = deepLinkEvent

    val dialogDeepLinkLiveData: LiveData<Event2<DeepLinkDestination>> get() = dialogDeepLinkEvent

    val selectionChangedLiveData: LiveData<Event2<Any>> get() = selectionChangedEvent

    val variantNotAvailableLiveData: LiveData<Event2<Any>> get() = variantNotAvailableEvent

    val noSelectionLiveData: LiveData<Event2<Any>> get() = noSelectionEvent

    val hasFullSelectionLiveData: LiveData<Boolean> get() = hasFullSelection

    val checkoutLiveData: LiveData<Event2<Boolean>> get() = checkoutEvent

    val deliveryHintLiveData: EventLiveData<String> get() = deliveryHintEvent

    val dataSheetUrlLiveData: LiveData<Event2<String>> get() = dataSheetUrlEvent

    val backInStockEventLiveData: EventLiveData<Boolean> get() = backInStockEvent

    val errorMessagesLiveData: LiveData<List<String>> get() = errorMessages

    val allVariantsAvailableLiveData: LiveData<Boolean> get() = allVariantsAvailable

    val loadingLiveData: LiveData<Boolean> get() = loading

    val priceLiveData: LiveData<PriceModel> get() = price

    val buttonLiveData: LiveData<ProductButton> get() = button

    val quickBuyButtonLiveData: LiveData<ProductButton> get() = quickBuyButton

    val deliveryServiceLiveData: LiveData<ProductDeliveryServiceModel> get() = deliveryService

    val genericErrorLiveData: LiveData<Event2<Any>> get() = genericErrorEvent

    val stockLiveData: LiveData<JalbeBexModel> get() = stockInfo

    val deliveryLiveData: LiveData<DeliveryModel> get() = deliveryModel

    val energyLabelsLiveData: LiveData<List<EnergyLabelModel>> get() = energyLabels

    val repairabilityLiveData: LiveData<List<GardaBexModel>> get() = repairabilityIndices

    val selectedServiceTypesList: List<String> get() = selectedServiceTypes

    val dimensionsLiveData: LiveData<List<Dimension>> get() = dimensions

    val optionIds: List<Long>
        get() = selectedOptionIds

    val selectedOptionsCount: Int
        get() = selectedOptionIds.size

    /**
     * Returns the same preference that setConfigFlag writes.
     */
    fun isNewCheckoutEnabled() = configRepository.getConfig(Preference.ShowBackInStockExplanation())

    /**
     * PDF URLs go out as a data-sheet event; any other URL opens in a web-view sheet under the
     * data sheet title.
     */
    fun setDataSheetUrl(dataSheetUrl: String) {
        if (dataSheetUrl.isPdfUrl) {
            dataSheetUrlEvent.postValue(Event2(dataSheetUrl))
        } else {
            dialogDeepLinkEvent.postValue(Event2(WebViewBottomSheetDeepLink(translationUtils.getTranslatedString(TranslationKeys.dataSheetTitle), dataSheetUrl)))
        }

    }

    fun isAbTestEnabled() : Boolean = configRepository.getConfig(ConfigKey.IsMindshiftCheckout)

    /**
     * Finds the variant whose gallery contains the URL and takes its first option. If that option
     * is in stock or enabled, it is selected in dimension 0 and dimension 1 is shown next. An
     * empty URL does nothing.
     */
    fun preselectVariant(preSelectedVariantImageUrl: String) {
        preSelectedVariantImageUrl.ifNotEmpty {
            findVariantByImageUrl(preSelectedVariantImageUrl)?.options?.getOrNull(0)?.let { option ->
                if (option.hasStock.get() || option.isEnabled.get()) {
                    selectOption(0, option.optionId)
                    selectDimension(1)
                }
            }
        }
    }
}
