/*
 * Declares a runnable action built from a ResultTarget and an Outcome, plus a factory whose
 * default creates TargetResultAction.
 */
package app.dispatch

import outcomes.Outcome

interface ResultAction {
    fun run()

    interface ResultActionFactory {
        fun create(target: ResultTarget, result: Outcome): ResultAction

        companion object {
            @JvmField
            val DEFAULT: ResultActionFactory = TargetResultAction.ActionFactory()
        }
    }
}
