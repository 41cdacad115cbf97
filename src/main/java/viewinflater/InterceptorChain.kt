/*
 * Walks a list of interceptors in order, handing each one a chain positioned one step further
 * along.
 */
package viewinflater

import inflation.Interceptor
import inflation.Request
import inflation.Response

internal class InterceptorChain(
    private val interceptors: List<Interceptor>,
    private val index: Int,
    override val request: Request
) : Interceptor.Chain {

    override fun proceed(request: Request): Response {

        // Reached when the last interceptor calls proceed instead of returning a response.
        if (index >= interceptors.size) throw AssertionError("no interceptors added to the chain")

        // Example: at index 0, interceptors[0] receives a chain at index 1 that carries the
        // possibly changed request.
        val next = InterceptorChain(
            interceptors = interceptors,
            index = index + 1,
            request = request
        )
        return interceptors[index].intercept(next)
    }

}
