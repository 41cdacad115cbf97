/*
 * Ends an inflation chain by creating the view through the request's own factory, without calling
 * proceed.
 */
package viewinflater

import inflation.Interceptor
import inflation.Response

internal class InflaterInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request

        // A null attribute set throws IllegalStateException before the factory runs.
        val view = request.viewFactory.onCreateView(
            parent = request.parent,
            name = request.name,
            context = request.context,
            attrs = checkNotNull(request.attributeSet)
        )
        // When the factory returns null, the response keeps the requested name instead of a
        // concrete class name.
        return Response(
            view = view,
            name = view?.javaClass?.name ?: request.name,
            context = request.context,
            attrs = request.attributeSet
        )

    }
}
