/*
 * Builds the shopping list screen's items from locally stored entries and enriches them with
 * catalog product data. Entries from the DAO are mapped to items, product ids are sent to the
 * product API, and each fetched product is bound onto its item for price, stock and energy labels.
 * Items with no matching product are marked unavailable, and offline or failed fetches instead
 * lock the items. Fetched products go into a shared cache that later reloads reuse without calling
 * the network. Enriched items are written back to the DAO.
 */
package shoppinglist2

import androidx.lifecycle.LiveData
import app.abtest.FeatureSetting
import app.abtest.Preference
import app.animation.NetworkStateMonitor
import app.config.ConfigManager
import app.config.backend.ApiResponseHandler
import app.config2.FeatureFlag
import app.dao.ShoppingListDao
import app.device.hasEnergyLabels
import app.device.isPurchasable
import app.device.toSlimProduct
import app.model.ShoppingListEntity
import app.network.client.ApiResponse
import app.stepper.StaggeredStepperHandler
import app.stepper.ValueLookup
import app.translation.TranslationFormatter
import retrofit2.awaitResponse
import logging.Logger
import pricing.LabelSize
import pricing.createPriceModel
import pricing.getMaxSelectableQuantity
import pricing.mapEnergyLabels
import productapi.ProductApi
import resources.PriceStrings
import shoppinglist.mapping.toShoppingListItems
import com.velvevex.mobile.model.local.Products
import com.velvevex.mobile.model.local.ShoppingListModel
import com.velvevex.mobile.model.local.ShoppingListModel.Item
import com.velvevex.mobile.model.remote.Product
import java.io.IOException
import kotlinx.coroutines.flow.Flow

/**
 * Holds no list of items itself; every public loader rebuilds items from the DAO on each call.
 */
class ShoppingListViewModel(
    private val shoppingListDao: ShoppingListDao,
    private val productApi: ProductApi,
    private val lidlConnectionManager: NetworkStateMonitor,
    private val translationUtils: TranslationFormatter,
    private val configRepository: ConfigManager,
    private val cartItemCountRepository: ValueLookup
) : ApiResponseHandler() {
    private val itemCountLiveData: LiveData<Int> = shoppingListDao.observeCountLive()
    private val itemCountFlow: Flow<Int> = shoppingListDao.observeCount()
    /**
     * Filled only by refreshItems, which prepends each new batch so firstOrNull finds the most
     * recent copy of a product before older ones.
     */
    private val productsCache: MutableList<Product> = mutableListOf()

    /**
     * Defaults to the cache, so reloads after local edits reuse the last fetched data, while
     * refreshItems passes the fresh API results.
     */
    private suspend fun attachProductDetails(
        shoppingListModels: List<Item>,
        products: List<Product> = productsCache
    ) {
        // Nothing to attach while offline and without known products
        if (!lidlConnectionManager.isCurrentlyConnected() && products.isEmpty()) {
            return
        }

        // User-created entries have no catalog product and keep their mapped state.
        shoppingListModels.filter { !it.isUserProduct }.forEach { item ->
            val product = products.firstOrNull { it.productId == item.productId }
            if (product != null) {
                bindProductDetails(item, product)
                item.hasEnergyLabel = product.hasEnergyLabels()
                item.energyLabels = product.energyLabels.mapEnergyLabels(
                    translationUtils, labelSize = LabelSize.Small, productId = product.productId,
                    hasVariants = product.hasVariants
                )
            } else {
                markUnavailable(item)
            }
        }
    }

    /**
     * The item is shown as checked and cannot be tapped, so it cannot be bought or toggled.
     */
    private fun markUnavailable(shoppingListModel: Item) {
        shoppingListModel.label = translationUtils.getTranslatedString(PriceStrings.UNAVAILABLE)
        shoppingListModel.isClickable.set(false)
        shoppingListModel.isChecked.set(true)
        shoppingListModel.isAvailabilityGone = true
        shoppingListModel.isPurchasable = false
        shoppingListModel.isBackInStock = false
    }

    /**
     * Price is computed for a quantity of one, so the item shows a unit price.
     */
    private suspend fun bindProductDetails(shoppingListModel: Item, product: Product) {
        // Price
        val priceModel = createPriceModel(
            product,
            1,
            isFromDetail = false
        )
        // Parts are joined with no separator of their own, so for example "2", ",49" and "EUR"
        // give "2,49 EUR".
        shoppingListModel.priceText =
            buildString {
                append(priceModel.priceInteger)
                append(priceModel.priceFractional)
                append(" ")
                append(priceModel.currencyCode)
            }
        shoppingListModel.priceTextSuffix = priceModel.priceSuperscript
        shoppingListModel.basePriceText = priceModel.basePrice

        shoppingListModel.slimProduct = product.toSlimProduct()

        // Availability
        shoppingListModel.label = product.getStockLabel()
        shoppingListModel.isAvailabilitySoldOut = product.isSoldOut()
        shoppingListModel.isAvailabilityAvailableSoon = product.isAvailableSoon()
        shoppingListModel.isBackInStock = isBackInStockEnabled(product)
        shoppingListModel.isPurchasable = product.isPurchasable()
        shoppingListModel.isRetailProduct = product.isRetailProduct()
        shoppingListModel.isAdultsOnly = product.isAdultsOnly
        // The stepper starts at the quantity already in the cart for this ERP number, or 0 when
        // the lookup has none.
        shoppingListModel.cartQuantityHandler = StaggeredStepperHandler(
            product.salesStaggerings, cartItemCountRepository.lookup(product.erpNumber) ?: 0,
            maxQuantity = product.getMaxSelectableQuantity()
        )
    }

    /**
     * A label text containing any digit is shown as it is. Otherwise, only with the online shop
     * enabled and an online or digital product, stock decides: stock 0 with no restock gives sold
     * out, a pending restock gives available soon, and anything else gives an empty label. Empty
     * label text contains no digit, so it falls through to the stock check.
     */
    private fun Product.getStockLabel(): String {
        return when {
            productLanguageSet.labelText.isNotEmpty()
                    && productLanguageSet.labelText.matches(Regex(".*\\d.*")) -> {
                productLanguageSet.labelText
            }

            (productLanguageSet.labelText.matches(Regex(".*\\d.*")).not() &&
                    configRepository.getConfig(FeatureFlag.HasOnlineShop)
                    && (isAvailableOnline || isDigital)) -> {
                when {
                    stock.newStockWillBeAvailableSoon.not() &&
                            stock.stockValue <= 0 ->
                        translationUtils.getTranslatedString(PriceStrings.SOLD_OUT)

                    stock.newStockWillBeAvailableSoon ->
                        translationUtils.getTranslatedString(PriceStrings.AVAILABLE_SOON)

                    else -> ""
                }
            }

            else -> ""
        }
    }

    /**
     * With isOnline true, every catalog item is forced to checked. Offline, items keep their
     * stored checked state. Either way they become unclickable and lose their label.
     */
    private fun updateItemState(shoppingListModels: List<Item>, isOnline: Boolean = true) {
        shoppingListModels.filter { !it.isUserProduct }.forEach { item ->
            item.isClickable.set(false)
            item.isChecked.set(if (isOnline) true else item.isChecked.get())
            item.label = ""
        }
    }

    /**
     * Uses the same rule as the sold-out case of getStockLabel, but without the online-shop
     * condition.
     */
    private fun Product.isSoldOut(): Boolean {
        return stock.stockValue <= 0 && !stock.newStockWillBeAvailableSoon
    }

    private fun Product.isAvailableSoon(): Boolean {
        return stock.newStockWillBeAvailableSoon
    }

    /**
     * Makes no network call; details come only from productsCache.
     */
    private suspend fun loadItems(): List<ShoppingListModel> {
        val countryCode = configRepository.getConfig(Preference.CountryCode())
        val items = shoppingListDao.getAll().toShoppingListItems(countryCode).toMutableList()
        attachProductDetails(items)
        return items
    }

    /**
     * Success needs both a 2xx status and a non-null body. A 2xx with an empty body still goes to
     * the error path. Only IOException is caught here, so other exceptions reach the caller.
     */
    private suspend fun fetchProducts(products: Products): ApiResponse<Products> {
        return try {
            val response = productApi.getProductsForOverviewDisplay(
                configRepository.getConfig(Preference.CountryCode()),
                configRepository.getConfig(Preference.LanguageCode()),
                products
            ).awaitResponse()

            val productsResult = response.body()
            if (response.isSuccessful && productsResult != null) {
                return ApiResponse(productsResult, httpStatusCode = response.code())
            } else {
                getAndLogErrorResponse(response.code())
            }
        } catch (exception: IOException) {
            Logger.d(exception)
            getAndLogErrorResponse(exception = exception)
        }
    }

    /**
     * Without the online shop every product counts as retail. With it, a product is retail only
     * when it is neither online nor digital and has a blank online-shop path.
     */
    private fun Product.isRetailProduct(): Boolean {
        return if (configRepository.getConfig(FeatureFlag.HasOnlineShop)) {
            !isAvailableOnline && !isDigital && onlineshopVersionDataPath.isBlank()
        } else {
            true
        }
    }

    fun containsProductId(productId: Long): Boolean = shoppingListDao.containsProduct(productId)

    fun updateEntity(shoppingListEntity: ShoppingListEntity) {
        shoppingListDao.insertEntry(shoppingListEntity)
    }

    /**
     * Returns false when no entity exists at the position, and nothing is written.
     */
    fun setItemChecked(position: Int, isChecked: Boolean): Boolean {
        return shoppingListDao.getByPosition(position)?.apply {
            this.isChecked = isChecked
            updateEntity(this)
        } != null
    }

    fun getItemCount(): Int = shoppingListDao.countRows()

    /**
     * The position returned by updateAndReorder is used as the result, and -1 is returned when the
     * product id is not stored.
     */
    fun getPositionByProductId(productId: Long): Int {
        return shoppingListDao.findByProductId(productId)?.let { shoppingListDao.updateAndReorder(it) } ?: -1
    }

    fun getEntities(): List<ShoppingListEntity> = shoppingListDao.getAll()

    fun getEntityAt(position: Int) = shoppingListDao.getByPosition(position)

    fun findEntityByProductId(productId: Long) = shoppingListDao.findByProductId(productId)

    fun getItemCountFlow(): Flow<Int> = itemCountFlow

    fun getItemCountLiveData(): LiveData<Int> = itemCountLiveData

    /**
     * All three conditions must hold: both config flags and the product's own notification flag.
     */
    fun isBackInStockEnabled(product: Product): Boolean {
        return configRepository.getConfig(FeatureFlag.BackInStock) &&
                configRepository.getConfig(FeatureSetting.IsTrackingForMarketingCloudEnabled()) &&
                product.backInStockNotificationEnabled
    }

    /**
     * Each of these mutators writes to the DAO first and then rebuilds from cached product data.
     */
    suspend fun addItemAndReload(entity: ShoppingListEntity): List<ShoppingListModel> {
        shoppingListDao.updateAndReorder(entity)
        return loadItems()
    }

    suspend fun updateAndLoad(entity: ShoppingListEntity): List<ShoppingListModel> {
        updateEntity(entity)
        return loadItems()
    }

    suspend fun moveItem(fromPosition: Int, toPosition: Int): List<ShoppingListModel> {
        shoppingListDao.moveEntry(fromPosition, toPosition)
        return loadItems()
    }

    /**
     * An empty list returns before any mapping or network call.
     */
    suspend fun refreshItems(): List<ShoppingListModel> {
        val shoppingListEntities = getEntities()

        if (shoppingListEntities.isEmpty()) {
            return emptyList()
        }

        val countryCode = configRepository.getConfig(Preference.CountryCode())
        val items: MutableList<Item> = shoppingListEntities
            .toShoppingListItems(countryCode)
            .toMutableList()

        val products = Products().apply {
            // Entries without a product id are left out of the request.
            productIds = shoppingListEntities.asSequence().filter { it.hasProductId() }
                .map { it.productId }.toList()
        }

        // Passes the connection state, which is false here, so stored checked states are kept.
        if (!lidlConnectionManager.isCurrentlyConnected()) {
            updateItemState(items, lidlConnectionManager.isCurrentlyConnected())
            return items
        }

        val productsApiResponse = fetchProducts(products)
        val productsResult = productsApiResponse.data?.products

        // An empty result counts as failure, so items are locked rather than all marked
        // unavailable.
        if (!productsApiResponse.isSuccessful() || productsResult.isNullOrEmpty()) {
            updateItemState(items)
            return items
        }

        productsCache.addAll(0, productsResult)
        attachProductDetails(items, products = productsResult)

        getItemCount()

        // Each item is persisted in its enriched form, including catalog items that were marked
        // unavailable.
        items.forEach { item ->
            updateEntity(ShoppingListEntity(item, countryCode))
        }

        return items
    }

    /**
     * Triggers a full network refresh, then keeps purchasable catalog items whose product id is
     * not in ignoredProductId.
     */
    suspend fun getPurchasableItems(ignoredProductId: List<Long>): List<Item> {
        return refreshItems().filterIsInstance<Item>()
            .filter { shoppingListModel -> !shoppingListModel.isUserProduct }
            .filter { shoppingListModel -> shoppingListModel.isPurchasable && ignoredProductId.contains(shoppingListModel.productId).not() }
    }

}
