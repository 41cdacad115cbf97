package app.network.apigee

import config.ApiConfig
import product.ProductQuery

/**
 * The stock API's client credentials, read from the stored Apigee configuration at each token
 * request (ApiGeeConfigAdapter hands the client id and secret on as productId and countryCode).
 */
class ApiGeeConfig(private val credentials: ProductQuery) : ApiConfig {
    override val clientId: String get() = credentials.productId
    override val clientSecret: String get() = credentials.countryCode
}
