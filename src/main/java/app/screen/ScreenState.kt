/*
 * Lists the display states a screen can be in, from loading to offline.
 */
package app.screen

enum class ScreenState {
    LOADING,
    READY,
    EMPTY,
    EDIT,
    OFFLINE
}
