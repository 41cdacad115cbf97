/*
 * Models the outcome of a network call as a sealed type: either a success carrying the body or one
 * of four failures, each exposing a throwable through ErrorResult. Failure cases put Nothing in
 * the type parameters they don't use, so with covariant A and E each one fits any
 * NetworkResponse<A, E>.
 */
package network2

import java.io.IOException

sealed class NetworkResponse<out A, out E> {
    data class Success<A : Any>(val body: A) :
        NetworkResponse<A, Nothing>()

    interface ErrorResult {
        val throwable: Throwable
    }

    data class ServerError<E>(val body: E?, private val code: Int) :
        NetworkResponse<Nothing, E>(), ErrorResult {
        /**
         * Built from the code and body text, so code 404 with a null body gives the message
         * "Network server error: 404 \nnull".
         */
        override val throwable: Throwable = IOException("Network server error: $code \n$body")
    }

    data class NetworkError(private val error: IOException) : NetworkResponse<Nothing, Nothing>(),
        ErrorResult {
        override val throwable: IOException
            get() = error
    }

    data class SslError(private val error: Exception) : NetworkResponse<Nothing, Nothing>(),
        ErrorResult {
        override val throwable: Exception
            get() = error
    }

    data class UnknownError(
        private val error: Throwable,
        val code: Int = -1
    ) : NetworkResponse<Nothing, Nothing>(), ErrorResult {
        override val throwable: Throwable
            get() = error
    }
}
