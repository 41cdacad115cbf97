/*
 * Loads campaigns from the backend and maps each one into a wrapper holding the overview model,
 * the product recommendations and the star text links. fetchCampaign reports failures through the
 * ApiResponse built by the inherited error helper, while fetchCampaignById throws instead.
 * collectSubCampaigns builds on fetchCampaign: it walks nested sub containers recursively,
 * flattens them into one list and sets loading to false once a fetch returns.
 */
package app.campaign.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.campaign.CampaignNotFoundException
import app.campaign.CampaignRequestException
import app.animation.ResourceHelper
import app.config.ConfigManager
import app.config.backend.ApiResponseHandler
import app.firebase.AnalyticsTracker
import app.network.client.ApiResponse
import app.remote.api.CampaignApi
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignResponseWrapperModel
import com.velvevex.eci.service.viewstatemodel.mapper.toCampaignOverviewModelFromCampaign
import com.velvevex.eci.service.viewstatemodel.mapper.toCampaignOverviewStarTextLinkModel
import com.velvevex.eci.service.viewstatemodel.mapper.toItemModel
import com.velvevex.mobile.model.remote.StarTextLink
import com.velvevex.mobile.model.remote.campaign.Campaign
import com.velvevex.mobile.model.remote.recommendations.RecommendationContainer
import java.io.IOException
import retrofit2.HttpException
import retrofit2.awaitResponse
import shoppinglist2.ShoppingListViewModel

class CampaignOverviewViewModel(
    private val campaignOverviewApi: CampaignApi,
    private val shoppingListRepository: ShoppingListViewModel,
    private val translationUtils: TranslationFormatter,
    private val resourceUtils: ResourceHelper,
    private val firebaseUtils: AnalyticsTracker,
    private val configRepository: ConfigManager,
) :
    ApiResponseHandler() {

    /**
     * This class only ever writes false here, through setValue, which LiveData requires on the
     * main thread, so collectSubCampaigns must run on it.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    /**
     * containerItems mixes item types: only the first RecommendationContainer is mapped, and it is
     * null when there is none, while every StarTextLink is kept in order. For example, [link A,
     * container R1, container R2, link B] gives R1 and [A, B].
     */
    private fun buildResponseModel(campaign: Campaign): CampaignResponseWrapperModel =
        CampaignResponseWrapperModel(
            campaignOverviewModel = campaign.toCampaignOverviewModelFromCampaign(),
            productRecommendationsItemModel = campaign.containerItems
                .filterIsInstance<RecommendationContainer>()
                .firstOrNull()
                ?.toItemModel(
                    shoppingListRepository = shoppingListRepository,
                    translationUtils = translationUtils,
                    resourceUtils = resourceUtils,
                    firebaseUtils = firebaseUtils,
                    configRepository = configRepository,
                ),
            campaignOverviewStarTextLinkModels = campaign.containerItems
                .filterIsInstance<StarTextLink>()
                .map { it.toCampaignOverviewStarTextLinkModel() },
        )

    /**
     * Retrofit's awaitResponse returns a Response for any HTTP status, and its body is null for
     * non-2xx codes. Both that case and an IOException fall back to the logged error response
     * rather than throwing.
     */
    suspend fun fetchCampaign(dataPathUrl: String): ApiResponse<CampaignResponseWrapperModel> {
        return try {
            val response = campaignOverviewApi.getCampaignByDataPath(dataPathUrl).awaitResponse()
            response.body()?.let {
                ApiResponse(buildResponseModel(it), response.code())
            } ?: getAndLogErrorResponse()
        } catch (exception: IOException) {
            getAndLogErrorResponse(exception = exception)
        }
    }

    /**
     * Fetches a single campaign by its backend ID and maps it to the unified response wrapper.
     *
     * @throws CampaignNotFoundException when the backend returns no campaign for the given ID
     * @throws CampaignRequestException when the network request fails
     */
    @Throws(CampaignNotFoundException::class, CampaignRequestException::class)
    suspend fun fetchCampaignById(
        campaignId: String,
        countryCode: String,
        languageCode: String,
    ): CampaignResponseWrapperModel {
        return try {
            val campaign = campaignOverviewApi.getCampaign(countryCode, languageCode, campaignId)
            if (campaign == null) {
                // This is not caught by the handlers below, which only catch IOException and
                // HttpException, so it reaches the caller unchanged.
                throw CampaignNotFoundException(campaignId)
            }
            buildResponseModel(campaign)
        } catch (exception: IOException) {
            // Transport failures and HTTP errors are both wrapped in one exception type, with the
            // cause kept.
            throw CampaignRequestException(exception)
        } catch (exception: HttpException) {
            throw CampaignRequestException(exception)
        }
    }

    suspend fun collectSubCampaigns(rootCampaign: CampaignOverviewModel): List<CampaignOverviewModel> {
        val collectedCampaigns = mutableListOf<CampaignOverviewModel>()

        // A campaign with no sub container is returned as a single-element list.
        if (!rootCampaign.hasSubContainer) {
            collectedCampaigns.add(rootCampaign)
            return collectedCampaigns
        }

        // The campaign's own dataPath is used when subContainerDataPath is empty. If both are
        // empty, the result is an empty list that leaves out the root itself.
        val containerDataPath = rootCampaign.subContainerDataPath.ifEmpty { rootCampaign.dataPath }

        if (containerDataPath.isNotEmpty()) {

            val campaignOverviewCombinedResponse = fetchCampaign(containerDataPath)

            // A failed fetch also yields an empty list, not the root.
            if (!campaignOverviewCombinedResponse.isSuccessful()) {
                _loading.value = false
                return collectedCampaigns
            }

            _loading.value = false

            val campaignOverviewCombinedData = campaignOverviewCombinedResponse.data ?: return collectedCampaigns
            val campaignOverviewResponse = campaignOverviewCombinedData.campaignOverviewModel
                ?: return collectedCampaigns

            val subItems = campaignOverviewResponse.subItems
                ?: return collectedCampaigns // Campaign without content -> skip

            for (campaign in subItems) {
                when {
                    // Each nested container triggers another fetch and another loading update, and
                    // the results are flattened depth-first in order. For example, subItems [A,
                    // B(container: C, D)] gives [A, C, D].
                    campaign.hasSubContainer -> collectedCampaigns.addAll(
                        collectSubCampaigns(campaign),
                    )

                    else -> collectedCampaigns.add(campaign)
                }
            }
        }

        return collectedCampaigns
    }
}
