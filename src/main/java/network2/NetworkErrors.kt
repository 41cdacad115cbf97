package network2

import Oh.F_2
import Qi.f_2
import Qi.j_2
import exceptions.ApiException2
import java.io.IOException
import javax.net.ssl.SSLHandshakeException

fun <E> j_2.httpErrorResult(errorConverter: f_2<F_2, E>): NetworkResponse.ServerError<E> {
    val errorBody = b()?.d()
    // When b() yields nothing, the code falls back to 520.
    val code = b()?.b() ?: 520
    return NetworkResponse.ServerError(
        errorBody?.takeUnless { it.d() == 0L }?.let {
            try {
                errorConverter.convert(it)
            } catch (e: IOException) {
                Ti.a_2.a.d(e)
                // This returns from httpErrorResult itself, so a failed conversion yields a
                // body-less error with the same code.
                return NetworkResponse.ServerError(null, code)
            }
        }, code
    )
}

/**
 * SSLHandshakeException is an IOException, so its branch must stay before the IOException one.
 */
fun <A, E> Throwable.toNetworkResult(errorConverter: f_2<F_2, E>): NetworkResponse<A, E> = when (this) {
    is SSLHandshakeException -> NetworkResponse.SslError(this)
    is IOException -> NetworkResponse.NetworkError(this)
    is ApiException2 -> NetworkResponse.NetworkError(this as IOException)
    is j_2 -> this.httpErrorResult(errorConverter)
    else -> NetworkResponse.UnknownError(this)
}
