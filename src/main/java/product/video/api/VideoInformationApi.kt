package product.video.api

import Qi.b_2
import Si.f_2
import Si.s_2
import com.velvevex.eci.ui.product.detail.repository.model.DemoUpResponse

interface VideoInformationApi {

    /**
     * The names given to s_2 below repeat this path's {domainId} and {productId} placeholders.
     */
    @f_2("video-information/for-sku/{domainId}/all/{productId}")
    fun fetchVideoInformation(
        @s_2("domainId") domainId: String,
        @s_2("productId") productId: Long
    ): b_2<DemoUpResponse>

}
