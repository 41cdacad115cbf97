/*
 * Fetches product items for a list of product ids from the product API and, using the local flyer
 * tables, finds which flyer pages show a given product.
 */
package app.flyer

import app.config.backend.ApiResponseHandler
import com.velvevex.mobile.model.local.Products
import com.velvevex.mobile.model.remote.ContainerItem
import flyer.FlyerDao
import java.io.IOException
import productapi.ProductApi
import retrofit2.awaitResponse
import timber.log.Timber

class ProductRepository(
    private val productApi: ProductApi,
    private val flyerDao: FlyerDao,
) : ApiResponseHandler() {

    /**
     * Every failure becomes an empty list: an unsuccessful response, a null body, or an
     * `IOException`, which is logged. Other exceptions propagate to the caller.
     */
    suspend fun fetchProducts(
        countryCode: String,
        languageCode: String,
        productIds: List<Long>,
    ): List<ContainerItem> {
        return try {
            val products = Products()
            products.productIds = productIds
            val response = productApi.getOverviewContainerItemsByProductIds(countryCode, languageCode, products)
                .awaitResponse()
            if (response.isSuccessful) response.body() else null
        } catch (error: IOException) {
            Timber.e(error)
            null
        } ?: listOf()
    }

    /**
     * Null page-product rows are dropped. A row whose page cannot be found maps to 0, so products
     * on page 3 and on a missing page give [3, 0].
     */
    fun findPageNumbers(productId: Long): List<Int> = flyerDao.getPageProductsByProductId(productId)
        .filterNotNull()
        .map { pageProductEntity ->
            flyerDao.getPageById(pageProductEntity.flyerPageId)?.page ?: 0
        }

    fun getFlyerPageProducts(flyerId: String) = flyerDao.getPageProductsForFlyer(flyerId)
}
