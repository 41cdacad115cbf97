/*
 * Declares the one-click checkout POST with the session cookie as a header. Its path has no
 * leading slash, so Retrofit resolves it against the base URL's own path.
 */
package app.cart.api

import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.OneClickRequestData
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.checkout.CheckoutResponse

interface CheckoutApi {

    @POST("checkout-api/v2/one-click/{countryCode}")
    fun oneClickCheckout(
        @Header("Cookie") cookie: String,
        @Path("countryCode") countryCode: String,
        @retrofit2.http.Body oneClickRequestData: OneClickRequestData
    ): retrofit2.Call<CheckoutResponse>
}
