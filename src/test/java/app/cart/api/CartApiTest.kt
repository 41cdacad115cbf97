package app.cart.api

import appsupport.JsonParser
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.CartItem
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubs.backend.BackendServer

/**
 * The remote (Mindshift) cart through the app's CartApi against the backend stand-in: the same
 * product added twice is one line with both quantities, and the cart total adds up from its lines
 * and shipping; removing the line empties the cart.
 */
@RunWith(RobolectricTestRunner::class)
class CartApiTest {

    @Test
    fun addingAProductTwiceRaisesItsQuantityAndTheTotalAddsUp() {
        BackendServer.start(0).use { backend ->
            val cartApi = Retrofit.Builder()
                .baseUrl(backend.mobileServerBaseUrl() + "/")
                .client(OkHttpClient())
                .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                .build()
                .create(CartApi::class.java)
            val session = "JSESSIONID=cart-api-test"

            cartApi.updateCartItem(session, "de", "de", CartItem(erpNumber = "100001", quantity = 2)).execute()
            val cart = cartApi.addCartItem(session, CartItem(erpNumber = "100001", quantity = 3)).execute().body()!!

            assertTrue(cart.isSuccessful)
            val line = cart.payload.cartItems.single()
            assertEquals("100001", line.erpNumber)
            assertEquals(5, line.quantity)
            // 5 x 1.19 = 5.95, below the free-shipping threshold of 50, so 4.95 shipping is added.
            assertEquals(5.95f, cart.payload.subTotalCartValue, 0.001f)
            assertEquals(10.90f, cart.payload.totalCartValueWithoutPaymentFees, 0.001f)
            assertEquals(cart.payload.id, cartApi.getCart(session).execute().body()!!.payload.id)

            val emptied = cartApi.removeCart(session, "100001").execute().body()!!
            assertTrue(emptied.payload.cartItems.isEmpty())
            assertEquals(0f, emptied.payload.totalCartValueWithoutPaymentFees, 0.001f)
        }
    }
}
