package app.auth

import okhttp3.Interceptor
import okhttp3.Response

class CustomerTokenInterceptor(
    private val authStateManager: AuthStateManager,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        val cookies = response.headers.values("set-cookie")
        // The whole header, name included, is saved; no match leaves the stored token as it is.
        val customerToken = cookies.find { it.startsWith("ldi-customertoken=") }
        if (customerToken != null) {
            authStateManager.saveCustomerToken(customerToken)
        }

        return response
    }
}
