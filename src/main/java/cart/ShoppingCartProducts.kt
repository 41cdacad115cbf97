package cart

import http.awaitResponse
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

    /**
     * A null body counts as an error whatever the status code. Only IOException is caught.
     */
    private suspend fun fetchProducts(products: Products): ApiResponse<Products> = try {
        val response = productApi.getProductsForOverviewDisplay(
            configRepository[Preference.CountryCode()],
            configRepository[Preference.LanguageCode()],
            products
        ).awaitResponse()
        val body = response.body()
        if (body != null) ApiResponse(body, response.code()) else errorResponse()
    } catch (ioe: IOException) {
        errorResponse(exception = ioe)
    }

    suspend fun getAvailableProducts(ignoredProductId: List<Long>): List<Product> {
        val list = shoppingListDao.getAll()
        // An empty list skips the request, but a list whose entries are all filtered out still
        // sends an empty id list.
        if (list.isEmpty()) return emptyList()
        val products = Products().apply {
            productIds = list.asSequence()
                .filter { it.isProduct && !ignoredProductId.contains(it.productId) }
                .map { it.productId }.toList()
        }
        // Failures also yield an empty list.
        return fetchProducts(products).data?.products?.filter(::isPurchasable) ?: emptyList()
    }

}
