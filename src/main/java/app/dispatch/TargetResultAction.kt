/*
 * Default ResultAction that hands only the raw payload of a Success or Failure to the matching
 * ResultTarget callback and ignores any other outcome. ActionFactory builds it.
 */
package app.dispatch

import outcomes.Failure
import outcomes.Outcome
import outcomes.Success

internal class TargetResultAction(target: ResultTarget, result: Outcome) : ResultAction {
    private val result: Outcome
    private val target: ResultTarget

    init {
        this.target = target
        this.result = result
    }

    override fun run() {
        when {
            result is Success -> target.onSuccess((result as Success).payload())
            result is Failure -> target.onFailure((result as Failure).payload())
        }
    }

    class ActionFactory : ResultActionFactory {
        override fun create(target: ResultTarget, result: Outcome): ResultAction {
            return TargetResultAction(target, result)
        }

        /**
         * All ActionFactory instances compare equal and share one class-based hash, so any two
         * factories count as the same value.
         */
        override fun equals(action: Any?): Boolean {
            return action is ActionFactory
        }

        override fun hashCode(): Int {
            return ActionFactory::class.java.hashCode()
        }
    }
}
