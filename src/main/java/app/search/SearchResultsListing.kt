package app.search

import androidx.paging.PagedList
import androidx.lifecycle.LiveData
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel
import com.velvevex.mobile.model.remote.search.SearchResult

/**
 * Data holder for a search result listing
 */
data class SearchResultsListing constructor(
        val searchResult: LiveData<SearchResult>,
        val pagedList: LiveData<PagedList<SearchResultModel>>,
        val isInitialLoading: LiveData<Boolean>,
        val isPaging: LiveData<Boolean>,
        val isRequestError: LiveData<Boolean>,
        val isEmpty: LiveData<Boolean>,
        val maxEntries: LiveData<Int>
)
