package app.store2

import app.store.UserStoreState
import com.velvevex.mobile.model.remote.Store
import kotlinx.coroutines.flow.Flow

/**
 * Responsible for managing the user's current store selection.
 *
 * - [observeSelection] returns a [Flow] of the selection state.
 * - [getSelection] returns the current selection state synchronously.
 * - [selectStore] updates the current store selection.
 */
interface StoreSelector {
    /**
     * Sets the provided store as the current selection; null clears it.
     */
    suspend fun selectStore(store: Store?)

    /**
     * Emits the [UserStoreState] and its changes.
     */
    fun observeSelection(): Flow<UserStoreState>

    /**
     * Returns the current [UserStoreState].
     */
    fun getSelection(): UserStoreState
}
