/*
 * Reports each IOException thrown further down the chain to the analytics tracker, then rethrows
 * it so the caller still sees the failure; other exceptions pass through untouched.
 */
package app.network.interceptor

import app.firebase.AnalyticsTracker
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class CrashlyticsInterceptor(private val firebaseUtils: AnalyticsTracker) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (e: IOException) {
            firebaseUtils.recordException(e)
            throw e
        }
    }
}
