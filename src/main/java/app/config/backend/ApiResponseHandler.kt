/*
 * Gives API clients a coroutine scope on an injectable dispatcher, with IO as the default, and a
 * shared way to turn a failure into an error response. A failure is logged, and its status code is
 * kept or replaced by 496 or 495 for certificate and TLS problems.
 */
package app.config.backend

import app.network.client.ApiResponse
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

abstract class ApiResponseHandler(private val dispatcher: CoroutineDispatcher = Dispatchers.IO) :
    CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = dispatcher

    /**
     * Only the causes are checked, not the throwable itself, walking down the chain until one is a
     * path validation error or the chain ends.
     */
    private fun Throwable.isCertPathError(): Boolean =
        cause?.let { if (it is CertPathValidatorException) true else it.isCertPathError() } == true

    fun <T> getAndLogErrorResponse(httpStatusCode: Int = 0, exception: Throwable? = null): ApiResponse<T> =
        if (exception != null) {
            Timber.e(exception)
            // A certificate path error anywhere in the cause chain gives 496 before the exception
            // type is even looked at.
            if (exception.isCertPathError()) ApiResponse(httpStatusCode = 496) else when (exception) {
                is SSLHandshakeException -> {
                    // A missing message or a reset connection keeps the original status code
                    if (exception.message?.contains("Connection reset by peer") != false) ApiResponse(
                        httpStatusCode = httpStatusCode
                    ) else ApiResponse(httpStatusCode = 495)
                }

                else -> ApiResponse(httpStatusCode = httpStatusCode)
            }
        } else {
            // A call with no exception is treated as a missing body, and the status defaults to 0
            // when not given.
            Timber.d("ApiResponse error: response body was null!")
            ApiResponse(httpStatusCode = httpStatusCode)
        }
}
