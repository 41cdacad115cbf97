/*
 * Fetches order details for a cart through the API and records, in the local DAO, which carts have
 * a tracked order.
 */
package cart

import logging.Logger
import app.cart.api.CartApi
import app.dao.TrackedOrderDao
import app.model.TrackedOrderEntity
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.order.OrderDetails
import java.io.IOException

class CartOrderRepository(
    private val cartApi: CartApi,
    private val trackedOrderDao: TrackedOrderDao
) {

    /**
     * This call blocks; a missing body or an IOException gives an empty OrderDetails instead of
     * throwing.
     */
    fun getOrderDetails(cartId: String): OrderDetails = try {
        cartApi.getOrderDetails(cartId).execute().body() ?: OrderDetails()
    } catch (ioe: IOException) {
        Logger.d(ioe)
        OrderDetails()
    }

    suspend fun trackOrder(cartId: String, orderId: String) {
        trackedOrderDao.insertTrackedOrder(TrackedOrderEntity(cartId, orderId))
    }

    suspend fun isOrderTracked(cartId: String): Boolean = trackedOrderDao.isCartTracked(cartId)
}
