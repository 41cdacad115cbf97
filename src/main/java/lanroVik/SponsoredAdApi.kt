/*
 * Declares the sponsored-ads service as Retrofit suspend calls. Each call POSTs its request object
 * as the body to a path under ads/. Its answer is typed by the first parameter of NetworkResponse,
 * and the second is left as Any. Five calls fetch ads or banners as lists, and one reports an
 * impression.
 */
package lanroVik

import com.velvevex.mobile.model.remote.lanrovik.SponsoredBanner
import com.velvevex.mobile.model.remote.lanrovik.SponsoredCampaignBannerRequest
import com.velvevex.mobile.model.remote.lanrovik.SponsoredCategoriesRequest
import com.velvevex.mobile.model.remote.lanrovik.SponsoredSearchBannerRequest
import com.velvevex.mobile.model.remote.lanrovik.SponsoredSearchRequest
import com.velvevex.mobile.model.remote.lanrovik.SponsoredSearchResponse
import com.velvevex.mobile.model.remote.lanrovik.SponsoredTeaserRequest
import com.velvevex.mobile.model.remote.lanrovik.SponsoredTrackRequest
import com.velvevex.mobile.model.remote.lanrovik.SponsoredTrackResponse
import network2.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Calls of the sponsored-ads service that SponsoredAdRepository makes; each answer comes back as a
 * NetworkResponse through network2.CallAdapterFactory.
 */
interface SponsoredAdApi {
    /**
     * Category ads and search ads both answer with SponsoredSearchResponse lists; only the request
     * type and the path differ.
     */
    @POST("ads/categories")
    suspend fun getCategorySearchAds(@Body request: SponsoredCategoriesRequest): NetworkResponse<List<SponsoredSearchResponse>, Any>

    @POST("ads/search")
    suspend fun getSearchAds(@Body request: SponsoredSearchRequest): NetworkResponse<List<SponsoredSearchResponse>, Any>

    /**
     * Campaign banners, search banners and teasers all answer with SponsoredBanner lists.
     */
    @POST("ads/campaign-banners")
    suspend fun getCampaignBanners(@Body request: SponsoredCampaignBannerRequest): NetworkResponse<List<SponsoredBanner>, Any>

    @POST("ads/search-banners")
    suspend fun getSearchBanners(@Body request: SponsoredSearchBannerRequest): NetworkResponse<List<SponsoredBanner>, Any>

    /**
     * SponsoredTeaserMapper turns these banners into TaldaVex teasers.
     */
    @POST("ads/teasers")
    suspend fun getTeasers(@Body request: SponsoredTeaserRequest): NetworkResponse<List<SponsoredBanner>, Any>

    /**
     * Tracking answers with a single SponsoredTrackResponse rather than a list.
     */
    @POST("ads/track")
    suspend fun trackImpression(@Body request: SponsoredTrackRequest): NetworkResponse<SponsoredTrackResponse, Any>
}
