package app.cart.api

import Si.i_2
import Si.k_2
import Si.o_2

import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.rmsa.RmsaRequestData
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.rmsa.RmsaResponse

interface RmsaApi {
    /**
     * The x-apikey value is passed by the caller on each request, and the content type and accept
     * values are fixed to JSON.
     */
    @o_2("sit/prisk/rmsa/v1/rmsa-api/payment-methods/list-in-cart")
    @k_2("Content-Type: application/json", "Accept: application/json")
    fun listPaymentMethodsInCart(
        @i_2("x-apikey") apiKey: String,
        @Si.a_2 body: RmsaRequestData
    ): Qi.b_2<RmsaResponse>
}
