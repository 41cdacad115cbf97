/*
 * Four screen states covering loading, ready, empty and editing.
 */
package app.state

enum class UiState {
    LOADING, READY, EMPTY, EDIT
}
