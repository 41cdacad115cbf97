/*
 * Fetches one product through ProductApi and maps the response body into a
 * ProductWithVariantsModel. The result is wrapped in an ApiResponse together with the status code.
 * Only IOException is caught, so any other exception from the call or the mapping reaches the
 * caller.
 */
package app.product.viewer

import app.abtest.PriceFormat
import app.network.client.ApiResponse
import app.product.mapper.toProductDetailModel
import app.product.model.ProductWithVariantsModel
import app.remote.api2.ProductApi
import app.translation.TranslationFormatter
import com.velvevex.mobile.model.local.product.DeliveryModel
import jalbebex.JalbeBexModelMapper
import java.io.IOException

class ProductRepository(
    private val productApi: ProductApi,
    private val translationUtils: TranslationFormatter,
    private val jalbeBexModelFactory: JalbeBexModelMapper
) {

    fun loadProduct(
        countryCode: String,
        languageCode: String,
        productId: Long,
        deliveryRestrictionClickListener: (DeliveryModel) -> Unit,
        deliveryHintClickListener: (DeliveryModel) -> Unit,
        priceFormat: PriceFormat,
        useDynamicVariantDimensionTitle: Boolean,
        shouldShowAdditionalServices: Boolean
    ): ApiResponse<ProductWithVariantsModel> {
        try {
            // execute() runs the request on the calling thread and returns its response, with no
            // callback.
            val response = productApi.getProduct(countryCode, languageCode, productId).execute()
            // A missing body gives a null product, but the real status code is still returned with
            // it.
            val product = response.body()?.let {
                it.toProductDetailModel(
                    translationUtils,
                    countryCode,
                    jalbeBexModelFactory,
                    deliveryRestrictionClickListener,
                    deliveryHintClickListener,
                    priceFormat,
                    useDynamicVariantDimensionTitle,
                    shouldShowAdditionalServices
                )
            }
            return ApiResponse(product, response.code())
        } catch (e: IOException) {
            // An I/O failure becomes a null product with code 0, which lies outside the HTTP
            // status range, so callers can tell it apart from a server reply.
            return ApiResponse(null, 0)
        }
    }
}
