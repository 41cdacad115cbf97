package network2

import Oh.F_2
import Qi.b_2
import Qi.c_2
import Qi.d_2
import Qi.f_2
import Qi.z_2
import java.io.IOException
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class DeferredCallAdapter<A, E>(
    private val successType: Type,
    private val errorConverter: f_2<F_2, E>
) : c_2<A, Deferred<NetworkResponse<A, E>>> {
    private fun convertResponse(response: z_2<A>): NetworkResponse<A, E> {
        val body: A? = response.a()
        val code = response.b()
        val errorBody = response.d()
        // An IOException while converting the error body yields UnknownError, not ServerError.
        return try {
            when {
                response.e() && body != null -> NetworkResponse.Success(body)
                // A successful response without a body is reported as Unit
                response.e() -> NetworkResponse.Success(Unit) as NetworkResponse<A, E>
                else -> NetworkResponse.ServerError(
                    errorBody?.let {
                        errorConverter.convert(it)
                    },
                    code
                )
            }
        } catch (e: IOException) {
            Ti.a_2.a.d(e)
            NetworkResponse.UnknownError(e)
        }
    }

    override fun a() = successType

    override fun b(call: b_2<A>): Deferred<NetworkResponse<A, E>> {
        val deferred = CompletableDeferred<NetworkResponse<A, E>>()
        // Cancelling the returned deferred also cancels the underlying call.
        deferred.invokeOnCompletion {
            if (deferred.isCancelled)
                call.cancel()
        }

        call.G0(object : d_2<A> {
            override fun a(
                call: b_2<A>,
                response: z_2<A>
            ) {
                // complete has no effect once the deferred is cancelled or already completed, so a
                // late response is dropped.
                deferred.complete(convertResponse(response))
            }

            override fun b(
                call: b_2<A>,
                throwable: Throwable
            ) {
                // If mapping the failure throws an IOException, it is logged and the deferred
                // fails with the original throwable.
                try {
                    deferred.complete(throwable.toNetworkResult(errorConverter))
                } catch (e: IOException) {
                    Ti.a_2.a.d(e)
                    deferred.completeExceptionally(throwable)
                }
            }
        })

        return deferred
    }
}
