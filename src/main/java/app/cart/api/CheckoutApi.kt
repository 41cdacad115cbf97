package app.cart.api

import Si.i_2
import Si.o_2
import Si.s_2

import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.OneClickRequestData
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.checkout.CheckoutResponse

interface CheckoutApi {

    /**
     * Unlike the paths in CartApi, this path has no leading slash.
     */
    @o_2("checkout-api/v2/one-click/{countryCode}")
    fun oneClickCheckout(
        @i_2("Cookie") cookie: String,
        @s_2("countryCode") countryCode: String,
        @Si.a_2 oneClickRequestData: OneClickRequestData
    ): Qi.b_2<CheckoutResponse>
}
