/*
 * Returns StoreSelector's current selection unchanged, as a UserStoreState.
 */
package app.usecase

import app.store.UserStoreState
import app.store2.StoreSelector

class UsersStoreUseCase(private val usersStoreRepository: StoreSelector) {
    suspend fun getUsersStore(): UserStoreState {
        return usersStoreRepository.getSelection()
    }
}
