/*
 * Turns cart entries into Product models from the mobile server. The last fetched list is kept in
 * memory, so a repeat load skips the network while every cart product ID is already cached.
 * loadProductsForCart checks the cache, refetches all cart IDs on a miss, then matches each entry
 * by variant ERP or by product ID and drops entries with no match.
 */
package cart.support

import retrofit2.awaitResponse
import app.abtest.Preference
import app.errors.CartException
import app.config.ConfigManager
import app.device.withVariant
import app.logging.Logger
import app.model.ShoppingCartEntity
import com.velvevex.mobile.model.local.Products
import com.velvevex.mobile.model.remote.Product
import java.io.IOException
import java.util.concurrent.CancellationException
import productapi.ProductApi

class ProductRepository(
    private val productApi: ProductApi,
    private val configRepository: ConfigManager,
) {
    /**
     * This list is replaced as a whole on each fetch and never merged. It stays null until the
     * first fetch.
     */
    private var cachedProducts: List<Product>? = null
    private fun containsAllCartProducts(shoppingCartEntities: List<ShoppingCartEntity>): Boolean {
        // A null cache returns false from the whole function, which forces a fetch.
        return (cachedProducts ?: return false).run {
            val productIdList = shoppingCartEntities.map { it.productId }
            map { it.productId }.containsAll(productIdList)
        }
    }

    /**
     * Finds the product whose variants include this ERP and narrows it with withVariant to that
     * ERP. Returns null if no variant matches.
     */
    private fun findProductByErp(
        productErpToFind: String,
        productsFromMobileServer: List<Product>
    ): Product? =
        productsFromMobileServer.find { product ->
            product.productVariants.any { it.erpNumber == productErpToFind }
        }?.run { withVariant(productErpToFind) }

    @Throws(CartException::class)
    suspend fun loadProductsForCart(
        shoppingCartEntities: List<ShoppingCartEntity>,
    ): List<Product> {
        return try {
            if (shoppingCartEntities.isEmpty()) return listOf()

            if (!containsAllCartProducts(shoppingCartEntities)) {
                val productIdRequestBody = Products().apply {
                    productIds = shoppingCartEntities.map { it.productId }
                }
                val getProductsCall = productApi.getProductsForShoppingCartDisplay(
                    countryCode = configRepository.getConfig(Preference.CountryCode()),
                    languageCode = configRepository.getConfig(Preference.LanguageCode()),
                    products = productIdRequestBody
                )
                // A missing body stores an empty list, so the next non-empty cart refetches, and
                // every entry in this call maps to nothing.
                cachedProducts = getProductsCall.awaitResponse().body()?.products.orEmpty()
            }

            shoppingCartEntities.mapNotNull { shoppingCartEntity ->
                if (shoppingCartEntity.hasMainErp()) {
                    findProductByErp(shoppingCartEntity.productErp, cachedProducts.orEmpty())
                } else {
                    cachedProducts?.find { it.productId == shoppingCartEntity.productId }
                }
            }
        } catch (ce: CancellationException) {
            // Cancellation is logged and becomes an empty result instead of propagating.
            Logger.LoggerInstance.logMessage("ERROR: Seems like the user has already closed the fragment $ce")
            listOf()
        } catch (e: IOException) {
            // The message is used when it is non-empty; otherwise the exception's own string is
            // used.
            throw CartException("Error during requesting Products from Mobile-Server: ${if ((e.message ?: "").isNotEmpty()) e.message else e}")
        }
    }
}
