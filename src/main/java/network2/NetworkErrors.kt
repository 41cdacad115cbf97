/*
 * Maps failures to NetworkResponse values. toNetworkResult chooses the case by exception type, and
 * HTTP errors go through httpErrorResult, which reads the status code and error body.
 */
package network2

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.HttpException
import timber.log.Timber
import exceptions.ApiException
import java.io.IOException
import javax.net.ssl.SSLHandshakeException

fun <E> HttpException.httpErrorResult(errorConverter: Converter<ResponseBody, E>): NetworkResponse.ServerError<E> {
    val errorBody = response()?.errorBody()
    // When response() yields nothing, the code falls back to 520.
    val code = response()?.code() ?: 520
    return NetworkResponse.ServerError(
        errorBody?.takeUnless { it.contentLength() == 0L }?.let {
            try {
                errorConverter.convert(it)
            } catch (e: IOException) {
                Timber.e(e)
                return NetworkResponse.ServerError(null, code)
            }
        }, code
    )
}

/**
 * SSLHandshakeException is an IOException subclass, so it must be checked first or it would become
 * NetworkError.
 */
fun <A, E> Throwable.toNetworkResult(errorConverter: Converter<ResponseBody, E>): NetworkResponse<A, E> = when (this) {
    is SSLHandshakeException -> NetworkResponse.SslError(this)
    is IOException -> NetworkResponse.NetworkError(this)
    is ApiException -> NetworkResponse.NetworkError(this)
    is HttpException -> this.httpErrorResult(errorConverter)
    else -> NetworkResponse.UnknownError(this)
}
