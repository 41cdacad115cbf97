/*
 * Sets User-Agent, device and OS version headers on each request, and on a socket timeout retries
 * once with the request as originally received.
 */
package app.network.interceptor

import android.os.Build
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.SocketTimeoutException

internal class UserAgentInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return with(request.newBuilder()) {
            header(
                "User-Agent",
                "ShopApp/4.46.0(#242) Android"
            )
            /*
             * remove any characters outside the Basic Latin Block
             */
            val removeUnicodeChars = "${Build.MANUFACTURER} ${Build.MODEL}".replace(
                "\\P{InBasic_Latin}".toRegex(),
                ""
            )
            // After stripping, the value holds only characters U+0000 to U+007F; for example, a
            // model name containing Ü loses that letter.
            header(
                "X-Device",
                removeUnicodeChars
            )
            header("X-OS", "Android ${Build.VERSION.RELEASE}")

            try {
                // A second timeout on the retry is not caught and reaches the caller; header()
                // replaces any existing value of the same name.
                chain.proceed(build())
            } catch (e: SocketTimeoutException) {
                Logger.instance.logWarning(e)
                // Retry once with the request without the extra headers.
                chain.proceed(request)
            }
        }
    }
}
