/*
 * Enumerates bottom navigation destinations, with Unknown as its own member.
 */
package app.navigation3

enum class NavigationItem {
    Start, Flyer, Cart, ShoppingList, More, Unknown
}
