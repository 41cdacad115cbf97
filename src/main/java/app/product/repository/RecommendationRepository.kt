/*
 * Loads product recommendations for a data path and maps them into a ProductRecommendationModel,
 * choosing the endpoint by recommendation type. RECOMMENDATION reads a recommended-products page
 * and uses a translated title. CATEGORY_BESTSELLER reads a detail page and takes the title and
 * products from its first bestseller section. Both fetches turn an IOException into a response
 * with status code 0, so callers check a status code and never receive that exception.
 */
package app.product.repository

import app.logging.Logger
import app.mapper.recommendation.ProductRecommendationMapper
import app.network.api.executeApiCall
import app.network.client.ApiResponse
import app.remote.api.RecommendationApi
import app.productbundle.StringKeys
import app.translation.TranslationFormatter
import com.velvevex.mobile.model.local.ProductRecommendation
import com.velvevex.mobile.model.local.ProductRecommendationModel
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.ProductRecommendationType
import java.io.IOException

class RecommendationRepository(
    private val recommendationApi: RecommendationApi,
    private val translationUtils: TranslationFormatter,
    private val recommendationMapper: ProductRecommendationMapper,
) {

    /**
     * Fetches the recommended page and titles it with the translated RECOMMENDED_TITLE string,
     * whatever the server returns.
     */
    private suspend fun fetchRecommendedPage(
        recommendedDataPath: String,
        type: ProductRecommendationType,
    ): ApiResponse<ProductRecommendationModel?> {
        try {
            val apiResponse =
                recommendationApi.getRecommendedProducts(recommendedDataPath).executeApiCall()
            val title = translationUtils.getTranslatedString(StringKeys.RECOMMENDED_TITLE)
            // Missing data or a missing product list gives an empty product list, not an error.
            val products = apiResponse.data?.products.orEmpty().mapProducts(type)
            val recommendationModel = ProductRecommendationModel(title, products)
            // The server's HTTP status is passed through unchanged, even when the body had no
            // data.
            return ApiResponse(recommendationModel, apiResponse.httpStatusCode)
        } catch (throwable: IOException) {
            Logger.d(throwable)
        }
        // Reached only after an IOException was caught and logged; status 0 with no data marks the
        // failed call.
        return ApiResponse(httpStatusCode = 0)
    }

    private suspend fun fetchBestsellerPage(
        detailsPath: String,
        type: ProductRecommendationType,
    ): ApiResponse<ProductRecommendationModel?> {
        try {
            val apiResponse = recommendationApi.getRecommendationDetailPage(detailsPath).executeApiCall()
            val bestsellerData =
                apiResponse.data?.sections?.find { it.type == ProductRecommendationType.CATEGORY_BESTSELLER }
            // With no bestseller section, both title and products are empty, but the real HTTP
            // status is still returned.
            val title = bestsellerData?.title.orEmpty()
            val products = bestsellerData?.products.orEmpty().mapProducts(type)
            val recommendationModel =
                ProductRecommendationModel(title = title, products = products)
            return ApiResponse(recommendationModel, apiResponse.httpStatusCode)
        } catch (throwable: IOException) {
            Logger.d(throwable)
        }
        return ApiResponse(httpStatusCode = 0)
    }

    /**
     * Maps each remote Product to a ProductRecommendation and tags it with the requested type,
     * keeping list order.
     */
    private fun List<Product>.mapProducts(type: ProductRecommendationType): List<ProductRecommendation> {
        return map { recommendationMapper.toProductRecommendation(it, type) }
    }

    suspend fun getRecommendations(
        recommendationsDataPath: String,
        type: ProductRecommendationType,
    ) = when (type) {
        ProductRecommendationType.RECOMMENDATION ->
            fetchRecommendedPage(recommendationsDataPath, type)
        // Any type other than these two gets an empty model with status 0, and no network call is
        // made.
        ProductRecommendationType.CATEGORY_BESTSELLER ->
            fetchBestsellerPage(recommendationsDataPath, type)
        else ->
            ApiResponse(ProductRecommendationModel(), 0)
    }
}
