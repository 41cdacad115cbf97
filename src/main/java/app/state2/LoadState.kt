/*
 * Five load stages, declared from INIT through SHOWN.
 */
package app.state2

enum class LoadState {
    INIT, READY, REQUESTING, WAITING, SHOWN
}
