package app.auth

import Oh.E_2
import Oh.w_2

class CustomerTokenInterceptor(
    private val authStateManager: AuthStateManager,
) : w_2 {
    override fun a(chain: w_2.a_2): E_2 {
        val response = chain.b(chain.a())

        val cookies = response.s().l("set-cookie")
        // The whole header, name included, is saved; no match clears the stored token.
        val customerToken = cookies.find { it.startsWith("ldi-customertoken=") }
        authStateManager.saveCustomerToken(customerToken)

        return response
    }
}
