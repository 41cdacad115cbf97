/*
 * Fetches sponsored ads for categories, product recommendations, search, banners and teasers, and
 * sends impression tracking events, all through one remote ad API. Every request follows the same
 * path: take the API client, read the slot and count settings from the config manager (or from the
 * given banner body), attach a session id, call the API, and keep the body only when the response
 * is NetworkResponse.Success. The session id comes from the DAO's LiveData, and a new UUID is
 * stored whenever no current value is present. Tracking runs only when the client exists and all
 * three consent-related tracking settings are on.
 */
package lanroVik

import adapi.SponsoredAdApiFactory
import logging.Logger
import androidx.lifecycle.LiveData
import app.config.ConfigManager
import app.config.backend.ApiResponseHandler
import app.config2.ConfigKey
import app.dao.SponsoredAdSessionDao
import app.model.SponsoredAdSessionId
import app.network.client.SponsoredAdHttpClientFactory
import com.velvevex.mobile.model.remote.lanrovik.SponsoredAdRequestTargets
import com.velvevex.mobile.model.remote.lanrovik.SponsoredBanner
import com.velvevex.mobile.model.remote.lanrovik.SponsoredBannerBody
import com.velvevex.mobile.model.remote.lanrovik.SponsoredCampaignBannerRequest
import com.velvevex.mobile.model.remote.lanrovik.SponsoredCampaignBannerTargets
import com.velvevex.mobile.model.remote.lanrovik.SponsoredCategoriesBody
import com.velvevex.mobile.model.remote.lanrovik.SponsoredCategoriesRequest
import com.velvevex.mobile.model.remote.lanrovik.SponsoredRecommendationsBody
import com.velvevex.mobile.model.remote.lanrovik.SponsoredSearchBannerRequest
import com.velvevex.mobile.model.remote.lanrovik.SponsoredSearchBannerTargets
import com.velvevex.mobile.model.remote.lanrovik.SponsoredSearchBody
import com.velvevex.mobile.model.remote.lanrovik.SponsoredSearchRequest
import com.velvevex.mobile.model.remote.lanrovik.SponsoredSearchResponse
import com.velvevex.mobile.model.remote.lanrovik.SponsoredSearchTargets
import com.velvevex.mobile.model.remote.lanrovik.SponsoredTeaserBody
import com.velvevex.mobile.model.remote.lanrovik.SponsoredTeaserRequest
import com.velvevex.mobile.model.remote.lanrovik.SponsoredTrackEvent
import com.velvevex.mobile.model.remote.lanrovik.SponsoredTrackRequest
import com.velvevex.mobile.model.remote.teaser.TaldaVexModel
import network2.NetworkResponse
import app.abtest.FeatureSetting as TrackingFeatureSettings
import java.util.UUID

class SponsoredAdRepository(
    private val configRepository: ConfigManager,
    private val sponsoredAdSessionIdDao: SponsoredAdSessionDao,
    private val okHttpBuilderLanroVik: SponsoredAdHttpClientFactory,
    private val isTablet: Boolean,
) : ApiResponseHandler() {
    /**
     * Built lazily on first access, so isAnyFlagEnabled() is read only once for the lifetime of
     * the repository. When the factory yields null, every fetch method that uses this property
     * returns null without making a request.
     */
    private val sponsoredAdApi: SponsoredAdApi? by lazy { SponsoredAdApiFactory.create(configRepository, okHttpBuilderLanroVik, isAnyFlagEnabled()) }

    /**
     * The result is the generated UUID string that is stored.
     */
    suspend fun createSessionId(): String = UUID.randomUUID().toString().also { sponsoredAdSessionIdDao.insertSponsoredAdSession(SponsoredAdSessionId(it)) }

    /**
     * Returns true as soon as one sponsored ad flag is on in the config. An empty flag list gives
     * false.
     */
    fun isAnyFlagEnabled(): Boolean = FeatureFlags.sponsoredAdFlags().any { configRepository.getConfig(it) }

    /**
     * Read from the DAO once, when the repository is constructed.
     */
    val sessionIdLiveData: LiveData<SponsoredAdSessionId?> = sponsoredAdSessionIdDao.sessionId

    /**
     * LiveData.value is null until the DAO has delivered a value. In that case, and when no row
     * exists, each call creates and stores a fresh UUID, so two calls made before the LiveData
     * fills can send different session ids.
     */
    suspend fun getSessionIdOrCreate(): String {
        return sessionIdLiveData.value?.uid ?: createSessionId()
    }

    /**
     * All three settings must be true. The && chain stops at the first false one, so later
     * settings are then not read.
     */
    fun areTrackingFlagsEnabled(): Boolean {
        return configRepository.getConfig(TrackingFeatureSettings.IsTrackingForGoogleAnalyticsEnabled()) &&
                configRepository.getConfig(TrackingFeatureSettings.IsTrackingForFirebaseEnabled()) &&
                configRepository.getConfig(TrackingFeatureSettings.TransferCookieConsentEnabledByUser())
    }

    /**
     * Sends the single category as a one-element target list. Both count and countFill are set to
     * the config's maxNumberOfAds, so a value of 4 asks for 4 ads and a fill of 4.
     */
    suspend fun getCategorySearchAds(category: String): List<SponsoredSearchResponse>? {
        val api = sponsoredAdApi ?: return null
        val sponsoredCategoriesConfig = configRepository.getConfig(ConfigKey.SponsoredCategories)
        val response = api.getCategorySearchAds(
            SponsoredCategoriesRequest(
                session = getSessionIdOrCreate(),
                slot = sponsoredCategoriesConfig.slot,
                targets = SponsoredAdRequestTargets(listOf(category)),
                countFill = sponsoredCategoriesConfig.maxNumberOfAds,
                count = sponsoredCategoriesConfig.maxNumberOfAds,
                internal = false
            )
        )
        // Any response other than Success, including an error result, becomes null, so callers
        // cannot tell a failed request from a disabled feature.
        return if (response is NetworkResponse.Success) response.body else null
    }

    suspend fun getProductRecommendations(productId: String): List<SponsoredSearchResponse>? {
        // Asks the factory for a new client on every call instead of using the lazy property, so
        // the flag state here is read at call time.
        val api = SponsoredAdApiFactory.create(configRepository, okHttpBuilderLanroVik, isAnyFlagEnabled()) ?: return null
        val sponsoredRecommendationsConfig = configRepository.getConfig(ConfigKey.SponsoredRecommendations)
        // Reuses the search endpoint with an empty query. The target is the single product id,
        // with an empty category list.
        val response = api.getSearchAds(
            SponsoredSearchRequest(
                session = getSessionIdOrCreate(),
                slot = sponsoredRecommendationsConfig.slot,
                count = sponsoredRecommendationsConfig.maxNumberOfAds,
                query = "",
                targets = SponsoredSearchTargets(listOf(productId), listOf()),
                countFill = sponsoredRecommendationsConfig.maxNumberOfAds,
                internal = false
            )
        )
        return if (response is NetworkResponse.Success) response.body else null
    }

    /**
     * The product ids and categories go into the search targets unchanged. Slot and counts come
     * from the SponsoredSearch config entry.
     */
    suspend fun getSearchAds(
        productIds: List<String>,
        category: List<String>,
        query: String
    ): List<SponsoredSearchResponse>? {
        val api = sponsoredAdApi ?: return null
        val sponsoredSearchConfig = configRepository.getConfig(ConfigKey.SponsoredSearch)
        val response = api.getSearchAds(
            SponsoredSearchRequest(
                session = getSessionIdOrCreate(),
                slot = sponsoredSearchConfig.slot,
                count = sponsoredSearchConfig.maxNumberOfAds,
                query = query,
                targets = SponsoredSearchTargets(productIds, category),
                countFill = sponsoredSearchConfig.maxNumberOfAds,
                internal = false
            )
        )
        return if (response is NetworkResponse.Success) response.body else null
    }

    /**
     * Targets exactly one campaign id.
     */
    suspend fun getCampaignBanners(
        campaignId: String,
        sponsoredBannerBody: SponsoredBannerBody,
        query: String
    ): List<SponsoredBanner>? {
        val api = sponsoredAdApi ?: return null
        // Slot and all counts come from the caller's banner body rather than the config.
        val response = api.getCampaignBanners(
            SponsoredCampaignBannerRequest(
                session = getSessionIdOrCreate(),
                slot = sponsoredBannerBody.slot,
                count = sponsoredBannerBody.count,
                query = query,
                targets = SponsoredCampaignBannerTargets(listOf(campaignId)),
                width = if (isTablet) sponsoredBannerBody.tabletWidth else sponsoredBannerBody.width,
                height = if (isTablet) sponsoredBannerBody.tabletHeight else sponsoredBannerBody.height,
                countFill = sponsoredBannerBody.countFill,
                internal = false
            )
        )
        return if (response is NetworkResponse.Success) response.body else null
    }

    suspend fun getSearchBanners(
        productIds: List<String>,
        sponsoredBannerBody: SponsoredBannerBody,
        query: String
    ): List<SponsoredBanner>? {
        // Builds the same banner request shape as getCampaignBanners, but targets the given
        // product ids.
        val api = sponsoredAdApi ?: return null
        val response = api.getSearchBanners(
            SponsoredSearchBannerRequest(
                session = getSessionIdOrCreate(),
                slot = sponsoredBannerBody.slot,
                count = sponsoredBannerBody.count,
                query = query,
                targets = SponsoredSearchBannerTargets(productIds),
                width = if (isTablet) sponsoredBannerBody.tabletWidth else sponsoredBannerBody.width,
                height = if (isTablet) sponsoredBannerBody.tabletHeight else sponsoredBannerBody.height,
                countFill = sponsoredBannerBody.countFill,
                internal = false
            )
        )

        return if (response is NetworkResponse.Success) response.body else null
    }

    suspend fun getTeasers(): List<TaldaVexModel>? {
        val api = sponsoredAdApi ?: return null
        // Every request field, including internal, comes from this config entry, unlike the other
        // requests, which send internal = false.
        val config = configRepository.getConfig(ConfigKey.SponsoredTeaser)
        val response = api.getTeasers(
            SponsoredTeaserRequest(
                session = getSessionIdOrCreate(),
                slot = config.slot,
                targets = SponsoredAdRequestTargets(config.targetCategories),
                internal = config.internal,
                count = config.count,
                countFill = config.countFill,
                width = config.width,
                height = config.height
            )
        )

        return if(response is NetworkResponse.Success) {
            // The body is passed to SponsoredTeaserMapper together with the configured positions,
            // and the mapped list is returned.
            SponsoredTeaserMapper.map(response.body, config.positions)
        } else {
            null
        }
    }

    suspend fun trackImpression(impressionId: String, impressionPayload: String, event: String) {
        // Creates a new client per call, as getProductRecommendations does, rather than using the
        // lazy property.
        val api = SponsoredAdApiFactory.create(configRepository, okHttpBuilderLanroVik, isAnyFlagEnabled())

        // A missing client is reported through the logger, and the method returns before the
        // tracking settings are checked.
        if (api == null) {
            Logger.instance.report(Throwable("SponsoredAdApi is null, probably the feature flag is not set"))
            return
        }

        // Returns silently when any of the three tracking settings is off, so nothing is sent or
        // logged.
        if (!areTrackingFlagsEnabled()) return

        // Wraps exactly one event in the request list.
        val request = SponsoredTrackRequest(
            listOf(SponsoredTrackEvent(impressionId, impressionPayload, event))
        )

        // Only an ErrorResult is logged. Success and any other response type are ignored, and
        // nothing is returned to the caller.
        when (val response = api.trackImpression(request)) {
            is NetworkResponse.ErrorResult -> Logger.instance.logError(response.throwable)
            else -> { /* Nothing to do */ }
        }
    }
}
