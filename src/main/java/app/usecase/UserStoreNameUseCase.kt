/*
 * Maps the user's store selection to its storeId, or to an empty string when the state is Empty.
 */
package app.usecase

import app.store.UserStoreState

class UserStoreNameUseCase(private val usersStore: UsersStoreUseCase) {
    suspend fun getUserStoreName(): String {
        return when (val storeState = usersStore.getUsersStore()) {
            is UserStoreState.Store2 -> storeState.userStore.storeId
            UserStoreState.Empty -> ""
        }
    }
}
