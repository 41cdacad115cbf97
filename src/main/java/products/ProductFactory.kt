package products

import app.tracking.sanitizeUrlPath
import app.model.LastSeenProductEntity
import com.google.android.gms.analytics.ecommerce.Product
import com.velvevex.mobile.model.remote.Product as RemoteProduct

/**
 * Builds Google Analytics e-commerce products from shop products, and describes them for the log.
 */
object ProductFactory {

    /**
     * The ERP number passed in is the product's id. Position is set only when positive, as in
     * toAnalyticsProduct; quantity only when positive.
     */
    fun createProduct(product: RemoteProduct, position: Int, quantity: Int, erpNumber: String): Product =
        Product()
            .setId(erpNumber)
            .setName(product.productLanguageSet.title)
            .setCategory(product.primaryCampaign.campaignLanguageSet.title.sanitizeUrlPath())
            .setBrand(product.brand.brandName.sanitizeUrlPath())
            .setPrice(product.price.toDouble())
            .apply {
                if (position > 0) setPosition(position)
                if (quantity > 0) setQuantity(quantity)
            }

    /** A stored last seen product: its id, title and brand; position only when positive. */
    fun create(product: LastSeenProductEntity, position: Int): Product =
        Product()
            .setId(product.productId.toString())
            .setName(product.title)
            .setCategory(product.campaignTitle.sanitizeUrlPath())
            .setBrand(product.brandName.sanitizeUrlPath())
            .apply { if (position > 0) setPosition(position) }

    fun describeProducts(products: List<Product>): String = products.joinToString("\n")

    /**
     * One analytics product per product, positions counted from 1 in list order.
     */
    fun toAnalyticsProducts(products: List<RemoteProduct>): List<Product> =
        products.mapIndexed { index, product -> createProduct(product, index + 1, 0, product.erpNumber) }
}
