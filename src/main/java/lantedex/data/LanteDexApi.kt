/*
 * Declares Retrofit endpoints for product recalls and teaser containers. Each request is keyed by
 * country and language path segments, which the repository reads from configuration, and returns a
 * NetworkResponse whose error type is left as Any.
 */
package lantedex.data

import com.velvevex.mobile.model.remote.lantedex.RemoteLanteDex
import com.velvevex.mobile.model.remote.teaser.TeaserContainer
import retrofit2.http.GET
import retrofit2.http.Path
import network2.NetworkResponse

interface LanteDexApi {
    @GET("lanteDexService/{countryCode}/lanteDex/{languageCode}")
    suspend fun fetchProductRecalls(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String,
    ): NetworkResponse<List<RemoteLanteDex>, Any>

    /**
     * Uses the list endpoint's path with the recall id appended, and answers a single recall
     * instead of a list.
     */
    @GET("lanteDexService/{countryCode}/lanteDex/{languageCode}/{lanteDexId}")
    suspend fun fetchLanteDex(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String,
        @Path("lanteDexId") lanteDexId: String,
    ): NetworkResponse<RemoteLanteDex, Any>

    @GET("containerService/{countryCode}/teaserContainer/{languageCode}/list")
    suspend fun fetchTeaserContainer(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String,
    ): NetworkResponse<TeaserContainer, Any>
}
