/*
 * Passes on the store selector's observed selection as a flow of user store states, without
 * changing it.
 */
package app.store.usecase

import app.store.UserStoreState
import app.store2.StoreSelector
import kotlinx.coroutines.flow.Flow

class UsersStoreFlowUseCase(
    private val usersStoreRepository: StoreSelector,
) {
    fun getUsersStoreFlow(): Flow<UserStoreState> {
        return usersStoreRepository.observeSelection()
    }
}
