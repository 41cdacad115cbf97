/*
 * Loads the offers start tiles for a country and language as a cold flow that emits one pair
 * tagged OffersAndShopType.Offers. The pair holds either the mapped tiles with status 200, or null
 * data with status 0 when the API returns null or anything upstream throws. The request, the
 * mapping and the fallback all run on Dispatchers.IO, and the last-seen flag comes from the
 * repository bundle.
 */
package hero.teaser

import app.remote.api.RootContainerApi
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
import logging.Logger

class OffersRepository(
    private val offersApi: RootContainerApi,
    private val repositoryBundle: RepositoryBundle,
    private val utilsBundle: UtilsBundle,
) : ApiResponseHandler() {

    /**
     * Because this returns a flow builder, nothing is requested until the result is collected;
     * useOldEndpoints = false selects getRootContainerV2, and true selects the older
     * getRootContainer.
     */
    suspend fun getOffers(
        countryCode: String,
        languageCode: String,
        useOldEndpoints: Boolean,
    ) =
        flow {
            val startTiles =
                if (!useOldEndpoints) offersApi.getRootContainerV2(
                    countryCode = countryCode,
                    languageCode = languageCode
                ) else
                    offersApi.getRootContainer(countryCode = countryCode, languageCode = languageCode)

            // Status 0 marks both this null response and a caught exception below, so collectors
            // cannot tell the two apart by code.
            if (startTiles == null) {
                emit(Pair(OffersAndShopType.Offers, ApiResponse(null, httpStatusCode = 0)))
            } else {
                emit(
                    Pair(
                        OffersAndShopType.Offers,
                        ApiResponse(
                            httpStatusCode = 200,
                            data = startTiles.mapToStartItemViewStateModel(
                                repositoryBundle = repositoryBundle,
                                utilsBundle = utilsBundle,
                                hasLastSeenProducts = repositoryBundle.lastSeenRepository.hasLastSeenProducts()
                            )
                        )
                    )
                )
            }
        }.catch { ex ->
            Logger.d(ex)
            emit(Pair(OffersAndShopType.Offers, ApiResponse(null, httpStatusCode = 0)))

        }.flowOn(Dispatchers.IO)
}
