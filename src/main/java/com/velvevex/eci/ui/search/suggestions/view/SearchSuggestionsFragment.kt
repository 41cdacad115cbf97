/*
 * Shows search suggestions under a parent search screen, using its own suggestion view model and
 * one shared from the parent fragment. onCreateView binds the list, pushes suggestion lists to the
 * adapter and forwards parent query changes to the suggestion model. onViewCreated then applies
 * any initial query from the arguments before the observers first fire. Tapping a suggestion
 * records it, clears the parent query, starts the search through the parent and leaves suggestion
 * mode.
 */
@file:OptIn(KoinInternalApi::class)

package com.velvevex.eci.ui.search.suggestions.view

import androidx.navigation.NavArgsLazy
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import ui.search.SearchSuggestionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import app.search.suggestions.SearchSuggestionsFragmentArgs
import app.ui.base.BaseFragment
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionBaseItemModel
import com.velvevex.mobile.model.remote.search.suggestion.Suggestion
import app.databinding.CardListBinding
import kotlin.LazyThreadSafetyMode
import app.search5.SearchSection
import app.search5.SearchViewModel
import app.search.suggestions2.SearchSuggestionViewModel

class SearchSuggestionsFragment : BaseFragment() {
    // Set when the initial query from the arguments was applied, so the next query update is skipped once
    private var initialQueryApplied = false
    /**
     * Arguments are read on first access, and a missing bundle throws IllegalStateException.
     */
    private val argsViewModel: SearchSuggestionsFragmentArgs by NavArgsLazy(SearchSuggestionsFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * Resolved through Koin against this fragment's own view model store, so it lives as long as
     * this fragment; NONE skips locking and assumes access from one thread.
     */
    private val suggestionsViewModel: SearchSuggestionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
                SearchSuggestionViewModel::class,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                getKoinScope(),
                null
        )
    }

    // Shared with the parent fragment, resolved from its view model store
    private val parentViewModel: SearchViewModel by lazy {
        // requireParentFragment throws if this fragment is not nested, so the first access must
        // come while it is attached under a parent.
        val fragment = requireParentFragment()
        resolveViewModel(
                SearchViewModel::class,
                fragment.viewModelStore,
                null,
                fragment.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
        )
    }

    private fun hideKeyboard() {
        // The keyboard is hidden only when the focused view is an AppCompatEditText; with no
        // activity or no focused view nothing happens.
        val focusView = activity?.currentFocus
        if (focusView is AppCompatEditText) {
            keyboardManager.hideKeyboard(focusView)
        }
    }

    private fun selectSuggestion(clickedSuggestion: Suggestion) {
        suggestionsViewModel.onSuggestionSelected(clickedSuggestion.text)
        suggestionsViewModel.getSuggestionId(clickedSuggestion.text)

        // Clears the parent query before the search runs; while the view is active, this empty
        // value also reaches the query observer registered in onCreateView.
        parentViewModel.queryLive.setValue("")
        parentViewModel.runSearch(
                clickedSuggestion.text,
                clickedSuggestion.dataPath,
                clickedSuggestion.dataPostPayload
        )

        parentViewModel.setSearchState(SearchSection.NONE)
        hideKeyboard()
    }

    private fun updateQuery(queryInput: String) {
        suggestionsViewModel.updateQuery(queryInput)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding: CardListBinding = CardListBinding.inflate(inflater, container, false)

        binding.setViewModel(suggestionsViewModel)
        binding.executePendingBindings()
        binding.lifecycleOwner = this

        // Each tap on a suggestion row is handled by selectSuggestion.
        val myAdapter = SearchSuggestionAdapter { selectSuggestion(it) }
        binding.recyclerView.adapter = myAdapter

        // Null lists are ignored; each non-null list goes to the adapter together with the model's
        // current query.
        suggestionsViewModel.suggestions.observe(viewLifecycleOwner, SuggestionsLambdaObserver { suggestions: List<SearchSuggestionBaseItemModel>? ->
            suggestions?.let {
                myAdapter.updateSuggestions(
                        it,
                        suggestionsViewModel.query
                )
            }
        })

        // Passes parent query changes on unless the initial query was just applied; in that case
        // the first delivered value is dropped and the flag is cleared, so later values pass
        // through. A null value makes the !! throw.
        parentViewModel.queryLive.observe(viewLifecycleOwner, SuggestionsLambdaObserver { input: String? ->
            if (!initialQueryApplied) {
                updateQuery(input!!)
            } else {
                initialQueryApplied = false
            }
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty initial query leaves the flag false, so the parent's current query is forwarded
        // as usual.
        if (argsViewModel.initialSearchQueryInput.isNotEmpty()) {
            initialQueryApplied = true
            updateQuery(argsViewModel.initialSearchQueryInput)
        }
    }
}
