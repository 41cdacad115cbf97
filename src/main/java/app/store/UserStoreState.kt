/*
 * Tells whether a user store is set: Store2 wraps one, Empty means none.
 */
package app.store

sealed class UserStoreState{
        data class Store2(val userStore: UserStore) : UserStoreState() {
            override fun toString(): String {
                return "Store(userStore=$userStore)"
            }
        }
        object Empty: UserStoreState()

}
