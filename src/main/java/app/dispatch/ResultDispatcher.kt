/*
 * Runs an Outcome against a ResultTarget by wrapping the payload, target key, label, attempt count
 * and final flag into an AttemptedResult, then calling onSuccess or onFailure.
 */
package app.dispatch

import attempt.AttemptedResult
import outcomes.Failure
import outcomes.Outcome
import outcomes.Success

internal class ResultDispatcher(
    private val target: ResultTarget,
    private val result: Outcome,
    private val attempts: Int = 0,
    private val final: Boolean = false,
) : ResultAction {

    fun getAttempts() = attempts

    fun isFinal() = final

    override fun run() {
        // The fifth argument is false only for a cached Success.
        val outcome = AttemptedResult(
            target.key(),
            result.payload(),
            result.meta().label,
            attempts,
            result !is Success || !(result as Success).isCached,
            final,
        )

        // Outcomes that are neither Success nor Failure reach no callback.
        when (result) {
            is Success -> target.onSuccess(outcome)
            is Failure -> target.onFailure(outcome)
            else -> {}
        }
    }
}
