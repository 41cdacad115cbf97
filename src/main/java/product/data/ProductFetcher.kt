/*
 * Fetches products through ProductApi and wraps each result in an ApiResponse holding the body and
 * the HTTP code. IO and runtime exceptions do not propagate; the inherited getAndLogErrorResponse
 * turns them into error responses. getSlimProduct builds on getProduct to reduce a single lookup
 * to a SlimProduct.
 */
package product.data

import app.config.backend.ApiResponseHandler
import app.device.toSlimProduct
import app.device.withVariant
import app.network.client.ApiResponse
import com.velvevex.mobile.model.local.Products
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.remote.Product
import java.io.IOException
import productapi.ProductApi

open class ProductFetcher(private val productApi: ProductApi) : ApiResponseHandler() {

    fun postProducts(products: Products, countryCode: String, languageCode: String) : ApiResponse<Products> = try {
        val response = productApi.getProductsForOverviewDisplay(countryCode, languageCode, products).execute()
        // The body may be null for a non-success code, so callers must check data before using it.
        ApiResponse(response.body(), response.code())
    } catch (exception: IOException) {
        getAndLogErrorResponse(exception = exception)
    } catch (exception: RuntimeException) {
        getAndLogErrorResponse(exception = exception)
    }

    fun getSlimProduct(
            erp: String,
            countryCode: String,
            languageCode: String
    ): SlimProduct {
        var approximationErp = ""
        var product = getProduct(erp, countryCode, languageCode).data
        // If the lookup fails, product is null, this test is true, and withVariant is skipped, so
        // an empty SlimProduct is returned. If the codes differ, for example a request for erp
        // "123" that returns erpNumber "100", the requested erp is kept as approximationErp and
        // passed on.
        if (product?.erpNumber != erp) {
            approximationErp = erp
            product = product?.withVariant(approximationErp)
        }
        return product?.toSlimProduct(approximationErp) ?: SlimProduct()
    }

    fun getProduct(productErp: String, countryCode: String, languageCode: String) : ApiResponse<Product> = try {
        val response = productApi.getProductByErp(countryCode, languageCode, productErp).execute()
        ApiResponse(response.body(), response.code())
    } catch (exception: IOException) {
        getAndLogErrorResponse(exception = exception)
    } catch (exception: RuntimeException) {
        getAndLogErrorResponse(exception = exception)
    }
}
