package app.recommendation

import app.config.backend.ApiResponseHandler
import app.network.client.ApiResponse
import app.remote.api.InternalUrlApi
import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.InternalUrlContainer
import com.velvevex.mobile.model.remote.Product
import java.io.IOException
import product.video.api.VideoInformationApi
import productapi.ProductApi

/**
 * Single products by id and container items by URL from the mobile server. Network failures come
 * back as ApiResponse values instead of being thrown; execute() blocks the calling thread.
 */
class ProductRepository(
    private val productApi: ProductApi,
    private val internalUrlApi: InternalUrlApi,
    private val videoInformationApi: VideoInformationApi,
) : ApiResponseHandler() {

    /**
     * The id comes as text, as the sponsored-ads answers carry it.
     */
    fun fetchProduct(productId: String, countryCode: String, languageCode: String): ApiResponse<Product> =
        try {
            val response = productApi.getProduct(countryCode, languageCode, productId.toLong()).execute()
            ApiResponse(response.body(), response.code())
        } catch (e: IOException) {
            getAndLogErrorResponse(exception = e)
        }

    /**
     * The product that an ERP number (a product's or one of its variants') names.
     */
    fun fetchProductByErp(erpNumber: String, countryCode: String, languageCode: String): ApiResponse<Product> =
        try {
            val response = productApi.getProductByErp(countryCode, languageCode, erpNumber).execute()
            ApiResponse(response.body(), response.code())
        } catch (e: IOException) {
            getAndLogErrorResponse(exception = e)
        }

    /**
     * The product that an EAN (a product's or one of its variants' bar code) names.
     */
    fun fetchProductByEan(ean: String, countryCode: String, languageCode: String): ApiResponse<Product> =
        try {
            val response = productApi.getProductByEan(countryCode, languageCode, ean).execute()
            ApiResponse(response.body(), response.code())
        } catch (e: IOException) {
            getAndLogErrorResponse(exception = e)
        }

    /**
     * Resolves an internal URL to the container item it stands for (a campaign, a product, ...).
     */
    fun fetchContainer(countryCode: String, languageCode: String, url: String): ApiResponse<ContainerItem> =
        try {
            val response = internalUrlApi.resolveContainerItem(countryCode, languageCode, InternalUrlContainer(url)).execute()
            ApiResponse(response.body(), response.code())
        } catch (e: IOException) {
            getAndLogErrorResponse(exception = e)
        }
}
