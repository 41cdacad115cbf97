/*
 * Loads product overview data for a list of ids and maintains a local last-seen history and a
 * shopping list through injected stores. loadProductDetails runs the request, maps the body into
 * view models using config flags and a shopping-list lookup, then reorders the product entries to
 * match the requested ids. I/O and illegal-state failures come back as an error response instead
 * of being thrown. Each last-seen insert is followed by a trim to 50 entries, the same count the
 * observed list requests.
 */
package app.product.detail

import androidx.lifecycle.LiveData
import app.animation.ResourceHelper
import app.cart2.CartController
import app.config.ConfigManager
import app.config.backend.ApiResponseHandler
import app.config2.ConfigKey
import app.config2.FeatureFlag
import app.dao.ShoppingListDao
import app.lastseen2.LastSeenModel
import app.lastseen4.ProductStore
import app.mapper.toLastSeenViewStates
import app.model.LastSeenProductEntity
import app.model.ShoppingListEntity
import app.network.client.ApiResponse
import app.translation.TranslationFormatter
import com.velvevex.mobile.model.local.Products
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.remote.Product
import java.io.IOException
import productapi.ProductApi

class ProductDetailViewModel(
    private val productApi: ProductApi,
    private val lastSeenProductDao: ProductStore,
    private val shoppingListDao: ShoppingListDao,
    private val configRepository: ConfigManager,
    private val translationUtils: TranslationFormatter,
    private val resourceUtils: ResourceHelper,
    private val cartRepository: CartController
) : ApiResponseHandler() {
    fun countLastSeenProduct(productId: Long) = lastSeenProductDao.findPosition(productId)

    fun countLastSeenProducts() = lastSeenProductDao.count()

    fun countShoppingListProduct(productId: Long) = shoppingListDao.deleteEntry(productId)

    fun loadProductDetails(
        countryCode: String,
        languageCode: String,
        productIds: List<Long>,
        energyEfficiencyClick: (String, Long, Boolean, EecType) -> Unit,
    ): ApiResponse<List<LastSeenModel>> = try {
        val productsRequest = Products().apply { this.productIds = productIds }
        // execute() waits for the response on the calling thread, so this method blocks until the
        // request finishes.
        val overviewApiResponse = productApi.getOverviewContainerItemsByProductIds(countryCode, languageCode, productsRequest).execute()

        // Sort the product items to match the order of the requested product ids ----->
        val items = with(overviewApiResponse.body()) {
            when (this) {
                // A null body yields a null item list, so the result is an empty list that still
                // carries the HTTP status code.
                null -> null
                else -> {
                    toLastSeenViewStates(
                        translationUtils = translationUtils,
                        resourceUtils = resourceUtils,
                        hasOnlineShop = configRepository.getConfig(FeatureFlag.HasOnlineShop),
                        isMindshiftRetail = configRepository.getConfig(ConfigKey.IsMindshiftRetail),
                        energyEfficiencyClick = energyEfficiencyClick,
                        cartRepository = cartRepository,
                        isOnShoppingList = { isInShoppingList(this) }
                    )
                }
            }
        }

        val sortedItems = mutableListOf<LastSeenModel>()
        // Products follow request order: requesting ids 3 then 1 yields item 3 then item 1,
        // whatever order the response used. Ids with no matching product are skipped. A repeated
        // id adds the same item again.
        for (id in productsRequest.productIds) {
            // Only product-detail entries are matched by id. Each lookup scans the whole list, so
            // the cost grows with ids times items.
            val productItem = items?.firstOrNull { it is LastSeenModel.ProductDetailModel && it.productId == id }
            if (productItem != null) sortedItems.add(productItem)
        }
        // Write all model items that are not products
        if (items != null) sortedItems.addAll(items.filter { it !is LastSeenModel.ProductDetailModel })
        // <-----
        ApiResponse(data = sortedItems, httpStatusCode = overviewApiResponse.code())
    } catch (ex: IOException) {
        // Both caught exception types become an error response built by the base class. Any other
        // exception still propagates to the caller.
        getAndLogErrorResponse(exception = ex)
    } catch (ex: IllegalStateException) {
        getAndLogErrorResponse(exception = ex)
    }

    /**
     * Observes at most 50 entries, the same size the history is trimmed to after each insert.
     */
    fun observeLastSeenProducts(): LiveData<List<LastSeenProductEntity>> = lastSeenProductDao.observeProducts(50)

    fun addLastSeenProduct(countryCode: String, product: Product) {
        lastSeenProductDao.insert(
            LastSeenProductEntity(
            productId = product.productId,
            countryCode = countryCode,
            title = product.productLanguageSet.title,
            shareUrl = product.shareUrl,
            campaignTitle = product.primaryCampaign.campaignLanguageSet.title,
            brandName = product.brand.brandName,
            imageUrl = product.mainImage.mediumUrl,
            isAvailableOnline = product.isAvailableOnline
        )
        )
        // Trimming right after every insert keeps the stored history bounded to the 50 entries
        // that observeLastSeenProducts requests.
        lastSeenProductDao.trimTo(50)
    }

    fun addShoppingListEntry(shoppingListEntity: ShoppingListEntity) = shoppingListDao.insertEntry(shoppingListEntity)

    fun isInShoppingList(productId: Long) = shoppingListDao.containsProduct(productId)
}
