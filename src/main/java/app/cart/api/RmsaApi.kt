/*
 * Declares one POST that lists payment methods for a cart, authenticated by an x-apikey header
 * rather than a cookie; the fixed headers mark request and response as JSON.
 */
package app.cart.api

import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.rmsa.RmsaRequestData
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.rmsa.RmsaResponse

interface RmsaApi {
    @POST("sit/prisk/rmsa/v1/rmsa-api/payment-methods/list-in-cart")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun listPaymentMethodsInCart(
        @Header("x-apikey") apiKey: String,
        @retrofit2.http.Body body: RmsaRequestData
    ): retrofit2.Call<RmsaResponse>
}
