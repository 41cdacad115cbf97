/*
 * Wraps a MainActivity as a no-argument function; invoking it runs the activity's observeUiState.
 */
package com.velvevex.mobile.app.main.ui.activitiy

internal class ActivityActionLambda(
        private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        this.observeUiState()
    }

    fun observeUiState() { activity.observeUiState() }
}
