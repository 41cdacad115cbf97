/*
 * Loads the online shop start tiles for a country and language as a cold flow that emits one pair
 * tagged OffersAndShopType.OnlineShop. The pair carries the mapped tiles with status 200, or null
 * data with status 0 on a null response or a thrown error. Unlike the offers path, the last-seen
 * flag comes from the injected ProductStore rather than the repository bundle. flowOn sits after
 * catch, so the API call, the mapping, the store lookup and the fallback emission all run on
 * Dispatchers.IO.
 */
package hero.teaser

import app.remote.api.OnlineShopApi
import app.config.backend.ApiResponseHandler
import app.repository.bundle.RepositoryBundle
import app.repository.bundle.UtilsBundle
import app.network.client.ApiResponse
import com.velvevex.eci.service.viewstatemodel.mapper.mapToStartItemViewStateModel
import com.velvevex.eci.ui.start.view.enums.OffersAndShopType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.lastseen4.ProductStore
import logging.Logger

class OnlineShopRepository(
    private val onlineShopApi: OnlineShopApi,
    private val lastSeenProductDao: ProductStore,
    private val repositoryBundle: RepositoryBundle,
    private val utilsBundle: UtilsBundle,
) : ApiResponseHandler() {

    /**
     * True when getProducts(1) returns at least one entry; it is evaluated inside the flow, so it
     * runs on the IO dispatcher at collection time.
     */
    private fun hasLastSeenProducts(): Boolean = lastSeenProductDao.getProducts(1).isNotEmpty()

    suspend fun getOnlineShop(
        countryCode: String,
        languageCode: String,
        useOldEndpoints: Boolean,
    ) =
        flow {
            // useOldEndpoints = false picks getOnlineShopV2, and true falls back to getOnlineShop.
            val startTiles = if (!useOldEndpoints) {
                onlineShopApi.getOnlineShopV2(
                    countryCode = countryCode,
                    languageCode = languageCode
                )
            } else {
                onlineShopApi.getOnlineShop(
                    countryCode = countryCode,
                    languageCode = languageCode
                )
            }

            if (startTiles == null) {
                emit(Pair(OffersAndShopType.OnlineShop, ApiResponse(null, httpStatusCode = 0)))
            } else {
                emit(
                    Pair(
                        OffersAndShopType.OnlineShop,
                        ApiResponse(
                            httpStatusCode = 200,
                            data = startTiles.mapToStartItemViewStateModel(
                                repositoryBundle = repositoryBundle,
                                utilsBundle = utilsBundle,
                                hasLastSeenProducts = hasLastSeenProducts(),
                            )
                        )
                    )
                )
            }
        }.catch { ex ->
            Logger.d(ex)
            emit(Pair(OffersAndShopType.OnlineShop, ApiResponse(null, httpStatusCode = 0)))
        }.flowOn(Dispatchers.IO)
}
