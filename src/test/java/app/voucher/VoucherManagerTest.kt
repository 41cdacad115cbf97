package app.voucher

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.abtest.DoCouponHandover
import app.abtest.Preference
import app.abtest.StateKey
import app.cart.api.CartApi
import app.model.VoucherEntity
import app.testing.syncRemoteConfig
import app.translation.TranslationFixture
import cart.CartFixture
import com.velvevex.mobile.model.remote.cart.error.Level
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.CartItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * The selected voucher is pre-applied to the Mindshift cart named by the stored cart id; the cart
 * then carries the coupon and its discount. A code the shop refuses comes back as an error message.
 */
@RunWith(RobolectricTestRunner::class)
class VoucherManagerTest {

    @Test
    fun selectedVoucherIsPreAppliedToTheStoredCart() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(8765).use { backend -> TranslationFixture(context, backend).use { fixture -> CartFixture(context, backend, fixture).use { parts ->
            val configManager = fixture.configManager
            // Germany's remote config, as the start's sync applies it: the Mindshift cart API at the backend stand-in.
            syncRemoteConfig(configManager, "de")
            val cartApi = parts.retrofit.create(CartApi::class.java)
            val cartId = cartApi.addCartItem("", CartItem(erpNumber = "100001", quantity = 4)).execute().body()!!.payload.id
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("de"))
                configManager.updateLocalConfig(DoCouponHandover(true))
                configManager.updateLocalConfig(StateKey.CartId(cartId))
            }
            val voucherManager = parts.voucherManager

            // Room refuses the main thread; the app reaches the vouchers from its IO coroutines.
            runBlocking(Dispatchers.IO) {
                voucherManager.insertVoucher(VoucherEntity(id = 1, locale = "de", code = "NOSUCHCODE", isActive = true))
                val refused = voucherManager.applyVoucher(shouldUsePreApply = true)!!
                assertEquals(Level.ERROR, refused.level)
                assertEquals("Unknown coupon NOSUCHCODE", refused.defaultMessage)

                voucherManager.insertVoucher(VoucherEntity(id = 2, locale = "de", code = "TENPERCENT"))
                voucherManager.updateSelectedVoucher(2)
                assertEquals(Level.INFO, voucherManager.applyVoucher(shouldUsePreApply = true)!!.level)
            }
            val cart = cartApi.getCart("CART_ID=$cartId").execute().body()!!.payload
            assertEquals("TENPERCENT", cart.couponCode)
            assertEquals(cart.cartAmountBeforeCoupon * 0.9f, cart.cartAmountAfterCoupon, 0.01f)
        } } }
    }
}
