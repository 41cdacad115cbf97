/*
 * Four plain states a shopping list can be in, with no data attached.
 */
package shoppinglist

enum class ListState() {
    LOADING,
    READY,
    EMPTY,
    EDIT,
}
