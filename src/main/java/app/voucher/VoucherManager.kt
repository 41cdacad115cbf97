/*
 * Manages locally stored vouchers and applies or removes coupons on the remote cart through a
 * lazily built Retrofit coupon service. Remote calls go through getApi, carry the cart cookie from
 * getCartId, and are gated by isVoucherFeatureEnabled and canUseCartCoupon. When cart coupons are
 * allowed, that path wins over the pre-apply path. Apply responses are turned into a Message by
 * mapResponseToMessage, which also sets the shared applied flag on success. Only
 * applyPreApplyCoupons clears that flag.
 */
package app.voucher

import androidx.lifecycle.LiveData
import app.abtest.DoCouponHandover
import app.abtest.StateKey
import app.auth.AuthStateManager
import app.config.ConfigManager
import app.config2.ConfigKey
import app.config2.FeatureFlag
import app.dao.VoucherDao
import app.firebase.AnalyticsTracker
import app.model.VoucherEntity
import app.network.client.HttpClientFactory
import app.strings.StringIds
import app.translation.TranslationFormatter
import api.coupon.MindshiftCouponApi
import appsupport.JsonParser
import com.velvevex.mobile.model.remote.cart.CouponResponse
import com.velvevex.mobile.model.remote.cart.error.Level
import com.velvevex.mobile.model.remote.cart.error.Message
import com.velvevex.mobile.model.remote.coupon.MindshiftCoupon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import network2.CallAdapterFactory
import network2.NetworkResponse
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

class VoucherManager(
    private val configRepository: ConfigManager,
    private val okHttpBuilder: HttpClientFactory,
    private val voucherDao: VoucherDao,
    private val firebaseUtils: AnalyticsTracker,
    private val authStateManager: AuthStateManager,
    private val translationUtils: TranslationFormatter,
) {
    /**
     * Set to true by every Success mapped in mapResponseToMessage and reset only in
     * applyPreApplyCoupons; getApplied reads it.
     */
    private var applied = false

    // Lazy service initialization
    private val apiLazy: Lazy<MindshiftCouponApi> = lazy {
        // The base URL is read only on the first getApi call, because lazy caches the built
        // service; later changes to this config value don't reach it.
        val baseUrl = configRepository.getConfig(ConfigKey.MindshiftBaseUrl)
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpBuilder.createClient())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .addCallAdapterFactory(CallAdapterFactory())
            .build()
            .create(MindshiftCouponApi::class.java)
    }

    /**
     * Sends the code to the preApplyCoupon endpoint, used when cart coupons can't be used but
     * pre-apply was requested.
     */
    private suspend fun applyCouponLegacy(couponCode: String): Message {
        return getApi().preApplyCoupon(
            cookie = getCartId(),
            coupon = MindshiftCoupon(couponCode)
        ).mapResponseToMessage()
    }

    /**
     * For example, flag false, handover true and checkout true gives true; checkout false always
     * gives false.
     */
    private fun isVoucherFeatureEnabled(): Boolean {
        val featureFlag = configRepository.getConfig(FeatureFlag.UseMindshiftVoucherApi)
            || configRepository.getConfig(DoCouponHandover())
        return featureFlag && configRepository.getConfig(ConfigKey.IsMindshiftCheckout)
    }

    private suspend fun applyCoupon(couponCode: String): Message {
        return getApi().applyCoupon(
            cookie = getCartId(),
            coupon = MindshiftCoupon(couponCode)
        ).mapResponseToMessage()
    }

    /**
     * Sends the code to the deleteCoupon endpoint and returns the raw response unmapped, so
     * neither applied nor analytics is touched.
     */
    private suspend fun applyCouponRemote(couponCode: String): NetworkResponse<Unit, Unit> {
        return getApi().deleteCoupon(
            cookie = getCartId(),
            coupon = MindshiftCoupon(couponCode)
        )
    }

    // Computed properties as functions
    private fun getApi() = apiLazy.value

    /**
     * An empty id yields an empty cookie rather than "CART_ID="; id "abc" yields "CART_ID=abc".
     */
    private fun getCartId() = configRepository.getConfig(StateKey.CartId()).let { id ->
        if (id.isNotEmpty()) "CART_ID=$id" else ""
    }

    private fun NetworkResponse<CouponResponse, Any>.mapResponseToMessage(): Message {
        val genericError = translationUtils.getTranslatedString(StringIds.genericError)
        val fallbackMessage = translationUtils.getTranslatedString(StringIds.serverErrorMessage)
        // For ServerError the body is read as a map of lists of maps: the first entry's value, its
        // first element, then that element's "defaultMessage" entry. For example,
        // {"errors":[{"defaultMessage":"X"}]} gives "X". If any cast or lookup fails, the server
        // error translation is used.
        val result = when (this) {
            is NetworkResponse.Success -> {
                // This is the only place that sets applied to true.
                applied = true
                Message(
                    defaultMessage = body.messages.firstOrNull()?.defaultMessage
                        ?: translationUtils.getTranslatedString(StringIds.couponAppliedMessage),
                    level = Level.INFO)
            }

            is NetworkResponse.ServerError -> Message(
                defaultMessage = ((((body as? LinkedHashMap<*, *>)?.entries?.firstOrNull()?.value as? ArrayList<*>)
                    ?.firstOrNull() as? LinkedHashMap<*, *>)
                    ?.entries?.firstOrNull { it.key == "defaultMessage" }?.value
                    ?: fallbackMessage).toString()
            )

            is NetworkResponse.UnknownError -> Message(
                "$code ${throwable.message ?: genericError}"
            )

            is NetworkResponse.NetworkError -> Message(
                throwable.message ?: genericError
            )

            is NetworkResponse.ErrorResult -> Message(
                "${throwable.message ?: genericError} ${throwable.cause?.toString() ?: ""}"
            )

            else -> Message(genericError)
        }
        // Only a result at ERROR level is reported to analytics; the success branch sets INFO, so
        // it is never reported.
        if (result.level == Level.ERROR) {
            firebaseUtils.recordException(Exception(result.defaultMessage))
        }
        return result
    }

    fun insertVoucher(voucherEntity: VoucherEntity) = voucherDao.insertVoucher(voucherEntity)

    fun getApplied() = applied

    fun canUseCartCoupon() =
        configRepository.getConfig(FeatureFlag.UseVoucherInCartValidation)
            && authStateManager.isAuthorized

    /**
     * Holds the latest message; getMessageState hands out this same mutable flow, so callers can
     * write to it too.
     */
    private val messageState = MutableStateFlow(Message())
    fun setMessage(message: Message) {
        messageState.value = message
    }

    /**
     * Updates the selected voucher
     * @param voucherId voucher Id
     */
    fun updateSelectedVoucher(voucherId: Long) {
        // apply changes each entity in place: only the voucher whose id matches becomes active. If
        // no id matches, every voucher ends up inactive.
        val updatedVouchers = getAllVouchers().map { voucher ->
            voucher.apply { isActive = voucher.id == voucherId }
        }
        voucherDao.updateVouchers(updatedVouchers)
    }

    /**
     * Applies the currently selected voucher.
     * @param shouldUsePreApply Whether the voucher is pre-applied when the cart coupon can't be used.
     */
    suspend fun applyVoucher(shouldUsePreApply: Boolean = false): Message? {
        // A disabled feature returns an empty Message, not null; null comes only when no voucher
        // is selected.
        return if (!isVoucherFeatureEnabled()) {
            Message()
        } else {
            val voucher = getSelectedVoucher()
            voucher?.let {
                when {
                    // The cart coupon check comes first, so shouldUsePreApply matters only when
                    // cart coupons are unavailable.
                    canUseCartCoupon() -> applyCoupon(it.code)
                    shouldUsePreApply -> applyCouponLegacy(it.code)
                    else -> Message() // do nothing
                }
            }
        }
    }

    /**
     * Deactivates the specified voucher and updates it in the database.
     * @param voucherId Voucher ID to be deactivated.
     */
    suspend fun deselectVoucher(voucherId: Long) {
        // An unknown id returns without changes or network calls.
        val voucher = voucherDao.getVoucherById(voucherId) ?: return
        voucher.isActive = false
        voucherDao.insertVoucher(voucher)
        // The deactivation is stored before the remote call. On the cart-coupon path the code then
        // goes to deleteCoupon, and since shouldUsePreApply stays false, the pre-apply branch is
        // never taken from here.
        applyVoucherCode(voucherCode = voucher.code)
    }


    /**
     * Returns nothing; when the feature is off or neither branch matches, the call does nothing.
     */
    suspend fun applyVoucherCode(voucherCode: String = "", shouldUsePreApply: Boolean = false) {
        if (isVoucherFeatureEnabled()) {
            when {
                canUseCartCoupon() -> applyCouponRemote(voucherCode)
                shouldUsePreApply -> applyPreApplyCoupons()
            }
        }
    }

    suspend fun applyPreApplyCoupons() {
        // Cleared before the request, so the flag is false whatever the response is.
        applied = false
        // Only ErrorResult is recorded; every other response, including other failures, is
        // ignored.
        when (val result = getApi().deletePreApplyCoupon(getCartId())) {
            is NetworkResponse.ErrorResult -> firebaseUtils.recordException(
                Exception(
                    result.throwable.message + ' ' + result.throwable.cause?.toString().orEmpty()
                )
            )

            else -> Unit
        }
    }

    fun deleteVoucherByCode(code: String): Int? {
        // The match ignores case and takes the first hit; null is returned when no voucher
        // matches.
        return getAllVouchers().firstOrNull {
            it.code.lowercase() == code.lowercase()
        }?.let {
            deleteVoucher(it.id)
        }
    }

    fun deleteVoucher(id: Long): Int =
        voucherDao.deleteVoucher(id)

    fun deleteVouchers(ids: List<Long>) =
        voucherDao.deleteVouchers(ids)

    fun getSelectedVoucher() = voucherDao.getActiveVoucher()

    fun getAllVouchers(): List<VoucherEntity> {
        return voucherDao.getAllVouchers()
    }

    fun getVoucherCount() = voucherDao.getVoucherCount()

    fun observeVoucherCount(): LiveData<Int> {
        return voucherDao.getVoucherCountLive()
    }

    fun getMessageState(): MutableStateFlow<Message> = messageState

    fun observeAllVouchers(): Flow<List<VoucherEntity>> {
        return voucherDao.getVouchersFlow()
    }

    /**
     * Passes the entity to the DAO's activateVoucher.
     */
    fun updateVoucher(voucherEntity: VoucherEntity) {
        voucherDao.activateVoucher(voucherEntity)
    }
}
