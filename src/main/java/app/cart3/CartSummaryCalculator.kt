package app.cart3

import app.dao.ShoppingCartDao
import app.spannable.toStarTextLinkModel
import app.staticpages2.StaticPageManager
import app.translation.TranslationFormatter
import app.ui.helpers.fromHtml2
import com.velvevex.mobile.model.remote.StarTextLink
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import product.detail.ProductSection
import resources.TranslationKeys

/**
 * Collects the sections of the local cart while it is built (messages, header messages and the
 * product rows) and adds up its totals: the products' total prices, the highest standard shipping
 * cost among them and the sum of their additive shipping costs.
 */
class CartSummaryCalculator(
    private val translationUtils: TranslationFormatter,
    private val staticPageUtils: StaticPageManager,
    private val shoppingCartDao: ShoppingCartDao
) {
    private val messages = mutableListOf<ProductSection>()
    private val headerMessages = mutableListOf<ProductSection>()
    private val products = mutableListOf<ProductSection.Product>()

    fun clearMessages() = messages.clear()

    fun clearHeaderMessages() = headerMessages.clear()

    fun clearProducts() = products.clear()

    fun addMessage(message: ProductSection) {
        messages.add(message)
    }

    fun addHeaderMessage(message: ProductSection) {
        headerMessages.add(message)
    }

    fun messages(): List<ProductSection> = messages.toList()

    fun headerMessages(): List<ProductSection> = headerMessages.toList()

    fun setProducts(newProducts: List<ProductSection.Product>) {
        products.clear()
        products.addAll(newProducts)
    }

    fun products(): List<ProductSection.Product> = products.toList()

    /** The sum of the products' total prices, without shipping. */
    fun cartTotal(): Float = products.sumOf { (it.totalPrice.get()?.price ?: 0f).toDouble() }.toFloat()

    private fun standardShippingCost(): Float =
        products.maxOfOrNull { it.standardShippingCosts }?.takeIf { it >= 0f } ?: -1f

    private fun additionalShippingCost(): Float =
        products.filter { it.additiveShippingCost > 0f }
            .sumOf { (it.additiveShippingCost * it.cartQuantityHandler.getInitialCount()).toDouble() }.toFloat()

    /** The products' total with the standard and additional shipping costs. */
    fun totalCost(): Float = cartTotal() + standardShippingCost().coerceAtLeast(0f) + additionalShippingCost()

    fun getFormattedTotal(): String = translationUtils.formatPrice(totalCost(), staticPageUtils.isStartPagesAvailable)

    fun summaryItem(): ProductSection.ShippingCostSummary {
        val standard = standardShippingCost()
        val additional = additionalShippingCost()
        return ProductSection.ShippingCostSummary(
            mutableListOf(
                ProductSection.ShippingCostsAndCouponReductions(
                    price = standard,
                    currencyString = translationUtils.formatPrice(standard.coerceAtLeast(0f), staticPageUtils.isStartPagesAvailable).fromHtml2(),
                    description = translationUtils.getTranslatedString(TranslationKeys.standardShippingCosts),
                    type = ProductSection.ShippingCostType.STANDARD,
                    isVisible = standard != -1f
                ),
                ProductSection.ShippingCostsAndCouponReductions(
                    price = additional,
                    currencyString = translationUtils.formatPrice(additional, staticPageUtils.isStartPagesAvailable).fromHtml2(),
                    description = translationUtils.getTranslatedString(TranslationKeys.additionalShippingCosts),
                    type = ProductSection.ShippingCostType.ADDITIONAL,
                    isVisible = additional > 0f
                )
            )
        )
    }

    /** The star text below the cart links to the star text page once that page is stored. */
    fun hasFooterMessage(): Boolean = staticPageUtils.isStartPagesAvailable

    fun footerMessage(): ProductSection.StarText = ProductSection.StarText(
        StarTextLink(
            title = translationUtils.getTranslatedString(TranslationKeys.starTextLinkTitle),
            staticPageType = StaticPageType.TYPE_STARTEXT
        ).toStarTextLinkModel()
    )
}
