/*
 * Backs a flyer's product sheet. loadFlyerProducts runs on Dispatchers.IO: it reads the flyer's
 * page-product rows, fetches each distinct product once for the configured country and language,
 * and posts one product row per product with the pages it appears on. Loading state is posted true
 * before the fetch and false after it, and refresh clears errors and repeats the load for the last
 * flyer id. Cart actions go to the base class under screenName, and toggleShoppingList reports
 * what it did through shoppingListStatus.
 */
package flyer.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.abtest.Preference
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.animation.ResourceHelper
import app.cart2.CartController
import app.cart3.ShoppingCartError
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.flyer.ProductRepository
import app.model.ShoppingListEntity
import app.preview.FlyerContent
import app.salesforce.SalesforceRepository
import app.stepper.StaggeredStepperHandler
import app.translation.TranslationFormatter
import appsupport.Event2
import com.google.android.gms.analytics.ecommerce.Product as GoogleAnalyticsProduct
import com.velvevex.eci.ui.product.overview.viewmodel.ProductOverviewViewModel2
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.product.ProductOverviewModel
import com.velvevex.mobile.model.remote.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pricing.mapToProductViewStateModel
import shoppinglist2.ShoppingListViewModel

/**
 * The products on a flyer's pages, for the product sheet of the flyer reader
 * (app.flyer2.ProductOverviewFragment): each product with the page numbers it stands on.
 */
class FlyerProductOverviewViewModel(
    private val productRepository: ProductRepository,
    private val shoppingListRepository: ShoppingListViewModel,
    private val cartRepository: CartController,
    private val resourceUtils: ResourceHelper,
    private val translationUtils: TranslationFormatter,
    private val configRepository: ConfigManager,
    private val googleAnalyticsUtils: AnalyticsManager,
    firebaseUtils: AnalyticsTracker,
    adjustUtils: AdjustTracker,
    salesforceRepository: SalesforceRepository,
) : ProductOverviewViewModel2(
    configRepository,
    cartRepository,
    translationUtils,
    googleAnalyticsUtils,
    firebaseUtils,
    adjustUtils,
    salesforceRepository
) {

    /**
     * True while loadFlyerProducts runs; it is posted rather than set because the load runs on
     * Dispatchers.IO.
     */
    private val _loadingState = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = _loadingState

    /**
     * Starts empty, so before the first load getProductAt returns null and findPageIndex returns
     * 0.
     */
    private val _productItems = MutableLiveData<List<FlyerContent>>(emptyList())
    val productItems: LiveData<List<FlyerContent>> = _productItems

    private val _errorMessages = MutableLiveData<List<String>>(emptyList())
    val errorMessages: LiveData<List<String>> = _errorMessages

    val deepLinkDestinations = MutableLiveData<Event2<DeepLinkDestination>>()
    /**
     * toggleShoppingList posts true here after an add and false otherwise, wrapped in Event2.
     */
    val shoppingListStatus = MutableLiveData<Event2<Boolean>>()
    val webLinkUrls = MutableLiveData<Event2<String>>()

    /**
     * Used as the action list name for cart calls, and with trackingCategory appended as the list
     * name in product tracking.
     */
    val screenName = "flyer_detail"

    /**
     * Asks the base class on every read instead of caching the answer.
     */
    val isStepperEnabled: Boolean
        get() = isQuickAddToCartEnabled()

    /**
     * Empty until loadFlyerProducts runs, and refresh reloads nothing while it is empty.
     */
    private var flyerId = ""
    private var trackingCategory = ""

    /**
     * Stores only the tracking suffix that trackProductView reads; the flyer id is stored by
     * loadFlyerProducts.
     */
    fun setFlyerId(trackingCategory: String) {
        this.trackingCategory = trackingCategory
    }

    fun loadFlyerProducts(flyerId: String): Job = viewModelScope.launch(Dispatchers.IO) {
        // Recorded first, so refresh can repeat the load for this flyer.
        this@FlyerProductOverviewViewModel.flyerId = flyerId
        _loadingState.postValue(true)
        // A product on several pages has one row per page, so ids are deduplicated: rows for
        // products 7, 7 and 9 fetch [7, 9].
        val productIds = productRepository.getFlyerPageProducts(flyerId).map { it.productId }.distinct()
        // Results that are not Product are dropped, so the list can be shorter than productIds.
        val products = productRepository.fetchProducts(
            configRepository.getConfig(Preference.CountryCode()),
            configRepository.getConfig(Preference.LanguageCode()),
            productIds
        ).filterIsInstance<Product>()
        // Each row gets the page numbers its product stands on, looked up per product. The view
        // state is built with an online shop, an energy label click that does nothing, and a
        // stepper handler over an empty list.
        _productItems.postValue(products.map { product ->
            FlyerContent.FlyerProductModel(
                productRepository.findPageNumbers(product.productId),
                product.mapToProductViewStateModel(
                    hasOnlineShop = true,
                    isMindshiftRetail = false,
                    resourceUtils = resourceUtils,
                    translationUtils = translationUtils,
                    shoppingListRepository = shoppingListRepository,
                    energyEfficiencyClick = { _, _, _, _ -> },
                    cartQuantityHandler = StaggeredStepperHandler(listOf())
                )
            )
        })
        _loadingState.postValue(false)
    }

    fun refresh() {
        // Errors are cleared before the reload, even when no flyer has been loaded yet.
        _errorMessages.postValue(emptyList())
        if (flyerId.isNotEmpty()) loadFlyerProducts(flyerId)
    }

    /**
     * Returns null before a load or for a position past the end.
     */
    fun getProductAt(position: Int): FlyerContent? = _productItems.value?.getOrNull(position)

    /**
     * The first list position of a product on the given page number, 0 when no product is on it.
     */
    fun findPageIndex(page: Int): Int =
        _productItems.value.orEmpty().indexOfFirst {
            // Legal notice rows never match. indexOfFirst gives -1 when nothing matches, which is
            // raised to 0, so page 4 with no product gives 0, the same as a match in the first
            // row.
            it is FlyerContent.FlyerProductModel && page in it.pageNumbers
        }.coerceAtLeast(0)

    fun isRestrictedProduct(product: ProductOverviewModel): Boolean = product.isDigital || product.hasSalesStaggering

    fun isVariantProduct(product: ProductOverviewModel): Boolean = product.hasVariants

    fun postErrorMessage(message: String) {
        // Replaces any earlier messages with this one.
        _errorMessages.postValue(listOf(message))
    }

    /**
     * Delegates to the base class with screenName as the action list, passing isAdultsOnly on as
     * isWineAndSpirits.
     */
    fun addToCart(
        slimProduct: SlimProduct,
        isAdultsOnly: Boolean,
        onProductAdded: () -> Unit,
        onError: (ShoppingCartError) -> Unit,
    ) = addToShoppingCart(
        slimProduct = slimProduct,
        productActionList = screenName,
        isWineAndSpirits = isAdultsOnly,
        onSuccess = onProductAdded,
        onError = onError
    )

    fun addToCartWithQuantity(
        slimProduct: SlimProduct,
        quantityToAdd: Int,
        isAdultsOnly: Boolean,
        isIncrement: Boolean,
        onProductAdded: () -> Unit,
        onError: (ShoppingCartError) -> Unit,
    ) = updateCartQuantity(
        product = slimProduct,
        quantity = quantityToAdd,
        productActionList = screenName,
        isCartUpdate = isAdultsOnly,
        isAddToCart = isIncrement,
        onSuccess = { onProductAdded() },
        onError = onError
    )

    fun checkStockAvailability(
        slimProduct: SlimProduct,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit,
    ) = addToShoppingCart(
        slimProduct = slimProduct,
        productActionList = screenName,
        isWineAndSpirits = false,
        onSuccess = onSuccess,
        onError = onError
    )

    /**
     * Adds the product to the shopping list when it is not on it, else takes it off, and tells the
     * host which of the two it did.
     */
    fun toggleShoppingList(product: ProductOverviewModel): Job = viewModelScope.launch(Dispatchers.IO) {
        // Decided from the list before any change: true means the product is being added.
        val addToShoppingList = !shoppingListRepository.containsProductId(product.productId)
        if (addToShoppingList) {
            shoppingListRepository.updateEntity(
                ShoppingListEntity(
                    productId = product.productId,
                    productName = product.title,
                    isChecked = false,
                    countryCode = configRepository.getConfig(Preference.CountryCode()),
                    imageUrl = product.imageUrl,
                    label = product.label,
                    shareUrl = product.shareUrl,
                    isPurchasable = product.isPurchasable,
                    price = product.priceModel.price,
                    basePriceText = product.priceModel.basePrice,
                    isAvailableOnline = product.isAvailableOnline
                )
            )
        } else {
            shoppingListRepository.getPositionByProductId(product.productId)
        }
        // The model's observable is updated before the event is posted, so a host reacting to the
        // event sees the new flag.
        product.isOnShoppingList.set(addToShoppingList)
        shoppingListStatus.postValue(Event2(addToShoppingList))
    }

    fun trackProductView(product: GoogleAnalyticsProduct) {
        googleAnalyticsUtils.trackProductListClick(screenName + trackingCategory, product)
    }
}
