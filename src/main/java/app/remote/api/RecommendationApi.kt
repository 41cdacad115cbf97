package app.remote.api

import Si.f_2
import Si.s_2
import Si.y_2
import Qi.b_2
import com.velvevex.mobile.model.local.Products
import com.velvevex.mobile.model.remote.ProductRecommendationDetailPage
import com.velvevex.mobile.model.remote.recommendations.RecommendationContainer

/**
 * Two calls take their whole target from a data path; one uses a fixed route.
 */
interface RecommendationApi {

    /**
     * The annotation has no path; recommendedDataPath supplies the full target.
     */
    @f_2
    fun getRecommendedProducts(@y_2 recommendedDataPath: String): b_2<Products>

    @f_2
    fun getRecommendationDetailPage(@y_2 recommendationDetailPageDataPath: String): b_2<ProductRecommendationDetailPage>

    /**
     * This is the only call here with a fixed route.
     */
    @f_2("containerService/{countryCode}/topSellingRootRecommendationContainer/{languageCode}")
    fun getTopSellingRecommendations(
        @s_2("countryCode") countryCode: String,
        @s_2("languageCode") languageCode: String
    ): b_2<RecommendationContainer>
}
