/*
 * Loads filter results for a search, turns them into ordered filter models for the screen, and
 * keeps a "reset" data path and payload to return to. loadFilters fetches on the injected
 * dispatcher and posts the result into mutableFilterResult, from which the public LiveData
 * (models, active flag, title) are mapped. After a non-empty load it starts searchAndStore with
 * the previous reset state, then replaces the reset state from the new result; if the follow-up
 * product search finds nothing, searchAndStore puts the previous values back. The campaign flag
 * changes how results are fetched and saved, and reset loads also send analytics events.
 */
package app.search.filter

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.config.ConfigManager
import app.abtest.Preference as ConfigKey
import app.search6.SearchRepository
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.resources.R
import app.search.SearchQuery
import app.search.SearchRepository as SearchResultsRepository
import app.search4.toFilterModel
import app.search4.toFilterOptionModel
import app.tracking.sanitizeUrlPath
import com.google.android.gms.analytics.HitBuilders
import app.translation.TranslationFormatter
import app.ui.helpers.isNotNullOrEmpty
import com.velvevex.eci.service.viewstatemodel.FilterModel
import com.velvevex.mobile.model.remote.FilterSelectionType
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.search.DataPostPayload
import com.velvevex.mobile.model.remote.search.FilterResult
import com.velvevex.mobile.model.remote.search.PropertyFilter
import com.velvevex.mobile.model.remote.search.isEmpty
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilterViewModel(
    private val filterRepository: SearchRepository,
    private val searchResultsRepository: SearchResultsRepository,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val translationUtils: TranslationFormatter,
    private val configRepository: ConfigManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    /**
     * Source for every derived LiveData below; it is written only by loadFilters and
     * applyFilterFromOverview.
     */
    private val mutableFilterResult = MutableLiveData<FilterResult>()
    private val mutableFilterFromOverview = MutableLiveData<FilterResult>()
    private val mutableLoading = MutableLiveData(false)
    /**
     * Set only by reset loads that return a non-empty result, and consumed and cleared by
     * commitPendingFilter.
     */
    private var lastFilterResult: FilterResult? = null

    /**
     * Start empty, so resetFilters falls back to the overview's reset values until a non-empty
     * load has set them.
     */
    private var filterResetDataPath: String = ""
    private var filterResetDataPostPayload: DataPostPayload = DataPostPayload()

    /**
     * Passed to the fetch, decides whether commitPendingFilter saves the campaign id, and gates
     * reloadFilters; applyFilterFromOverview forces it to true.
     */
    private var isCampaign: Boolean = false
    private var skipCampaignCheck: Boolean = false

    val hasActiveFilters: LiveData<Boolean> = mutableFilterResult.map(FilterResult::anyFilterIsActive)

    /**
     * Models are ordered sort first, then price, then colour, then the remaining property filters
     * with their header.
     */
    val filterModels: LiveData<List<FilterModel>> = mutableFilterResult.map { filterResult ->
        mutableListOf<FilterModel>().apply {
            filterResult.sortFilterModel()?.let(::add)
            addAll(filterResult.priceFilterModels())
            addAll(filterResult.colorFilterModels())
            addAll(filterResult.buildFilterModels())
        }
    }
    val loading: LiveData<Boolean> get() = mutableLoading
    val filterResults: LiveData<FilterResult> = mutableFilterFromOverview

    /**
     * A property filter counts as a colour filter when any of its options has a preview background
     * colour.
     */
    private fun FilterResult.colorFilterModels() =
        propertyFilters
            .filter { it.anyOptionContainsPreviewBackgroundColor }
            .map { it.toFilterModel(0) }

    /**
     * The dedicated price list wins when it is non-empty; otherwise slider property filters stand
     * in for price.
     */
    private fun FilterResult.priceFilterModels() = when {
        priceFilter.isNotEmpty() -> priceFilter.map { it.toFilterModel(0) }
        else -> propertyFilters
            .filter {
                // A slider is kept only if some option has absoluteMax above absoluteMin, so an
                // option with min 10 and max 10 alone does not qualify.
                it.selectionType == FilterSelectionType.SLIDER
                    && it.options.any { option -> option.absoluteMax > option.absoluteMin }
            }
            .map { it.toFilterModel(3) }
    }

    private fun FilterResult.buildFilterModels() = when {
        // With a dedicated price filter, every property filter but the colour ones goes into this
        // list, without the slider exclusion.
        priceFilter.isNotEmpty() -> propertyFilters
            .filter { !it.anyOptionContainsPreviewBackgroundColor }
            .map { it.toFilterModel(2) }
        else -> propertyFilters
            .filter {
                // Without a price list, sliders are left out here because priceFilterModels
                // already shows them.
                it.selectionType != FilterSelectionType.SLIDER && !it.anyOptionContainsPreviewBackgroundColor
            }
            .map { it.toFilterModel(2) }
    }.let {
        // A non-empty list gets a translated header model in front; an empty one is replaced by a
        // single model built with 4 and no options.
        if (it.isNotEmpty()) {
            mutableListOf<FilterModel>().apply {
                add(FilterModel(1, translationUtils.getTranslatedString(R.string.filter_header_title), options = mutableListOf()))
                addAll(it)
            }
        } else {
            kotlin.collections.arrayListOf(FilterModel(4, options = mutableListOf()))
        }
    }

    /**
     * Returns null when there are no sort options, so filterModels adds nothing for sorting.
     */
    private fun FilterResult.sortFilterModel(): FilterModel? = when {
        sortByFilters.isNotEmpty() -> {
            val label = translationUtils.getTranslatedString(R.string.sort_header_title)
            val options = sortByFilters.map { it.toFilterOptionModel() }.toMutableList()
            FilterModel(0, label, options = options)
        }
        else -> null
    }

    // Restores the previous reset state when the search for the new filter yields no products
    private fun searchAndStore(
        dataPath: String,
        dataPostPayload: DataPostPayload,
        resetDataPath: String,
        resetDataPostPayload: DataPostPayload,
    ) = viewModelScope.launch(Dispatchers.IO) {
        // Country and language come from config on each call, not from the filter repository.
        val response = searchResultsRepository.fetchSearchResults(
            configRepository.getConfig(ConfigKey.CountryCode()),
            configRepository.getConfig(ConfigKey.LanguageCode()),
            SearchQuery(dataPath = dataPath, dataPostPayload = dataPostPayload),
        )
        val searchResult = response.data
        val noResults = when {
            response.isSuccessful() && searchResult != null -> {
                // Null contents ends the coroutine and leaves the reset state as loadFilters set
                // it; contents without any Product count as no results.
                searchResult.contents?.let { it.any { item -> item is Product }.not() } ?: return@launch
            }
            else -> true
        }

        // A failed response or missing data also counts as no results and restores the reset
        // values captured before the load.
        when (noResults) {
            true -> {
                filterResetDataPath = resetDataPath
                filterResetDataPostPayload = resetDataPostPayload
            }
            else -> Unit
        }
    }

    private fun trackFilterEvent(category: String, filterValue: String) {
        googleAnalyticsUtils.trackEvent(
            "filter",
            category,
            filterValue,
        )
    }

    private fun trackSortChange(targetName: String) {
        googleAnalyticsUtils.trackEvent(
            "sort",
            targetName,
            "search_result_list",
        )
        // Firebase gets a single event name, for example "sort_" plus the target name, passed
        // through sanitizeUrlPath.
        firebaseUtils.trackEvent(String.format("sort_%s", targetName).sanitizeUrlPath())
    }

    /**
     * Saves the pending result at most once; clearing it afterwards makes a second call do nothing
     * until another reset load sets it.
     */
    fun commitPendingFilter() {
        lastFilterResult?.apply {
            // The campaign id is saved only in campaign mode; otherwise an empty string is stored.
            filterRepository.saveSearch(
                dataPath,
                if (isCampaign) campaignId else "",
                dataPostPayload.params,
            )
            lastFilterResult = null
        }
    }

    /**
     * With active filters the title includes the estimated total count; both variants are
     * uppercased with the default locale.
     */
    val resultsTitle: LiveData<String> = mutableFilterResult.map { filterResult ->
        when {
            filterResult.anyFilterIsActive -> {
                translationUtils.getTranslatedString(
                    R.string.results_title_with_count, filterResult.estimatedTotalContentCount.toString()
                ).uppercase(Locale.getDefault())
            }
            else -> translationUtils.getTranslatedString(R.string.results_title).uppercase(Locale.getDefault())
        }
    }

    private val hasTitle: LiveData<Boolean> = resultsTitle.map { it.isNotNullOrEmpty() }

    /**
     * Copies the first property filter whose name matches and swaps in the given reset values;
     * returns null if nothing was loaded or no name matches.
     */
    fun copyFilterWithPath(
        name: String,
        dataPath: String,
        dataPostPayload: DataPostPayload
    ): PropertyFilter? =
        mutableFilterResult.value?.propertyFilters?.firstOrNull { it.name == name }
            ?.copy(filterResetDataPath = dataPath, filterResetDataPostPayload = dataPostPayload)

    fun reloadFilters() {
        // Outside campaign mode this always reloads; in campaign mode it reloads only when the
        // repository holds a non-empty data path.
        val hasFilter = !isCampaign || isCampaign && filterRepository.getDataPath().isNotNullOrEmpty()
        if (hasFilter) loadFilters(
            filterRepository.getDataPath(),
            filterRepository.getLastDataPostPayload(),
            isForReset = false
        )
    }

    fun resetFilters(filterFromOverview: FilterResult?) {
        // The overview's reset values are used only when this model's own reset path or params are
        // empty and an overview result is given; otherwise the stored reset state is reloaded.
        if ((filterResetDataPath.isEmpty() || filterResetDataPostPayload.params.isEmpty()) && filterFromOverview != null) {
            loadFilters(
                dataPath = filterFromOverview.filterResetDataPath,
                dataPostPayload = filterFromOverview.filterResetDataPostPayload,
                isForReset = true,
            )
        } else {
            loadFilters(dataPath = filterResetDataPath, dataPostPayload = filterResetDataPostPayload, isForReset = true)
        }
    }

    fun setCampaign(newValue: Boolean) {
        isCampaign = newValue
    }

    fun setSkipCampaignCheck(newValue: Boolean) {
        skipCampaignCheck = newValue
    }

    fun applyFilterFromOverview(filterFromOverview: FilterResult) {
        isCampaign = true
        // The overview result is always republished to filterResults, whether or not the filter
        // data is replaced below.
        mutableFilterFromOverview.postValue(filterFromOverview)

        val query = filterRepository.getSearchWithParams()?.query?.campaignId ?: ""

        // Only when the campaign ids differ and the check is not skipped are stored queries
        // cleared and the overview shown as the current filters; with no stored search the
        // comparison is against an empty string.
        if ((filterFromOverview.campaignId != query) && !skipCampaignCheck) {
            filterRepository.clearSearchQueries()
            mutableFilterResult.postValue(filterFromOverview)
        }
    }

    fun trackShowResults() {
        firebaseUtils.trackEvent("filter_show_results")
    }

    fun trackFilterView() {
        // An absent stored search is tracked with an empty search term.
        val filterText = filterRepository.getSearchWithParams()?.query?.query ?: ""

        googleAnalyticsUtils.trackScreen(
            "/filter/",
            CustomDimensions(searchTerm = filterText)
        )
        firebaseUtils.trackEvent("filter_view")
        firebaseUtils.trackScreenView("/filter/")
    }

    fun loadFilters(
        dataPath: String,
        dataPostPayload: DataPostPayload,
        isForReset: Boolean = true,
    ) = viewModelScope.launch(dispatcher) {
        // Loading is set before the fetch and cleared at the end whether or not the response
        // succeeded.
        mutableLoading.postValue(true)
        val response = filterRepository.fetchSearchResults(
            dataPath,
            dataPostPayload,
            isCampaign
        )
        val filterResult = response.data
        if (response.isSuccessful() && filterResult != null) {
            // Even an empty result is posted so the screen reflects it, but only a non-empty one
            // changes pending or reset state.
            mutableFilterResult.postValue(filterResult)
            if (!filterResult.isEmpty()) {
                if (isForReset) {
                    lastFilterResult = filterResult
                }
                // The old reset values are captured before the reassignment below so
                // searchAndStore can restore them if the new filter yields no products.
                val previousResetDataPath = filterResetDataPath
                val previousResetDataPostPayload = filterResetDataPostPayload
                viewModelScope.launch(dispatcher) {
                    searchAndStore(
                        dataPath, dataPostPayload, previousResetDataPath, previousResetDataPostPayload
                    )
                }

                // Update the reset state from the loaded result
                filterResetDataPath = filterResult.filterResetDataPath
                filterResetDataPostPayload = filterResult.filterResetDataPostPayload
            }

            // Analytics are sent only for loads flagged as reset, one event per selected sort,
            // price or property filter.
            if (isForReset) {
                filterResult.sortByFilters.filter { it.isSelected }.forEach { sortFilter ->
                    trackSortChange(sortFilter.name)
                }
                // Selected option names are joined with "|", so options "10-20" and "20-50" give
                // "10-20|20-50".
                filterResult.priceFilter.filter { it.isAnyOptionSelected }.forEach { priceFilter ->
                    val filterValue = priceFilter.options.asSequence()
                        .filter { option -> option.isSelected }
                        .joinToString("|") { option -> option.name }

                    // Price selections go to both analytics trackers, with the Google Analytics
                    // event marked as interactive.
                    googleAnalyticsUtils.trackEvent(
                        "price_range",
                        filterValue,
                        eventBuilder = HitBuilders.EventBuilder().setNonInteraction(false),
                    )
                    firebaseUtils.trackEvent(
                        "filter_price",
                        Bundle().putPairs("price_range" to filterValue.sanitizeUrlPath())
                    )
                }
                filterResult.propertyFilters.filter { it.isAnyOptionSelected }.forEach { propertyFilter ->
                    val filterValue = propertyFilter.options.asSequence()
                        .filter { it.isSelected }
                        .joinToString("|") { option -> option.name }

                    // Property selections are tracked with the filter name as category and the
                    // joined option names as value.
                    trackFilterEvent(propertyFilter.name, filterValue)
                }
            }
        }

        mutableLoading.postValue(false)
    }
}
