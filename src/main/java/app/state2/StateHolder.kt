/*
 * Holds one mutable load state, starting at INIT.
 */
package app.state2

class StateHolder {

    var state: LoadState = LoadState.INIT

}
