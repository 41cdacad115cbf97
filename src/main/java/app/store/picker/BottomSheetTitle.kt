package app.store.picker

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the picker header's display settings; copy() shares the same searchQuery flow instance
 * between copies.
 */
data class BottomSheetTitle(
    val showBackButton: Boolean = false,
    val text: String = "",
    val showSearchField: Boolean = false,
    val searchFieldHintText: String = "",
    val searchQuery: MutableStateFlow<String> = MutableStateFlow(""),
)
