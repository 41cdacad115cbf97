/*
 * Fetches product recommendations from the recommendation API and the sponsored-ad source, wraps
 * them in ApiResponse, and reads and writes shopping-list rows. Each fetcher maps the response
 * body through a mapper extension function, and every mapper receives the same shared translation,
 * resource, analytics, config and shopping-list helpers from the constructor. Network failures and
 * missing bodies go to getAndLogErrorResponse, inherited from ApiResponseHandler. Detail-page
 * results are also passed through filterDuplicateRecommendations. The shopping-list methods hand
 * their work straight to the DAO.
 */
package app.recommendation

import app.animation.ResourceHelper
import app.config.ConfigManager
import app.config.backend.ApiResponseHandler
import app.config2.FeatureFlag
import app.dao.ShoppingListDao
import app.firebase.AnalyticsTracker
import app.model.ShoppingListEntity
import retrofit2.awaitResponse
import app.network.client.ApiResponse
import app.remote.api.RecommendationApi
import app.resources.ResourceIds
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.mapper.mapDetailPageToRecommendationLists
import com.velvevex.eci.service.viewstatemodel.mapper.mapProductsToRecommendations
import com.velvevex.eci.service.viewstatemodel.mapper.mapSponsoredSearchResponses
import com.velvevex.eci.service.viewstatemodel.mapper.toItemModel
import com.velvevex.eci.service.viewstatemodel.start.ProductRecommendationsItemModel
import com.velvevex.mobile.model.local.ProductRecommendation
import com.velvevex.mobile.model.local.ProductRecommendationList
import com.velvevex.mobile.model.local.product.EecType
import lanroVik.SponsoredAdRepository
import shoppinglist2.ShoppingListViewModel
import java.io.IOException

class ProductRecommendationRepository(
    private val productRecommendationsApi: RecommendationApi,
    private val shoppingListRepository: ShoppingListViewModel,
    private val translationUtils: TranslationFormatter,
    private val resourceUtils: ResourceHelper,
    private val firebaseUtils: AnalyticsTracker,
    private val configRepository: ConfigManager,
    private val sponsoredAdRepository: SponsoredAdRepository,
    private val productDetailRepository: ProductRepository,
    private val shoppingListDao: ShoppingListDao
) : ApiResponseHandler() {

    /**
     * Suspends on awaitResponse, maps the detail-page body into recommendation lists, and then
     * removes the viewed productId and any repeats across lists; energyEfficiencyClick is
     * forwarded unchanged to the mapper.
     */
    suspend fun fetchRecommendationDetailPage(
        recommendationDetailPageDataPath: String,
        productId: Long,
        energyEfficiencyClick: (
            currentEecProductName: String,
            currentEecProductId: Long,
            showEecToggle: Boolean,
            type: EecType?,
        ) -> Unit,
    ): ApiResponse<List<ProductRecommendationList>> {
        return try {
            val result = productRecommendationsApi.getRecommendationDetailPage(
                recommendationDetailPageDataPath
            ).awaitResponse()
            // Retrofit returns a null body for non-2xx responses, so that case becomes an error
            // response carrying the HTTP code instead of data.
            result.body()?.let {
                ApiResponse(
                    data = filterDuplicateRecommendations(
                        it.mapDetailPageToRecommendationLists(
                            shoppingListRepository = shoppingListRepository,
                            translationUtils = translationUtils,
                            resourceUtils = resourceUtils,
                            firebaseUtils = firebaseUtils,
                            configRepository = configRepository,
                            energyEfficiencyClick = energyEfficiencyClick,
                        ),
                        productId,
                    ),
                    httpStatusCode = result.code(),
                )
            } ?: getAndLogErrorResponse(result.code())
        } catch (e: IOException) {
            // Only IOException is caught here; any other exception from the call or the mappers
            // reaches the caller.
            getAndLogErrorResponse(exception = e)
        }
    }

    /**
     * Removes the given product and every product already contained in a previous list.
     */
    fun filterDuplicateRecommendations(
        detailPage: List<ProductRecommendationList>,
        productId: Long,
    ): List<ProductRecommendationList> {
        // Collects the ids kept so far, so earlier lists win; for example, lists [5,7] and [7,9,5]
        // with productId 9 give [5,7] and [], and a list left empty stays in the result.
        val alreadyShownProductIds = mutableListOf<Long>()
        // The order of map matters, because each list's kept ids are added before the next list is
        // filtered.
        return detailPage.map { list ->
            list.copy(
                recommendations = list.recommendations.filterNot { recommendation ->
                    recommendation.productId == productId ||
                        recommendation.productId in alreadyShownProductIds
                }.also { recommendationsToShow ->
                    alreadyShownProductIds +=
                        recommendationsToShow.map { recommendation -> recommendation.productId }
                }
            )
        }
    }

    suspend fun fetchRecommendedProducts(
        productId: String,
        energyEfficiencyClick: (
            currentEecProductName: String,
            currentEecProductId: Long,
            showEecToggle: Boolean,
            type: EecType?,
        ) -> Unit,
    ): ApiResponse<Pair<String, List<ProductRecommendation>?>> {
        // With the flag off, this returns status 418 with no data and never calls the sponsored
        // repository.
        if (!configRepository.getConfig(FeatureFlag.ShowLanroVikRecommendations)) {
            return ApiResponse(httpStatusCode = 418)
        }
        val lanroVikRecommendationsResult =
            sponsoredAdRepository.getProductRecommendations(productId)
        // The status is always set to 200 here, and the data pairs a translated section title with
        // the mapped sponsored list.
        return ApiResponse(
            data = Pair(
                translationUtils.getTranslatedString(ResourceIds.sponsoredRecommendationsTitle),
                lanroVikRecommendationsResult.mapSponsoredSearchResponses(
                    productDetailRepository,
                    resourceUtils,
                    translationUtils,
                    shoppingListRepository,
                    energyEfficiencyClick,
                    firebaseUtils,
                    configRepository,
                )
            ),
            httpStatusCode = 200
        )
    }

    /**
     * Fetch the recommended products
     *
     * @return ApiResponse with a list of recommended products
     */
    fun fetchRecommendations(
        recommendedDataPath: String,
        energyEfficiencyClick: (
            currentEecProductName: String,
            currentEecProductId: Long,
            showEecToggle: Boolean,
            type: EecType?,
        ) -> Unit,
    ): ApiResponse<List<ProductRecommendation>?> =
        try {
            // execute() blocks the calling thread, because unlike the other fetchers this function
            // does not suspend.
            val result = productRecommendationsApi.getRecommendedProducts(recommendedDataPath)
                .execute()
            val products = result.body()
            // The body may be null, and it is passed to mapProductsToRecommendations as is rather
            // than going to the error handler. The status is whatever code the server returned.
            ApiResponse(
                data = products.mapProductsToRecommendations(
                    shoppingListRepository,
                    translationUtils,
                    resourceUtils,
                    firebaseUtils,
                    configRepository,
                    energyEfficiencyClick,
                ),
                httpStatusCode = result.code(),
            )
        } catch (e: IOException) {
            getAndLogErrorResponse(exception = e)
        }

    /**
     * Requests top-selling recommendations for the given country and language and maps them into a
     * single item model for display.
     */
    suspend fun fetchRecommendationsItem(
        countryCode: String,
        languageCode: String
    ): ApiResponse<ProductRecommendationsItemModel> {
        return try {
            val result = productRecommendationsApi.getTopSellingRecommendations(
                countryCode = countryCode,
                languageCode = languageCode,
            ).awaitResponse()
            // As with the detail page, a missing body gives a logged error response with the HTTP
            // status code.
            result.body()?.let {
                ApiResponse(
                    data = it.toItemModel(
                        shoppingListRepository,
                        translationUtils,
                        resourceUtils,
                        firebaseUtils,
                        configRepository
                    ),
                    httpStatusCode = result.code(),
                )
            } ?: getAndLogErrorResponse(result.code())
        } catch (e: IOException) {
            getAndLogErrorResponse(exception = e)
        }
    }

    fun isInShoppingList(productId: Long): Boolean {
        // Returns the DAO's containsProduct result as is, without caching it.
        return shoppingListDao.containsProduct(productId)
    }

    /**
     * Returns whatever Long the DAO's insertEntry gives back for the new entity.
     */
    fun insertShoppingListEntity(shoppingListEntity: ShoppingListEntity): Long =
        shoppingListDao.insertEntry(shoppingListEntity)

    /**
     * Counts the shopping-list rows the DAO holds for this productId; zero means the product is
     * absent.
     */
    fun countInShoppingList(productId: Long): Int = shoppingListDao.countByProductId(productId)
}
