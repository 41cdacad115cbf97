package app.store2

import app.store.MapLocationState

/**
 * Represents the current UI state of the store map.
 */
interface MapViewState {
  /** Indicates whether the map is currently loading data. */
  fun isLoading(): Boolean

  /** Indicates whether users can interact with store selection. */
  fun isSelectionEnabled(): Boolean

  /** The current [MapLocationState]. */
  fun getSearchState(): MapLocationState
}
