/*
 * Runs search requests synchronously through Retrofit and keeps local search state through two
 * DAOs. search picks a POST with a payload, a GET by path, or a keyword search with a
 * Base64-encoded query. Network failures are returned as error responses from the inherited
 * handler instead of being thrown.
 */
package search.repository

import android.util.Base64
import androidx.lifecycle.LiveData
import app.remote.api.InternalUrlApi
import app.remote.api.SearchApi
import app.config.backend.ApiResponseHandler
import app.network.client.ApiResponse
import com.velvevex.mobile.model.remote.InternalUrlContainer
import com.velvevex.mobile.model.remote.search.DataPostPayload
import com.velvevex.mobile.model.remote.search.SearchResult
import app.dao.SearchHistoryDao
import app.dao.SearchQueryDao
import java.io.IOException
import app.model.SearchDataPostPayload
import app.model.SearchHistoryEntity
import retrofit2.Response

class SearchRepository(
    private val searchApi: SearchApi,
    private val urlResolverApi: InternalUrlApi,
    private val searchQueryDao: SearchQueryDao,
    private val searchHistoryDao: SearchHistoryDao
) : ApiResponseHandler() {

    fun queryCount(): Int {
        return searchQueryDao.getSearchQueryCount()
    }

    fun observeQueries(): LiveData<SearchDataPostPayload?> {
        return searchQueryDao.getSearchQueryLive()!!
    }

    fun search(
        countryCode: String,
        languageCode: String,
        query: String,
        dataPath: String,
        dataPostPayload: DataPostPayload?
    ): ApiResponse<SearchResult> {

        // execute() blocks the calling thread until the response arrives.
        try {
            val serviceResponse: Response<SearchResult>;
            // Example: path "a/b" with params {x=1} takes the POST, and the same path with empty
            // params takes the GET. An empty path, a null payload or null params falls through to
            // the keyword search.
            if (dataPath.isNotEmpty() && dataPostPayload?.params?.isNotEmpty() == true) {
                serviceResponse = searchApi.postSearchResults(dataPath, dataPostPayload!!).execute()
            } else if (dataPath.isNotEmpty() && dataPostPayload?.params?.isEmpty() == true) {
                serviceResponse = searchApi.getSearchResultsByPath(dataPath).execute();
            } else {
                // URL_SAFE avoids '+' and '/' and NO_PADDING drops '='. Line breaks and
                // surrounding whitespace are removed so the text can sit in a request.
                val encodedQuery =  Base64.encodeToString(query.toByteArray(), Base64.NO_PADDING or Base64.URL_SAFE).replace("[\n\r]".toRegex(), "").trim { it <= ' ' }
                serviceResponse = searchApi.searchProducts(
                    countryCode, languageCode, encodedQuery
                ).execute()
            }

            return ApiResponse(serviceResponse.body(), serviceResponse.code())
        } catch (ioException: IOException) {
            return getAndLogErrorResponse(exception = ioException)
        } catch (assertionError: AssertionError) {
            return getAndLogErrorResponse(exception = assertionError)
        }
    }

    fun resolveUrl(countryCode: String, languageCode: String, url: String): ApiResponse<SearchResult> {
        try {
            val internalUrlContainer = InternalUrlContainer(url)
            val serviceResponse = urlResolverApi.resolveSearchUrl(
                countryCode,
                languageCode,
                internalUrlContainer
            ).execute()

            return ApiResponse(serviceResponse.body(), serviceResponse.code())
        } catch (ioException: IOException) {
            // Unlike search, this catches only IOException.
            return getAndLogErrorResponse(exception = ioException)
        }
    }

    fun saveQuery(query: String, dataPath: String, dataPostPayload: DataPostPayload?) {
        searchQueryDao.saveSearchQuery(query, dataPath, dataPostPayload)
    }

    fun saveToHistory(searchTerm: String): Long {
        // Deleting first keeps a repeated term stored only once, as a fresh row whose id is
        // returned.
        searchHistoryDao.deleteSearchTerm(searchTerm)
        val id = searchHistoryDao.insertSearchHistory(SearchHistoryEntity(searchTerm = searchTerm))
        return id
    }

}
