/*
 * Wraps a Retrofit Call so that every outcome is delivered through onResponse as a
 * NetworkResponse: success, server error, network error, SSL error or unknown error. Callers never
 * see onFailure from this wrapper. enqueue hands the delegate a ConvertingCallback that classifies
 * the raw response or throwable. Cancellation, request, timeout and state queries forward straight
 * to the delegate. Only asynchronous use works, because execute throws.
 */
package network2

import exceptions.ApiException
import logging.Logger
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Type
import javax.net.ssl.SSLHandshakeException

/**
 * A is the success body type and E the error body type; successType is the declared return type,
 * checked to accept empty bodies for Unit.
 */
internal class NetworkResponseCall<A : Any, E : Any>(
    private val delegate: Call<A>,
    private val errorConverter: Converter<ResponseBody, E>,
    private val successType: Type
) : Call<NetworkResponse<A, E>> {

    override fun enqueue(callback: Callback<NetworkResponse<A, E>>) {
        // The wrapper, not the delegate, is passed on as the call so callbacks see the same object
        // the caller enqueued.
        return delegate.enqueue(
            ConvertingCallback(
                callback,
                this
            )
        )
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun execute(): Response<NetworkResponse<A, E>> {
        // Synchronous execution is rejected, so callers must go through enqueue.
        throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")
    }

    /**
     * The converter and success type are carried over so a cloned call classifies results the same
     * way.
     */
    override fun clone(): NetworkResponseCall<A, E> =
        NetworkResponseCall(delegate.clone(), errorConverter, successType)

    override fun isCanceled(): Boolean = delegate.isCanceled()

    override fun isExecuted(): Boolean = delegate.isExecuted()

    override fun timeout(): Timeout = delegate.timeout()

    private class ConvertingCallback<A : Any, E : Any>(
        private val callback: Callback<NetworkResponse<A, E>>,
        private val networkCall: NetworkResponseCall<A, E>
    ) : Callback<A> {

        // The HTTP outcome is always reported as Response.success, with success or failure encoded
        // inside NetworkResponse.
        override fun onResponse(call: Call<A>, response: Response<A>) {
            val body = response.body()
            val code = response.code()
            val error: ResponseBody? = response.errorBody()

            if (response.isSuccessful()) {
                if (body != null) {
                    callback.onResponse(
                        networkCall,
                        Response.success(NetworkResponse.Success(body))
                    )
                } else {
                    // For example, a 204 with no body on a Unit endpoint yields Success(Unit),
                    // while any other type gets ServerError with a null body and the code.
                    if (networkCall.successType == Unit::class.java){ // API could return Unit
                        callback.onResponse(
                            networkCall,
                            Response.success(NetworkResponse.Success(Unit) as NetworkResponse<A, E>)
                        )
                    }else { // body is null
                        callback.onResponse(
                            networkCall,
                            Response.success(
                                NetworkResponse.ServerError(null, code)
                            )
                        )
                    }
                }
            } else {
                // If converting the error body throws IOException, the exception is logged and
                // treated as if there were no error body.
                val errorBody = when {
                    error == null -> null
                    else -> {
                        try {
                            networkCall.errorConverter.convert(error)
                        } catch (ex: IOException) {
                            Logger.instance.d(ex)
                            null
                        }
                    }
                }
                if (errorBody != null) {
                    callback.onResponse(
                        networkCall,
                        Response.success(
                            NetworkResponse.ServerError(errorBody, code)
                        )
                    )
                } else {
                    // A non-2xx response without a convertible error body becomes UnknownError
                    // holding a new Exception, so the status code is not carried.
                    callback.onResponse(
                        networkCall,
                        Response.success(
                            NetworkResponse.UnknownError(
                                Exception()
                            )
                        )
                    )
                }
            }
        }

        // Transport-level failures, including ApiException, are mapped to a NetworkResponse type.
        override fun onFailure(call: Call<A>, throwable: Throwable) {
            val networkResponse =
                when (throwable) {
                    // checked first, as an SSLHandshakeException is also an IOException
                    is SSLHandshakeException-> NetworkResponse.SslError(throwable)
                    is ApiException -> NetworkResponse.NetworkError(throwable)
                    is IOException -> NetworkResponse.NetworkError(throwable)
                    else -> NetworkResponse.UnknownError(throwable)
                }
            // Even failures are delivered as a successful Retrofit Response, so callers only
            // branch on the NetworkResponse subtype.
            callback.onResponse(networkCall, Response.success(networkResponse))
        }
    }
}
