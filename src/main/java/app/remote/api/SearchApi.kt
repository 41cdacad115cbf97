package app.remote.api

import Si.a_2
import Si.f_2
import Si.k_2
import Si.o_2
import Si.s_2
import Si.y_2
import Qi.b_2
import com.velvevex.mobile.model.remote.campaign.Campaign
import com.velvevex.mobile.model.remote.search.DataPostPayload
import com.velvevex.mobile.model.remote.search.SearchResult
import com.velvevex.mobile.model.remote.search.suggestion.SuggestionResult

interface SearchApi {

    /**
     * The trailing "0/50" segments are fixed. searchTerm fills a path segment, so it must form a
     * valid segment.
     */
    @f_2("searchService/{countryCode}/search/{languageCode}/{searchQuery}/0/50")
    fun searchProducts(
        @s_2("countryCode") countryCode: String,
        @s_2("languageCode") languageCode: String,
        @s_2("searchQuery") searchTerm: String,
    ): b_2<SearchResult>

    /**
     * Declares JSON for the body and the accepted response. The response is mapped to Campaign.
     */
    @k_2("Content-Type: application/json", "Accept: application/json")
    @o_2
    fun postSearchCampaign(@y_2 dataPath: String, @a_2 dataPostPayload: DataPostPayload): b_2<Campaign>

    /**
     * Same headers and arguments as postSearchCampaign, but the response is mapped to
     * SearchResult.
     */
    @k_2("Content-Type: application/json", "Accept: application/json")
    @o_2
    fun postSearchResults(
        @y_2 dataPath: String,
        @a_2 dataPostPayload: DataPostPayload
    ): b_2<SearchResult>

    /**
     * The annotation has no path; dataPath supplies the full target.
     */
    @f_2
    fun getSearchResultsByPath(@y_2 dataPath: String): b_2<SearchResult>

    /**
     * The query fills the last segment.
     */
    @f_2("searchService/{countryCode}/suggest/{languageCode}/{searchQuery}")
    fun getSearchSuggestionsForQuery(
        @s_2("countryCode") countryCode: String,
        @s_2("languageCode") languageCode: String,
        @s_2("searchQuery") searchTerm: String
    ): b_2<SuggestionResult>

    /**
     * Same route as getSearchSuggestionsForQuery with that segment left empty, so the path ends in
     * a slash.
     */
    @f_2("searchService/{countryCode}/suggest/{languageCode}/")
    fun getSearchSuggestions(
        @s_2("countryCode") countryCode: String,
        @s_2("languageCode") languageCode: String
    ): b_2<SuggestionResult>
}
