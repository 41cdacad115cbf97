/*
 * Reads the saved shopping list, asks the product API for overview data in the configured country
 * and language, and keeps only purchasable products; fetchProducts turns the HTTP result into an
 * ApiResponse.
 */
package cart

import retrofit2.awaitResponse
import app.abtest.Preference
import app.config.ConfigManager
import app.config.backend.ApiResponseHandler
import app.dao.ShoppingListDao
import app.device.isPurchasable
import app.network.client.ApiResponse
import com.velvevex.mobile.model.local.Products
import com.velvevex.mobile.model.remote.Product
import java.io.IOException
import productapi.ProductApi

class ShoppingCartProducts(
    private val shoppingListDao: ShoppingListDao,
    private val configRepository: ConfigManager,
    private val productApi: ProductApi,
) : ApiResponseHandler() {

    private suspend fun fetchProducts(products: Products): ApiResponse<Products> = try {
        val response = productApi.getProductsForOverviewDisplay(
            configRepository.getConfig(Preference.CountryCode()),
            configRepository.getConfig(Preference.LanguageCode()),
            products
        ).awaitResponse()
        val body = response.body()
        // A null body, even with a success code, goes through getAndLogErrorResponse like a failed
        // call.
        if (body != null) ApiResponse(body, response.code()) else getAndLogErrorResponse(response.code())
    } catch (ioe: IOException) {
        getAndLogErrorResponse(exception = ioe)
    }

    suspend fun getAvailableProducts(ignoredProductId: List<Long>): List<Product> {
        val list = shoppingListDao.getAll()
        // An empty shopping list returns here, so no network call is made.
        if (list.isEmpty()) return emptyList()
        val products = Products().apply {
            // Entries without a product id or listed in ignoredProductId are dropped; for example,
            // ids 1, 2 and 3 with [2] ignored send [1, 3].
            productIds = list.asSequence()
                .filter { it.hasProductId() && !ignoredProductId.contains(it.productId) }
                .map { it.productId }.toList()
        }
        // If data or its products are null, the result is an empty list.
        return fetchProducts(products).data?.products?.filter { it.isPurchasable() } ?: emptyList()
    }

}
