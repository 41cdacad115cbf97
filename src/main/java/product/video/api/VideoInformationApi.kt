package product.video.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import com.velvevex.eci.ui.product.detail.repository.model.DemoUpResponse

interface VideoInformationApi {

    /**
     * The names given to @Path below repeat this path's {domainId} and {productId} placeholders.
     */
    @GET("video-information/for-sku/{domainId}/all/{productId}")
    fun fetchVideoInformation(
        @Path("domainId") domainId: String,
        @Path("productId") productId: Long
    ): Call<DemoUpResponse>

}
