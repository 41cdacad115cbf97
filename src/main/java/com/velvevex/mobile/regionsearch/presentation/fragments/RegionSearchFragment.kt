/*
 * Lets the user pick a region and hands it back to the previous screen. While the view is at least
 * started, each `uiState` from the view model fills the history list and the suggestion list, sets
 * the no-suggestions hint, and shows or hides the locate-my-position row. Four inputs lead to
 * `selectRegion`: a history tap, a suggestion tap, the locate row and a submitted search. A
 * submitted search is first geocoded off the main thread. The keyboard is shown on resume and
 * hidden on scroll touches and on destroy.
 */
package com.velvevex.mobile.regionsearch.presentation.fragments

import app.ui.selection.SelectionAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.velvevex.mobile.common.deeplink.extension.popBackStackWithResult
import com.velvevex.mobile.store.data.remote.map.model.GeoLocation
import app.binding.search.SearchSuggestBinding
import ui.decoration.SeparatorItemDecoration
import appsupport.KeyboardManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.SearchHintType
import resources.SearchSource
import app.ui.section.SectionItem
import app.store.MapLocationState
import app.store.SearchSuggestion
import app.store.SearchType
import app.toolbar.ScrollMode
import app.toolbar.ToolbarBinder
import app.toolbar.ToolbarModel
import app.regionsearch.RegionSearchViewModel

/**
 * Fragment passing the user's search queries ([SearchType.TYPE]), the geocode of the current position ([SearchType.GEO])
 * or a selected suggestion ([SearchType.SUGGEST]) back to the previous destination as a navigation result.
 * At the same time it shows a search history and a list of matching suggestions for the current text.
 */
class RegionSearchFragment : Fragment() {
    private val viewModel: RegionSearchViewModel by viewModel()
    private val keyboardManager: KeyboardManager by inject()
    private lateinit var dataBinding: SearchSuggestBinding

    /**
     * Runs on `Dispatchers.Main` so navigation stays on the main thread even when called from the
     * IO coroutine in the submit handler. The result is delivered under "region_search_result"
     * before `trackStoreSearch` runs.
     */
    private fun selectRegion(type: SearchType, location: GeoLocation, text: String) =
        lifecycleScope.launch(Dispatchers.Main) {
            findNavController().popBackStackWithResult(SearchSuggestion(text, location), "region_search_result")
            viewModel.trackStoreSearch(type)
        }

    /**
     * Lazy because it reads `viewModel.translationUtils`. It is first built when `onViewCreated`
     * binds the toolbar.
     */
    private val toolbarConfig: ToolbarModel by lazy {
        createToolbarConfig()
    }

    /**
     * Backs the history list. A tap records the entry through `submitSuggestion` and returns it as
     * a `SUGGEST` selection, the same as `onSuggestionSelected`.
     */
    private val resultsAdapter = SelectionAdapter {
        viewModel.submitSuggestion(it)
        selectRegion(SearchType.SUGGEST, it.geoLocation, it.searchQuery)
    }

    private val suggestionsAdapter = SelectionAdapter(::onSuggestionSelected)

    private fun onSuggestionSelected(suggestion: SearchSuggestion) {
        viewModel.submitSuggestion(suggestion)
        selectRegion(SearchType.SUGGEST, suggestion.geoLocation, suggestion.searchQuery)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = SearchSuggestBinding.inflate(inflater, container, false)
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.viewModel = viewModel
        setupViews(dataBinding)
        // Tied to the view lifecycle, so collection pauses below STARTED and ends when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { uiState ->
                dataBinding.recyclerView.post {
                    resultsAdapter.submitList(uiState.searchHistoryListEntries)
                }
                dataBinding.spannedText = uiState.noSuggestionsHintText
                dataBinding.recyclerViewSecondary.post {
                    val searchTerm = uiState.searchSuggestions.searchTerm
                    // Each suggestion is paired with the term it was found for. A term "ber" with
                    // three suggestions gives three entries that all carry "ber".
                    suggestionsAdapter.submitList(uiState.searchSuggestions.suggestionList
                        .map { SectionItem.SectionEntry(searchTerm, it) })
                }
                dataBinding.constraintLayout.visibility =
                    if (uiState.showLocateUserPositionAutomatically) View.VISIBLE
                    else View.GONE
            }
        }

        return dataBinding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews(binding: SearchSuggestBinding) {
        val context = binding.root.context
        val separatorDecoration = SeparatorItemDecoration(context)
        binding.recyclerViewSecondary.adapter = suggestionsAdapter
        binding.recyclerViewSecondary.addItemDecoration(separatorDecoration)
        binding.recyclerView.adapter = resultsAdapter
        binding.recyclerView.addItemDecoration(separatorDecoration)
        // The tap only does something when `locationState` is a `UserLocation`; any other state
        // ignores it. The position is returned with empty text.
        binding.constraintLayout.setOnClickListener {
            (viewModel.locationState as? MapLocationState.UserLocation)?.let {
                selectRegion(SearchType.GEO, it.geoLocation, "")
            }
        }
        // Returns false so the touch is not consumed and the scroll view still scrolls after the
        // keyboard is hidden.
        binding.scrollView.setOnTouchListener { _, _ ->
            activity?.currentFocus?.let {
                keyboardManager.hideKeyboard(it)
            }
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarBinder(this, view, toolbarConfig, viewModel.translationUtils, keyboardManager).bind()
    }

    override fun onDestroy() {
        // Hides the keyboard while the activity still has a focused view, before the fragment is
        // torn down.
        activity?.currentFocus?.let {
            keyboardManager.hideKeyboard(it)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // `dataBinding` is assigned in `onCreateView`, which runs before resume, so the lateinit
        // field is set here.
        keyboardManager.showKeyboard(dataBinding.includeEmptyState.searchEdit)
    }

    private fun createToolbarConfig(): ToolbarModel = ToolbarModel.Builder()
        .apply {
            setResId(SearchHintType.toolbarResId)
            // On submit, a blank query does nothing, but the handler still returns true.
            setSearch(
                viewModel.translationUtils.getTranslatedString(SearchSource.searchHintKey),
                onSubmit = {
                    if (it.isNotBlank())
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Runs on IO. When geocoding returns null, the screen stays open with
                            // no result.
                            val location = viewModel.geocodeSearchQuery(it)
                            if (location != null) {
                                selectRegion(SearchType.TYPE, location, it)
                            }
                        }
                    true
                },
                onTextChange = {
                    lifecycleScope.launch {
                        // Every text change is emitted into the view model's `searchQuery` inside
                        // a coroutine, since `emit` can suspend.
                        viewModel.searchQuery.emit(it)
                    }
                })

            enableNavigationButton()
            setScrollBehavior(ScrollMode.FIXED)
        }.build()
}
