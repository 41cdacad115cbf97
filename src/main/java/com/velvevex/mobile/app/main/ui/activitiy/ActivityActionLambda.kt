package com.velvevex.mobile.app.main.ui.activitiy

/**
 * Wraps observeUiState as a no-argument action bound to one activity.
 */
internal class ActivityActionLambda(
        private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        this.invoke_2()
    }

    fun invoke_2() { activity.observeUiState() }
}
