/*
 * Reads the cart and voucher data from the daos and builds a basket markup string for checkout.
 * buildMicroformat gets the coupon code through getCouponCode and the items through getCartItems,
 * then appends the token the caller passes in. The other methods pass single queries or writes
 * through to the two daos.
 */
package app.checkout

import app.config.ConfigManager
import app.config.backend.ApiResponseHandler
import app.config2.FeatureFlag
import app.dao.ShoppingCartDao
import app.dao.VoucherDao
import app.model.ShoppingCartEntity
import app.model.VoucherEntity
import java.net.URLEncoder

class CheckoutBasket(
    private val shoppingCartDao: ShoppingCartDao,
    private val voucherDao: VoucherDao,
    private val configRepository: ConfigManager,
    val checkoutTokenResolver: CheckoutTokenResolver,
) : ApiResponseHandler() {

    /**
     * Comes straight from the dao's count, not from the filtered list that getCartItems returns.
     */
    val itemCount: Int get() = shoppingCartDao.cartItemCount

    fun buildMicroformat(checkoutToken: String, countryCode: String): String {
        val sb = StringBuilder()
        sb.append("basketMicroformat=")
        sb.append("<ul class=\"basket\" data-saleschannel=\"")
            .append("05")
            .append("\"")
        // The coupon code is empty unless getCouponCode finds an active voucher.
        sb.append(" data-couponcode=\"").append(getCouponCode(countryCode)).append("\" >")
        val basketItems = getCartItems()
        for (item: ShoppingCartEntity in basketItems) {
            // Only the product name is URL-encoded; the ERP number, quantity and price are
            // appended as they are.
            sb.append("<li class=\"lineItem\">")
                .append("<span class=\"productCode\">").append(item.productErp).append("</span>")
                .append("<span class=\"variantCode\">").append(item.productErp).append("</span>")
                .append("<span class=\"shortDescription\">").append(URLEncoder.encode(item.productName,
                    "UTF-8")).append("</span>")
                .append("<span class=\"quantity\">").append(item.quantity).append("</span>")
                .append("<span class=\"price\">").append(item.price).append("</span>")
                .append("</li>")
        }
        sb.append("</ul>")
        // An empty token leaves out both struts token parameters, so the string ends at the
        // closing list tag.
        if (checkoutToken.isNotEmpty()) {
            sb.append("&struts.token.name=struts.token")
                .append("&struts.token=").append(checkoutToken)
        }
        return sb.toString()
    }

    fun getQuantityForErpNumber(erpNumber: String): Int = shoppingCartDao.countByErpNumber(erpNumber)

    fun getVoucherUsageCount(id: Long): Int = voucherDao.deleteVoucher(id)

    fun getVoucher(): VoucherEntity? = voucherDao.getActiveVoucher()

    /** Takes the product of this ERP number out of the cart (the dao's delete is named insertShoppingCartEntity). */
    fun removeProduct(erpNumber: String) {
        shoppingCartDao.getShoppingCartEntity(erpNumber)?.let { shoppingCartDao.insertShoppingCartEntity(it) }
    }

    fun clearCart() {
        getCartItems().forEach { shoppingCartDao.insertShoppingCartEntity(it) }
    }

    /**
     * A null list from the dao becomes an empty list and null entries are dropped, so callers
     * never see nulls.
     */
    fun getCartItems(): List<ShoppingCartEntity> = shoppingCartDao.allShoppingCartEntities.orEmpty().filterNotNull()

    fun getCouponCode(countryCode: String): String {
        // The code is used only when the country has a valid voucher and the UseClipboardVoucher
        // flag is off; otherwise, or when no active voucher comes back, the result is an empty
        // string.
        if (voucherDao.hasValidVoucher(countryCode) &&
            !configRepository.getConfig(FeatureFlag.UseClipboardVoucher)
        ) {
            val voucher = voucherDao.getActiveVoucher()
            return voucher?.code ?: ""
        }
        return ""
    }
}
