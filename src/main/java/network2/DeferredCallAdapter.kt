/*
 * Turns a Retrofit call into a Deferred that completes with a NetworkResponse instead of throwing.
 * adapt enqueues the call immediately, and onResponse maps the HTTP result through
 * convertResponse. onFailure maps the throwable through toNetworkResult. Cancelling the Deferred
 * cancels the underlying call.
 */
package network2

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class DeferredCallAdapter<A, E>(
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, E>
) : CallAdapter<A, Deferred<NetworkResponse<A, E>>> {
    private fun convertResponse(response: Response<A>): NetworkResponse<A, E> {
        val body: A? = response.body()
        val code = response.code()
        val errorBody = response.errorBody()
        // An IOException while converting the error body is caught and logged here and becomes
        // UnknownError, so the Deferred still completes normally.
        return try {
            when {
                response.isSuccessful() && body != null -> NetworkResponse.Success(body)
                // A successful response without a body is reported as Unit
                response.isSuccessful() -> NetworkResponse.Success(Unit) as NetworkResponse<A, E>
                else -> NetworkResponse.ServerError(
                    errorBody?.let {
                        errorConverter.convert(it)
                    },
                    code
                )
            }
        } catch (e: IOException) {
            Timber.e(e)
            NetworkResponse.UnknownError(e)
        }
    }

    override fun responseType() = successType

    override fun adapt(call: Call<A>): Deferred<NetworkResponse<A, E>> {
        val deferred = CompletableDeferred<NetworkResponse<A, E>>()
        // This handler also runs on normal completion, but it cancels the call only when the
        // Deferred was cancelled.
        deferred.invokeOnCompletion {
            if (deferred.isCancelled)
                call.cancel()
        }

        call.enqueue(object : Callback<A> {
            override fun onResponse(
                call: Call<A>,
                response: Response<A>
            ) {
                deferred.complete(convertResponse(response))
            }

            override fun onFailure(
                call: Call<A>,
                throwable: Throwable
            ) {
                try {
                    // If mapping the failure throws IOException, the Deferred fails with the
                    // original throwable, not with the mapping error.
                    deferred.complete(throwable.toNetworkResult(errorConverter))
                } catch (e: IOException) {
                    Timber.e(e)
                    deferred.completeExceptionally(throwable)
                }
            }
        })

        return deferred
    }
}
