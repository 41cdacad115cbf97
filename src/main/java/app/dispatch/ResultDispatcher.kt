package app.dispatch

import attempt.AttemptedResult
import outcomes.Failure
import outcomes.Outcome
import outcomes.Success

internal class ResultDispatcher : ResultAction {
    private var attempts = 0
    private var final = false
    private lateinit var target: ResultTarget
    private lateinit var result: Outcome

    fun getAttempts() = attempts

    fun isFinal() = final

    override fun run() {
        // The fifth argument is false only for a cached Success; every other Outcome passes true.
        val outcome = AttemptedResult(
            target.key(),
            result.payload(),
            result.meta().label,
            attempts,
            result !is Success || !(result as Success).isCached,
            final,
        )

        // Outcomes that are neither Success nor Failure are dropped and reach no target callback.
        when (result) {
            is Success -> target.onSuccess(outcome)
            is Failure -> target.onFailure(outcome)
            else -> {}
        }
    }
}
