/*
 * Backs a search screen by merging the typed query and the query stored by the repository into one
 * stream of search section events that decides what the screen shows. Typed text is sorted into
 * history or suggestions by its length. Any stored query switches the screen to PRODUCTS.
 * runSearch and openSearchData do their network work on the IO dispatcher, and on success they
 * store the query through saveQuery, which comes back through observeQueries as searchQueryState.
 * A failed search posts an error event instead. searchResults is not written in this class, and
 * the filter flags only follow what the screen posts to it. The tracking methods send each event
 * to both analytics services.
 */
package app.search5

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.config.ConfigManager
import app.config2.FeatureFlag
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import com.google.android.gms.analytics.HitBuilders
import app.model.SearchDataPostPayload
import app.remote.api.OnlineShopApi
import app.tracking.sanitizeUrlPath
import app.ui.helpers.setIfChanged
import appsupport.Event2 as Event
import appsupport.SystemServicesChecker
import com.velvevex.eci.service.viewstatemodel.mapper.toElteBexItemModel
import com.velvevex.eci.service.viewstatemodel.start.CampaignGroupTitleItemModel
import com.velvevex.eci.service.viewstatemodel.start.ElteBexItemModel
import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.GroupedContainer
import com.velvevex.mobile.model.remote.search.DataPostPayload
import com.velvevex.mobile.model.remote.search.PropertyFilter
import com.velvevex.mobile.model.remote.search.SearchResult
import filter.ToolbarFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import search.repository.SearchRepository

class SearchViewModel(
    private val searchContainerRepository: SearchRepository,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    val isTablet: Boolean,
    private val configRepository: ConfigManager,
    private val onlineShopApi: OnlineShopApi,
    googleApiUtils: SystemServicesChecker,
) : ViewModel() {
    /**
     * Starts at NONE, so hasFilters and every peekContent comparison below have a section to read
     * before either source emits.
     */
    private val search_query_changed = MediatorLiveData<Event<SearchSection>>().apply { value = Event(SearchSection.NONE) }
    val campaignGroupTitle = MutableLiveData<CampaignGroupTitleItemModel>()
    val elteBex = MutableLiveData<ElteBexItemModel>()
    private val search_loading_finished = MutableLiveData<Event<Boolean>>()
    val propertyFilters: LiveData<PropertyFilter?> = MutableLiveData()
    /**
     * Reads the mediator's current value rather than the lambda argument. It is true only for
     * FILTER and PROPERTY_FILTER.
     */
    val hasFilters = search_query_changed.map {
        val section = search_query_changed.value?.peekContent() ?: SearchSection.NONE

        section == SearchSection.FILTER || section == SearchSection.PROPERTY_FILTER
    }
    private val query = MutableLiveData<String>()
    val queryLive get() = query

    val searchQueryState: LiveData<SearchDataPostPayload?> = searchContainerRepository.observeQueries()
    val searchResults: MutableLiveData<SearchResult> = MutableLiveData()

    /**
     * Each engine filter keeps its dataPath and dataPostPayload, the same pair that runSearch
     * accepts.
     */
    val searchEngineFilters = searchResults.map {
        it.searchEngineFilters.map { ToolbarFilter(it.name, it.isSelected, it.dataPath, it.dataPostPayload) }
    }

    /**
     * Any one of the four checks is enough. For example, a result with no property filters but a
     * non-empty sortFilters list still reports true.
     */
    val hasActiveFilters = searchResults.map {
        it.prominentDisplayPropertyFilters.isNotEmpty()
        || it.anyFilterIsActive
        || it.propertyFilters.isNotEmpty()
        || it.sortFilters.isNotEmpty()
    }

    val anyFilterActive = searchResults.map { it.anyFilterIsActive }

    val errorLive: LiveData<Event<Boolean>> = search_loading_finished

    val searchStateLiveData: LiveData<Event<SearchSection>> = search_query_changed

    /**
     * Evaluated once at construction, so a later change to the flag or to speech availability is
     * not picked up by this instance.
     */
    val isVoiceEnabled: Boolean =
        configRepository.getConfig(FeatureFlag.VoiceSearch) && googleApiUtils.isSpeechRecognizerAvailable()

    init {
        // Text equal to the query already stored is ignored, so writing the stored query back into
        // the field does not pull the screen out of PRODUCTS. Otherwise a new event is emitted
        // only when the classified section differs from the current one, which avoids repeating
        // the same section.
        search_query_changed.addSource(query) {
            if (it != currentQuery)
                classifyQuery(it).let { type ->
                    if (type != search_query_changed.value?.peekContent())search_query_changed.value = Event(type)
                }
        }
        // A null state is ignored. Every non-null state, including the one written by saveQuery
        // after a search, switches to PRODUCTS unless the tablet rule below applies.
        search_query_changed.addSource(searchQueryState) {
            if (it != null) {
                // on tablets an open filter section stays shown
                if (isTablet) {
                    if (search_query_changed.value?.peekContent() == SearchSection.FILTER) return@addSource
                    if (search_query_changed.value?.peekContent() == SearchSection.PROPERTY_FILTER) return@addSource
                }

                search_query_changed.value =
                    Event(SearchSection.PRODUCTS)
            }
        }
    }

    fun saveToHistory(query: String): Job = viewModelScope.launch(Dispatchers.IO) { searchContainerRepository.saveToHistory(query) }

    // Room refuses queries on the main thread, from which the screen calls these.
    fun queryCount(): Job = viewModelScope.launch(Dispatchers.IO) { searchContainerRepository.queryCount() }

    /**
     * Through the query source, empty text classifies as SEARCH_HISTORY_AND_TOP_TRENDS. That is
     * skipped when currentQuery is also empty, since both then compare equal.
     */
    fun resetQuery() {
        query.setIfChanged("")
        queryCount()
    }

    val queryText get() = query.value ?: ""
    /**
     * Empty when nothing is stored. That is why the query source treats empty text as unchanged in
     * that case.
     */
    val currentQuery get() = searchQueryState.value?.query?.query ?: ""

    /**
     * For example, "" and "a" give SEARCH_HISTORY_AND_TOP_TRENDS, while "ab" and anything longer
     * give SEARCH_SUGGESTIONS.
     */
    private fun classifyQuery(searchQuery: String): SearchSection =
        if (searchQuery.length >= 2)
            SearchSection.SEARCH_SUGGESTIONS
        else
            SearchSection.SEARCH_HISTORY_AND_TOP_TRENDS

    /**
     * Runs on the IO dispatcher, hence postValue rather than value. If the response is null or has
     * no grouped container with SLIDER layout, both campaignGroupTitle and elteBex keep their old
     * values.
     */
    fun loadElteBex(): Job = viewModelScope.launch(Dispatchers.IO) {
        onlineShopApi.getOnlineShopV2(
            configRepository.getConfig(Preference.CountryCode()),
            configRepository.getConfig(Preference.LanguageCode()),
        )?.apply {
            containerItems.filter {
                it.containerItemType == ContainerItem.ContainerItemType.GROUPEDCONTAINER
            }.firstOrNull {
                // Relies on the type filter above to make this cast hold.
                val groupedContainer = (it as GroupedContainer)
                groupedContainer.layoutType == GroupedContainer.LayoutType.SLIDER
            }?.let {
                (it as GroupedContainer).apply {
                    // A missing language set or title posts an empty string, so the title model is
                    // still emitted together with elteBex.
                    campaignGroupTitle.postValue(CampaignGroupTitleItemModel(groupedContainerLanguageSet?.title ?: ""))
                    elteBex.postValue(toElteBexItemModel())
                }
            }
        }
    }

    /**
     * Sets the section directly and skips both classification and the tablet check, for example to
     * open a filter section.
     */
    fun setSearchState(state: SearchSection) {
        search_query_changed.value = Event(state)
    }

    /**
     * Sent as a non-interaction hit. The raw title goes to the first tracker and the sanitized
     * title to Firebase.
     */
    fun trackCampaignSelected(campaignTitle: String) {
        googleAnalyticsUtils.trackEvent(
            "search",
            "category",
            campaignTitle,
            CustomDimensions(
                searchTerm = campaignTitle,
            ),
            eventBuilder = HitBuilders.EventBuilder().setNonInteraction(true),
        )

        firebaseUtils.trackEvent(
            "search",
            Bundle().putPairs(
                "search_category" to campaignTitle.sanitizeUrlPath(),
            ),
        )
    }

    /**
     * Unlike trackVoiceSearch, the term is sent unsanitized here. The action is "voice" or
     * "typed", while Firebase receives "search_voice" or "typed" as search_type.
     */
    fun trackSearch(
        searchTerm: String,
        isVoiceSearch: Boolean = false,
    ) {
        val dimensions = CustomDimensions(searchTerm = searchTerm)

        googleAnalyticsUtils.trackEvent(
            "search",
            if (isVoiceSearch) "voice" else "typed",
            searchTerm,
            dimensions,
            eventBuilder = HitBuilders.EventBuilder().setNonInteraction(false),
        )

        // Firebase
        firebaseUtils.trackEvent(
            "search",
            Bundle().putPairs(
                "search_term" to searchTerm,
                "search_type" to if (isVoiceSearch) "search_voice"
                else "typed",
            ),
        )
    }

    fun navigateToSearch() {
        firebaseUtils.trackScreenView("/search/")
    }

    /**
     * The sanitized term goes to both trackers. fromHome picks "voice_home" or "home" so that
     * searches started on the home screen can be told apart.
     */
    fun trackVoiceSearch(voiceSearchQueryTerm: String, fromHome:Boolean) {
        val sanitizedVoiceSearchQueryTerm = voiceSearchQueryTerm.sanitizeUrlPath()
        googleAnalyticsUtils.trackEvent(
            "search",
            if (fromHome) "voice_home" else "voice",
            sanitizedVoiceSearchQueryTerm,
            CustomDimensions(
                searchTerm = sanitizedVoiceSearchQueryTerm,
            ),
            eventBuilder = HitBuilders.EventBuilder().setNonInteraction(false),
        )
        firebaseUtils.trackEvent(
            "search_voice",
            Bundle()
                .putPairs(
                    "search_term" to sanitizedVoiceSearchQueryTerm,
                    "search_start" to if (fromHome) "home"
                    else "search",
                ),
        )
    }

    /**
     * With all three inputs empty it returns without a request and without an error event. Results
     * reach the screen only indirectly: saveQuery stores the query with the response's path and
     * payload, and that feeds searchQueryState.
     */
    fun runSearch(
        query: String,
        dataPath: String = "",
        dataPostPayload: DataPostPayload? = null,
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (query.isEmpty() && dataPath.isEmpty() && dataPostPayload == null) return@launch

            searchContainerRepository.search(
                configRepository.getConfig(Preference.CountryCode()),
                configRepository.getConfig(Preference.LanguageCode()),
                query,
                dataPath,
                dataPostPayload,
            ).run {
                if (isSuccessful()) {
                    // A successful result with null data is still saved, with an empty path and a
                    // null payload.
                    data.let { data ->
                        searchContainerRepository.saveQuery(query, data?.dataPath ?: "", data?.dataPostPayload)
                    }
                } else {
                    // Only failure touches errorLive, so an error event stays the last one posted
                    // until the next failure posts another.
                    search_loading_finished.postValue(Event(true))
                }
            }
        }
    }

    /**
     * Resolves a URL into a stored query. An empty URL does nothing.
     */
    fun openSearchData(
        url: String,
        query: String,
    ): Job =
        viewModelScope.launch(Dispatchers.IO) {
            if (url.isEmpty()) return@launch

            // When resolveUrl yields no data, it falls back to a full runSearch on the query text,
            // which launches a second coroutine from inside this one.
            searchContainerRepository.resolveUrl(
                configRepository.getConfig(Preference.CountryCode()),
                configRepository.getConfig(Preference.LanguageCode()),
                url,
            ).data?.let {
                searchContainerRepository.saveQuery(query, it.dataPath, it.dataPostPayload)
            } ?: runSearch(query)
        }
}
