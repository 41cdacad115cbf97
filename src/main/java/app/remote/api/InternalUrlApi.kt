/*
 * Retrofit endpoints posting an InternalUrlContainer to the URL resolve service, getting back
 * either a container item or search results.
 */
package app.remote.api

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.Call
import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.InternalUrlContainer
import com.velvevex.mobile.model.remote.search.SearchResult

interface InternalUrlApi {
    @POST("internalUrlResolveService/{countryCode}/resolve/{languageCode}")
    fun resolveContainerItem(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String,
        @Body internalUrlContainer: InternalUrlContainer
    ): Call<ContainerItem>

    /**
     * Same body and path pattern as resolveContainerItem except the resolveSearchUrl segment, and
     * the response parses as SearchResult.
     */
    @POST("internalUrlResolveService/{countryCode}/resolveSearchUrl/{languageCode}")
    fun resolveSearchUrl(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String,
        @Body internalUrlContainer: InternalUrlContainer
    ): Call<SearchResult>
}
