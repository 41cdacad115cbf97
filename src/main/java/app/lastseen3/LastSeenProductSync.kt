/*
 * Removes stored last-seen products that the remote product API no longer returns. Local ids go
 * out in one request, and each id missing from the reply is passed to findPosition on the store; a
 * failed request is only logged.
 */
package app.lastseen3

import app.lastseen4.ProductStore
import app.logging.Logger
import app.model.LastSeenProductEntity
import com.velvevex.mobile.model.local.Products
import com.velvevex.mobile.model.remote.Product
import java.io.IOException
import productapi.ProductApi
import retrofit2.awaitResponse

class LastSeenProductSync(
    private val lastSeenProductDao: ProductStore,
    private val productApi: ProductApi
) {

    private fun getLastSeenProductIds() = lastSeenProductDao.getAll().map(LastSeenProductEntity::productId)

    /**
     * Yields null on IOException, or when Retrofit gives no body, as on a non-success response.
     */
    private suspend fun fetchRemoteProductIds(lastSeenProductIds: List<Long>, countryCode: String, languageCode: String) = try {
        Products()
            .also { it.productIds = lastSeenProductIds }
            .let { productApi.getProductsForOverviewDisplay(countryCode, languageCode, it).awaitResponse().body()?.products?.map(Product::productId) }
    } catch (ioe: IOException) {
        Logger.logException(ioe)
        null
    }

    suspend fun syncLastSeenProducts(countryCode: String, languageCode: String) {
        val ids = getLastSeenProductIds()
        if (ids.isEmpty()) return
        // Local ids [1,2,3] with remote [1,3] call findPosition(2); forEach returns Unit, so the
        // log runs only when the fetch gave null.
        fetchRemoteProductIds(ids, countryCode, languageCode)?.run {
            (ids - this).forEach(lastSeenProductDao::findPosition)
        } ?: run { Logger.logMessage("last seen products could not be synchronized") }
    }
}
