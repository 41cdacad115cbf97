package app.filter

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.analytics4.AnalyticsManager
import search.filter.DefaultFilterResult as FilterResultStack
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.resources.ResourceIdsSecond
import app.search8.SearchRepository
import app.translation.TranslationFormatter
import com.velvevex.mobile.model.remote.search.DataPostPayload
import com.velvevex.mobile.model.remote.search.FilterResult
import com.velvevex.mobile.model.remote.search.PropertyFilter
import com.velvevex.mobile.model.remote.search.SortFilter
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * ViewModel that manages the state of a single property filter
 *
 * @param repository The search [repository][SearchRepository]
 * @param translationUtils The [TranslationFormatter] containing the utility methods used for
 * resource retrieval
 * @param googleAnalyticsUtils The [AnalyticsManager] used for tracking events
 * @param firebaseUtils The [AnalyticsTracker] used for tracking Firebase events
 * @param filterResultStack The stack which contains all the user's applied filters throughout
 * the current search session
 * @param dispatcher The [CoroutineDispatcher] used for scope
 */
class PropertyFilterViewModel(
    private val repository: SearchRepository,
    private val translationUtils: TranslationFormatter,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val filterResultStack: FilterResultStack,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    private var subCategoryChosen = false

    private var isFromCampaign = false

    private val _propertyFilterLiveData = MutableLiveData<PropertyFilter>()
    val propertyFilterLiveData: LiveData<PropertyFilter>
        get() = _propertyFilterLiveData

    val anyOptionSelected = propertyFilterLiveData.map {
        it.isAnyOptionSelected
    }

    private lateinit var initialPropertyFilter: PropertyFilter

    private val filterResultLiveData = MutableLiveData<FilterResult>()

    /**
     * Titles are uppercased with the device's default locale. The count variant is used only while
     * some filter is active.
     */
    val title = filterResultLiveData.map {
        if (it.anyFilterIsActive) {
            translationUtils.getTranslatedString(
                stringResId = ResourceIdsSecond.filterResultsCountTitle,
                it.estimatedTotalContentCount
            ).uppercase(Locale.getDefault())
        } else {
            translationUtils.getTranslatedString(
                stringResId = ResourceIdsSecond.filterResultsTitle
            ).uppercase(Locale.getDefault())
        }
    }

    private var filterName = ""

    private var filterResetDataPostPayload = DataPostPayload()

    private var filterResetDataPath = ""

    private var selectedOptionName = ""

    private val filterStateMutex = Mutex()

    /**
     * True when every non-"engine1" parameter value of this filter's options already appears among
     * the values of the stacked results. Duplicates are not counted, and a filter with no such
     * values counts as applied.
     */
    private fun isFilterAlreadyApplied(propertyFilter: PropertyFilter): Boolean {
        val appliedFilterParams: MutableList<String> = filterResultStack.asList().flatMap {
            it.propertyFilters.flatMap { filterOrSortFilter ->
                filterOrSortFilter.options.flatMap { sortFilter ->
                    sortFilter.dataPostPayload.params.map { param ->
                        param.value
                    }.filter { value -> value != "engine1" }
                }
            }
        }.toMutableList()

        val selectedFilterParams = propertyFilter.options.flatMap {
            it.dataPostPayload.params
        }.map { it.value }.filter { it != "engine1" }

        return (appliedFilterParams.containsAll(selectedFilterParams))
    }

    private fun updateSubCategoryState(propertyFilter: PropertyFilter) {
        if (isFromCampaign) {
            // Only campaigns track this. More than one option in the filter counts as a
            // sub-category having been chosen.
            subCategoryChosen = propertyFilter.options.size > 1
        }
    }

    /**
     * Helper function for checking if the selected options of a filter result contain
     * the last selected option
     * @param filterResult The filter result to check
     * @return Whether one of the selected options has the last selected option's name
     */
    private fun containsSelectedOption(filterResult: FilterResult): Boolean {
        // Only the options of the first property filter with a selection are compared, by name.
        return getSelectedOptions(filterResult).any { it.name == selectedOptionName }
    }

    /**
     * If the top entry already holds the last selected option, that option was toggled off, so
     * every consecutive entry holding it is popped. The new result is pushed only when its
     * category filter has no selection; otherwise the earlier state left on top is returned. A new
     * option pushes the response.
     */
    private fun updateFilterStack(filterResult: FilterResult): FilterResult {
        return if (containsSelectedOption(filterResultStack.peek())) {
            filterResultStack.pop()
            while (containsSelectedOption(filterResultStack.peek())) {
                filterResultStack.pop()
            }
            if (isCategoryUnselected(filterResult.propertyFilters)) {
                filterResultStack.push(filterResult)
            }
            filterResultStack.peek()
        } else {
            filterResultStack.push(filterResult)
            filterResult
        }
    }

    /**
     * Helper method to retrieve the selected [SortFilter] instances of the first [PropertyFilter]
     * that has any selected option
     * @param filterResult The filter result whose property filters are checked
     * @return Collection of selected [SortFilter] instances, or an empty list if no
     * [PropertyFilter] has a selected option
     */
    private fun getSelectedOptions(
        filterResult: FilterResult
    ): List<SortFilter> = filterResult.propertyFilters.firstOrNull { it.isAnyOptionSelected }?.options?.filter { it.isSelected }
        ?: emptyList()

    /**
     * Method which clears the filter stack and pushes the initial filter back onto it
     */
    private fun resetToInitialFilter() {
        // If setPropertyFilter never ran, the stack restarts with a result that has no property
        // filters.
        filterResultStack.apply {
            clear()
            push(
                FilterResult(
                    propertyFilters = if (::initialPropertyFilter.isInitialized) {
                        listOf(initialPropertyFilter)
                    } else {
                        emptyList()
                    }
                )
            )
        }
    }

    /**
     * Tracks every filter with selected options as an event for both analytics services
     * @param propertyFilters The list of filters of the current filter result
     */
    private fun trackSelectedFilters(propertyFilters: List<PropertyFilter>) {
        for (propertyFilter in propertyFilters.filter { it.isAnyOptionSelected }) {
            // Selected option names joined by "|", e.g. options "Red" and "Blue" give "Red|Blue".
            // One event per filter is sent to each service.
            val selectedOption = propertyFilter.options.asSequence().filter { it.isSelected }.joinToString(separator = "|") { it.name }
            googleAnalyticsUtils.trackEvent(
                category = "filter",
                action = propertyFilter.name,
                label = selectedOption
            )
            val firebaseBundle = Bundle()
            firebaseUtils.trackEvent(
                "filter",
                firebaseBundle.putPairs(
                    "filter_category" to propertyFilter.name,
                    "filter_selected" to selectedOption,
                )
            )
        }
    }

    /**
     * Passes the data path, campaign id and parameters of the most recent filter result to the
     * [repository], using the initial filter's reset data when no filter is active outside a campaign
     */
    fun reloadFilterResults() {
        // Requires setPropertyFilter to have run first, because initialPropertyFilter is read
        // without an initialization check.
        val mostRecentFilterResult = filterResultStack.peek()
        // Clears the remembered option so the next stack update does not treat it as toggled off.
        selectedOptionName = ""
        // Outside a campaign with no active filter, the search history uses the initial filter's
        // reset path and payload. The campaign id always comes from the top entry.
        val filterResultDataPath = if (!mostRecentFilterResult.anyFilterIsActive && !isFromCampaign) {
            initialPropertyFilter.filterResetDataPath
        } else {
            mostRecentFilterResult.dataPath
        }

        val campaignId = mostRecentFilterResult.campaignId

        val dataPostPayloadParams = if (!mostRecentFilterResult.anyFilterIsActive && !isFromCampaign) {
            initialPropertyFilter.filterResetDataPostPayload.params
        } else {
            mostRecentFilterResult.dataPostPayload.params
        }

        repository.storeSearchHistory(
            dataPath = filterResultDataPath,
            campaignId = campaignId,
            payloadParams = dataPostPayloadParams
        )
    }

    fun resetFilters() {
        resetToInitialFilter()
        var shouldReloadResults = true
        applySortFilter(
            SortFilter(
                name = "",
                dataPath = filterResetDataPath,
                dataPostPayload = filterResetDataPostPayload
            ),
            shouldReloadResults
        )
    }

    /**
     * For campaigns, saves the value that indicates whether a user has chosen a sub-category
     * into the [SavedStateHandle] of the current [NavBackStackEntry]
     * @param navController The [NavController] used for obtaining the [NavBackStackEntry]
     */
    fun saveSubCategoryState(navController: NavController) {
        // Outside a campaign nothing is written to the saved state.
        if (isFromCampaign) {
            navController.currentBackStackEntry?.savedStateHandle?.set(
                "IS_SUB_CATEGORY_CHOSEN", subCategoryChosen
            )
        }
    }

    fun setPropertyFilter(propertyFilter: PropertyFilter, isFromCampaign: Boolean) {
        filterName = propertyFilter.name
        filterResetDataPath = propertyFilter.filterResetDataPath
        filterResetDataPostPayload = propertyFilter.filterResetDataPostPayload
        _propertyFilterLiveData.value = propertyFilter
        this.isFromCampaign = isFromCampaign
        initialPropertyFilter = propertyFilter
        // An empty stack or a filter with nothing selected starts a fresh stack. Otherwise the
        // filter is pushed only if its parameters are not already stacked, so reopening it adds no
        // duplicate entry.
        if (filterResultStack.isEmpty() || !propertyFilter.isAnyOptionSelected) {
            filterResultStack.apply {
                clear()
                push(FilterResult(propertyFilters = listOf(propertyFilter)))
            }
        } else {
            if (!isFilterAlreadyApplied(propertyFilter)) {
                filterResultStack.push(FilterResult(propertyFilters = listOf(propertyFilter)))
            }
        }
        // postValue delivers on the main thread later, so observers see the stack's top as it was
        // here.
        filterResultLiveData.postValue(filterResultStack.peek())
    }

    fun isCategoryUnselected(propertyFilters: List<PropertyFilter>): Boolean {
        // Returns false when the list is empty or has no filter keyed "category".
        if (propertyFilters.isEmpty()) return false

        return propertyFilters.firstOrNull { it.key == "category" }?.let {
            !it.isAnyOptionSelected
        } ?: false
    }

    /**
     * Tracks pressing the results button as a Firebase event
     */
    fun trackShowResults() {
        firebaseUtils.trackEvent("filter_show_results")
    }

    /**
     * Applies the selected filter and then
     * triggers a search
     */
    fun applySortFilter(
        sortFilter: SortFilter,
        reloadResults: Boolean = false
    ) {
        _isLoading.postValue(true)
        viewModelScope.launch(dispatcher) { filterStateMutex.withLock {
            // Remember the selected option's name for updating the filter stack
            selectedOptionName = sortFilter.name

            val apiResponse = repository.search(
                dataPath = sortFilter.dataPath,
                dataPostPayload = sortFilter.dataPostPayload,
                isFromCampaign = isFromCampaign
            )
            val data = apiResponse.data

            // On a failed or empty response the stack and LiveData stay unchanged. Only the
            // loading flag is cleared.
            if (apiResponse.isSuccessful() && data != null) {

                val filterResult = updateFilterStack(data)

                // Without active filters outside a campaign, keep the reset data of the
                // initial filter up to date
                if (!filterResult.anyFilterIsActive && isFromCampaign.not()) {

                    // These writes change what reloadFilterResults sends the next time no filter
                    // is active.
                    initialPropertyFilter.filterResetDataPath = data.dataPath

                    // Use the response's reset payload if it has parameters, else the payload of the
                    // applied option
                    if (!data.anyFilterIsActive) {
                        initialPropertyFilter.filterResetDataPostPayload = if (data.filterResetDataPostPayload.params.isNotEmpty()) {
                            data.filterResetDataPostPayload
                        } else {
                            sortFilter.dataPostPayload
                        }
                    }
                }

                filterResultLiveData.postValue(filterResult)

                // Falls back to an empty PropertyFilter when the response has no filter with this
                // name.
                val propertyFilter = filterResult.propertyFilters.find { it.name == filterName }
                    ?: PropertyFilter()
                // Selected options come first. Boolean false sorts before true, so comparing s2 to
                // s1 gives descending order, and the stable sort keeps each group's original
                // order.
                propertyFilter.options = propertyFilter.options.sortedWith { s1, s2 ->
                    s2.isSelected.compareTo(
                        s1.isSelected
                    )
                }

                // Keeps the response's reset data so that resetFilters searches with it.
                filterResetDataPath = filterResult.filterResetDataPath
                filterResetDataPostPayload = filterResult.filterResetDataPostPayload

                _propertyFilterLiveData.postValue(propertyFilter)

                updateSubCategoryState(propertyFilter)

                // Track the selected filters for both analytics services
                trackSelectedFilters(filterResult.propertyFilters)

                if (reloadResults) {
                    reloadFilterResults()
                }
            }
            // Runs on both success and failure.
            _isLoading.postValue(false)
        } }
    }
}
