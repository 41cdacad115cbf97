/*
 * Passes each emitted back-stack entry's region search result, read from its saved state, on to
 * the fragment.
 */
package com.velvevex.mobile.store.finder.ui.fragment

import androidx.navigation.NavBackStackEntry
import app.store.SearchSuggestion
import kotlinx.coroutines.flow.FlowCollector

internal class RegionSearchCollector(private val fragment: MapFragment): FlowCollector<NavBackStackEntry> {

    override suspend fun emit(value: NavBackStackEntry) {
        collectRegionResult(value)
    }

    private suspend fun collectRegionResult(navBackStackEntry: NavBackStackEntry) {
        // A missing key yields null; a stored value of another type throws ClassCastException at
        // the cast.
        MapFragment.onRegionSearchResult(fragment, navBackStackEntry.savedStateHandle.get<Any>("region_search_result") as SearchSuggestion?)
    }
}
