package app.campaign.overview2

import androidx.lifecycle.I_2
import kotlin.jvm.internal.FunctionAdapter

// Wraps a lambda as an observer; equality follows the wrapped function.
private class FunctionObserver<in R>(
    private val function: (R?) -> Unit) : I_2<R?>, FunctionAdapter {

    override fun d(data: R?) {
        function.invoke(data)
    }

    /**
     * Two wrappers around the same lambda are equal, so an observer can be matched again by its
     * function alone.
     */
    override fun equals(other: Any?): Boolean {
        if (other is I_2<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> =  function

    /**
     * The hash follows the delegate, so it stays consistent with equals.
     */
    override fun hashCode() = this.getFunctionDelegate().hashCode()
}
