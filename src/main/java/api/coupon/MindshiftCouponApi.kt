/*
 * Declares Retrofit suspend endpoints for pre-applying, applying and removing cart coupons. Each
 * call sends the caller-supplied Cookie header, and results come back wrapped in NetworkResponse;
 * the two delete calls expect no body in the response.
 */
package api.coupon

import com.velvevex.mobile.model.remote.cart.CouponResponse
import com.velvevex.mobile.model.remote.coupon.MindshiftCoupon
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.HTTP
import retrofit2.http.POST
import network2.NetworkResponse

/**
 * MindShift Shopping Cart Coupon API
 */
interface MindshiftCouponApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, while the slash-less
     * coupon paths resolve against the base URL's path.
     */
    @POST("/cart-api/coupon/preApply")
    suspend fun preApplyCoupon(
        @Header("Cookie") cookie: String,
        @Body coupon: MindshiftCoupon,
    ): NetworkResponse<CouponResponse, Any>

    @POST("cart-api/coupon")
    suspend fun applyCoupon(
        @Header("Cookie") cookie: String,
        @Body coupon: MindshiftCoupon,
    ): NetworkResponse<CouponResponse, Any>

    @DELETE("/cart-api/coupon/preApply")
    suspend fun deletePreApplyCoupon(
        @Header("Cookie") cookie: String,
    ): NetworkResponse<Unit, Unit>

    @HTTP(method = "DELETE", path = "cart-api/coupon", hasBody = true)
    suspend fun deleteCoupon(
        @Header("Cookie") cookie: String,
        @Body coupon: MindshiftCoupon,
    ): NetworkResponse<Unit, Unit>
}
