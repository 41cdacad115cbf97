/*
 * Retrofit endpoints for product search and suggestions: searches go by a term in the path or by
 * posting a DataPostPayload to a caller-given data path, returning SearchResult or Campaign.
 */
package app.remote.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url
import retrofit2.Call
import com.velvevex.mobile.model.remote.campaign.Campaign
import com.velvevex.mobile.model.remote.search.DataPostPayload
import com.velvevex.mobile.model.remote.search.SearchResult
import com.velvevex.mobile.model.remote.search.suggestion.SuggestionResult

interface SearchApi {

    /**
     * Retrofit URL-encodes the term as a path segment, so spaces and slashes stay inside it;
     * results use the fixed segments 0 and 50.
     */
    @GET("searchService/{countryCode}/search/{languageCode}/{searchQuery}/0/50")
    fun searchProducts(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String,
        @Path("searchQuery") searchTerm: String,
    ): Call<SearchResult>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST
    fun postSearchCampaign(@Url dataPath: String, @Body dataPostPayload: DataPostPayload): Call<Campaign>

    /**
     * Same payload and headers as postSearchCampaign, but the response parses as SearchResult.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST
    fun postSearchResults(
        @Url dataPath: String,
        @Body dataPostPayload: DataPostPayload
    ): Call<SearchResult>

    @GET
    fun getSearchResultsByPath(@Url dataPath: String): Call<SearchResult>

    @GET("searchService/{countryCode}/suggest/{languageCode}/{searchQuery}")
    fun getSearchSuggestionsForQuery(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String,
        @Path("searchQuery") searchTerm: String
    ): Call<SuggestionResult>

    /**
     * Ends in a slash with no term, unlike getSearchSuggestionsForQuery.
     */
    @GET("searchService/{countryCode}/suggest/{languageCode}/")
    fun getSearchSuggestions(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String
    ): Call<SuggestionResult>
}
