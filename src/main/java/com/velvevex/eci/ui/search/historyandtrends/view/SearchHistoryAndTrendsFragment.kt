/*
 * Shows two lists of search suggestions, the user's past searches and trending terms, and starts a
 * search when one is tapped. ExpandableItemViewModel loads both lists, and LiveData observers push
 * them into their adapters. A tap records the click, saves the term, runs the search through the
 * parent fragment's SearchViewModel and sets the search section to NONE. A shared scroll listener
 * hides the keyboard while either list is being dragged.
 */
package com.velvevex.eci.ui.search.historyandtrends.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import ui.search.SearchSuggestionAdapter
import app.ui.base.BaseFragment
import app.databinding.CardItemBinding
import com.velvevex.mobile.model.remote.search.suggestion.Suggestion
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.search5.SearchSection
import app.search5.SearchViewModel
import app.search.suggestion.SuggestionAdapter
import expandable.ExpandableItemViewModel

class SearchHistoryAndTrendsFragment : BaseFragment() {

    private lateinit var dataBinding: CardItemBinding

    private val expandableViewModel: ExpandableItemViewModel by viewModel()
    /**
     * Resolved lazily from the parent fragment, so this fragment must be hosted as a child, and
     * the search it starts belongs to the parent's view model.
     */
    private val searchViewModel: SearchViewModel by lazy {
        requireParentFragment().getViewModel()
    }

    /**
     * One instance serves both lists, which is why it is added and removed as a pair.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) hideKeyboard()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = CardItemBinding.inflate(inflater, container, false)

        dataBinding.lifecycleOwner = this
        dataBinding.setViewModel(expandableViewModel)

        // Applies the bound view model values now instead of on the next frame.
        dataBinding.executePendingBindings()

        setupHistoryList()
        setupTrendsList()

        return dataBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Detached here and re-attached in onResume, so keyboard hiding is active only while
        // resumed and the listener is never added twice.
        dataBinding.recyclerView.removeOnScrollListener(onScrollListener)
        dataBinding.secondRecyclerView.removeOnScrollListener(onScrollListener)
    }

    override fun onResume() {
        super.onResume()
        // Both lists reload on every resume, so returning to the fragment refreshes them.
        expandableViewModel.loadHistory()
        expandableViewModel.loadTrends()
        dataBinding.recyclerView.addOnScrollListener(onScrollListener)
        dataBinding.secondRecyclerView.addOnScrollListener(onScrollListener)
    }

    private fun hideKeyboard() {
        val focusedView = activity?.currentFocus
        // Any other focused view, or none, leaves the keyboard as it is.
        if (focusedView is AppCompatEditText) {
            keyboardManager.hideKeyboard(focusedView)
        }
    }

    private fun handleHistorySuggestion(clickedHistory: Suggestion) {
        expandableViewModel.recordSuggestionClick(HISTORY_SUGGESTION, clickedHistory.text)
        expandableViewModel.saveSearchTerm(term = clickedHistory.text)

        searchViewModel.runSearch(query = clickedHistory.text)
        searchViewModel.setSearchState(SearchSection.NONE)
        hideKeyboard()
    }

    private fun handleTrendSuggestion(trendSuggestion: Suggestion) {
        expandableViewModel.recordSuggestionClick(TRENDS_SUGGESTION, trendSuggestion.text)
        expandableViewModel.saveSearchTerm(term = trendSuggestion.text)

        // Unlike a history tap, a trend also passes its dataPath to the search.
        searchViewModel.runSearch(
            query = trendSuggestion.text,
            dataPath = trendSuggestion.dataPath,
        )
        searchViewModel.setSearchState(SearchSection.NONE)
        hideKeyboard()
    }

    private fun setupHistoryList() {
        val historyAdapter = SuggestionAdapter { clickedHistory ->
            handleHistorySuggestion(clickedHistory)
        }

        dataBinding.recyclerView.adapter = historyAdapter

        expandableViewModel.history.observe(viewLifecycleOwner) {
            // A null emission is skipped and the adapter keeps its last list.
            it?.let { historyAdapter.submitSuggestions(it) }
        }

        // Tapping the subtitle clears the whole history.
        dataBinding.subtitleText.setOnClickListener {
            expandableViewModel.clearHistory()
        }
    }

    private fun setupTrendsList() {
        val trendsAdapter = SearchSuggestionAdapter { clickedTrendSuggestion ->
            handleTrendSuggestion(clickedTrendSuggestion)
        }

        dataBinding.secondRecyclerView.adapter = trendsAdapter

        expandableViewModel.trends.observe(viewLifecycleOwner) {
            it?.let { trendsAdapter.updateSuggestions(it) }
        }
    }

    private companion object {
        /**
         * Labels passed to recordSuggestionClick to tell which list a click came from.
         */
        const val HISTORY_SUGGESTION = "history"
        const val TRENDS_SUGGESTION = "trends"
    }
}
