/*
 * Exposes the stored config as a ProductQuery: isVariant reports whether config exists, and
 * productId and countryCode read clientId and clientSecret anew on each access.
 */
package app.config.store

import app.config.sdk.ApiGeeConfigRepository
import product.ProductQuery

class ApiGeeConfigAdapter(
    private val apiGeeConfigSerializer: ApiGeeConfigRepository,
) : ProductQuery {

    override val isVariant: Boolean get() = apiGeeConfigSerializer.hasConfig()

    override val productId: String get() = apiGeeConfigSerializer.getConfig().clientId
    override val countryCode: String get() = apiGeeConfigSerializer.getConfig().clientSecret
}
