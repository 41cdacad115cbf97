/*
 * Adapts a lambda taking a nullable value to LiveData's Observer and forwards each change to it;
 * equals and hashCode both read getFunctionDelegate, so they stay consistent.
 */
package app.campaign.overview2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a lambda as an observer; equality follows the wrapped function.
private class FunctionObserver<R>(
    private val function: (R?) -> Unit) : Observer<R?>, FunctionAdapter {

    override fun onChanged(data: R?) {
        function.invoke(data)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Any Observer that is also a FunctionAdapter can match, even one of another class, as
            // long as its delegate equals this lambda.
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> =  function

    override fun hashCode() = this.getFunctionDelegate().hashCode()
}
