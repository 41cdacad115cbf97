/*
 * Countdown lifecycle: not started, running with time left and per-unit text, or finished.
 */
package countdown

sealed class CountdownState {
    object Idle: CountdownState()
    data class Running(
        val timeLeft: Long,
        val days: CountdownText,
        val hours: CountdownText,
        val minutes: CountdownText,
        val seconds: CountdownText
    ): CountdownState()
    object Finished: CountdownState()
}
