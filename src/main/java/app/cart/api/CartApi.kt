package app.cart.api

import Si.f_2
import Si.i_2
import Si.n_2
import Si.o_2
import Si.s_2
import Si.t_2

import com.velvevex.mobile.model.remote.cart.CartResponse
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.CartItem
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.CartItemListRequest
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.order.OrderDetails

/**
 * Every method here returns Qi.b_2 with the response type as its type argument.
 */
interface CartApi {
    @f_2("/cart-api/cart/{customerNumber}")
    fun getCartByCustomerNumber(
        @s_2("customerNumber") customerNumber: Int
    ): Qi.b_2<CartResponse>

    @f_2("/cart-api/stock")
    fun getStock(
        @i_2("Cookie") cookie: String,
        @t_2("cartid") cartId: String
    ): Qi.b_2<CartResponse>

    @o_2("/cart-api/cart/{countryCode}")
    fun updateCartItem(
        @i_2("Cookie") cookie: String,
        @s_2("countryCode") countryCode: String,
        @t_2("language") language: String,
        @Si.a_2 cartItem: CartItem
    ): Qi.b_2<CartResponse>

    /**
     * Unlike most calls here, this one takes no cookie.
     */
    @f_2("/cart-api/order/{cartId}")
    fun getOrderDetails(
        @s_2("cartId") cartId: String
    ): Qi.b_2<OrderDetails>

    /**
     * addCartItem, removeCart and getCart share the "/cart-api/cart" path; only their method
     * annotations tell them apart.
     */
    @n_2("/cart-api/cart")
    fun addCartItem(
        @i_2("Cookie") cookie: String,
        @Si.a_2 cartItem: CartItem
    ): Qi.b_2<CartResponse>

    @o_2("/cart-api/cart/list/{countryCode}")
    fun updateCartItemList(
        @i_2("Cookie") cookie: String,
        @s_2("countryCode") countryCode: String,
        @t_2("language") language: String,
        @Si.a_2 items: CartItemListRequest
    ): Qi.b_2<CartResponse>

    @Si.b_2("/cart-api/cart")
    fun removeCart(
        @i_2("Cookie") cookie: String,
        @t_2("erpNumber") erpNumber: String
    ): Qi.b_2<CartResponse>

    @f_2("/cart-api/cart")
    fun getCart(
        @i_2("Cookie") cookie: String
    ): Qi.b_2<CartResponse>
}
