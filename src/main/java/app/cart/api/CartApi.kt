/*
 * Declares the Retrofit endpoints of the cart service under /cart-api: reading a cart by customer
 * number or by session cookie, checking stock, adding, updating and removing items, and fetching
 * order details. Most calls send the session in a Cookie header, but getCartByCustomerNumber and
 * getOrderDetails send no header at all. The paths begin with a slash, so Retrofit keeps only the
 * host of the base URL and drops any path it has.
 */
package app.cart.api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.velvevex.mobile.model.remote.cart.CartResponse
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.CartItem
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.CartItemListRequest
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.order.OrderDetails

/**
 * Every method here returns a retrofit2.Call with the response type as its type argument.
 */
interface CartApi {
    @GET("/cart-api/cart/{customerNumber}")
    fun getCartByCustomerNumber(
        @Path("customerNumber") customerNumber: Int
    ): retrofit2.Call<CartResponse>

    @GET("/cart-api/stock")
    fun getStock(
        @Header("Cookie") cookie: String,
        @Query("cartid") cartId: String
    ): retrofit2.Call<CartResponse>

    /**
     * Shares its path prefix and query with updateCartItemList: both POST with the country code in
     * the path and the language as a query, but this one sends a single item.
     */
    @POST("/cart-api/cart/{countryCode}")
    fun updateCartItem(
        @Header("Cookie") cookie: String,
        @Path("countryCode") countryCode: String,
        @Query("language") language: String,
        @retrofit2.http.Body cartItem: CartItem
    ): retrofit2.Call<CartResponse>

    @GET("/cart-api/order/{cartId}")
    fun getOrderDetails(
        @Path("cartId") cartId: String
    ): retrofit2.Call<OrderDetails>

    @PUT("/cart-api/cart")
    fun addCartItem(
        @Header("Cookie") cookie: String,
        @retrofit2.http.Body cartItem: CartItem
    ): retrofit2.Call<CartResponse>

    @POST("/cart-api/cart/list/{countryCode}")
    fun updateCartItemList(
        @Header("Cookie") cookie: String,
        @Path("countryCode") countryCode: String,
        @Query("language") language: String,
        @retrofit2.http.Body items: CartItemListRequest
    ): retrofit2.Call<CartResponse>

    /**
     * Sends a DELETE with no body, naming the cart only through the erpNumber query and the
     * cookie.
     */
    @retrofit2.http.DELETE("/cart-api/cart")
    fun removeCart(
        @Header("Cookie") cookie: String,
        @Query("erpNumber") erpNumber: String
    ): retrofit2.Call<CartResponse>

    @GET("/cart-api/cart")
    fun getCart(
        @Header("Cookie") cookie: String
    ): retrofit2.Call<CartResponse>
}
