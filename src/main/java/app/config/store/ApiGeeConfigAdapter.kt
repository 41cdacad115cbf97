package app.config.store

import app.config.sdk.ApiGeeConfigRepository
import product.ProductQuery

class ApiGeeConfigAdapter(
    private val apiGeeConfigSerializer: ApiGeeConfigRepository,
) : ProductQuery {

    /**
     * Reports a variant exactly when the repository holds a config.
     */
    override fun isVariant(): Boolean = apiGeeConfigSerializer.hasConfig()

    override fun getProductId(): String = apiGeeConfigSerializer.config.productId
    override fun getCountryCode(): String = apiGeeConfigSerializer.config.countryCode
}
