package api.coupon

import com.velvevex.mobile.model.remote.cart.CouponResponse
import com.velvevex.mobile.model.remote.coupon.MindshiftCoupon
import network.annotations.Body
import network.annotations.Delete
import network.annotations.Header
import network.annotations.HttpRequest
import network.annotations.Post
import network2.NetworkResponse

/**
 * MindShift Shopping Cart Coupon API
 */
interface MindshiftCouponApi {
    /**
     * Every call sends the session as the Cookie header; pre-apply and its removal share one path,
     * told apart only by HTTP method.
     */
    @Post("/cart-api/coupon/preApply")
    suspend fun preApplyCoupon(
        @Header("Cookie") cookie: String,
        @Body coupon: MindshiftCoupon,
    ): NetworkResponse<CouponResponse, Any>

    @Post("cart-api/coupon")
    suspend fun applyCoupon(
        @Header("Cookie") cookie: String,
        @Body coupon: MindshiftCoupon,
    ): NetworkResponse<CouponResponse, Any>

    @Delete("/cart-api/coupon/preApply")
    suspend fun deletePreApplyCoupon(
        @Header("Cookie") cookie: String,
    ): NetworkResponse<Unit, Unit>

    /**
     * Declared through HttpRequest with hasBody so this DELETE can carry the coupon to remove as
     * its body.
     */
    @HttpRequest(method = "DELETE", path = "cart-api/coupon", hasBody = true)
    suspend fun deleteCoupon(
        @Header("Cookie") cookie: String,
        @Body coupon: MindshiftCoupon,
    ): NetworkResponse<Unit, Unit>
}
