/*
 * Derives the cart screen's shipping options, shipping link and order total, and keeps its message
 * and notice lists. Both shipping costs are recomputed from shippingProducts and the DAO's cart
 * price on every read of shippingOptions, totalCost or formattedTotal, so the product list must be
 * filled before reading them. A cost of -1F means unspecified: options mark it unavailable and the
 * total counts it as zero.
 */
package app.cart3

import app.cartsection.ShoppingCartSection
import app.dao.ShoppingCartDao
import app.logging.Logger
import app.spannable.StarTextLinkMapper
import app.staticpages2.StaticPageManager
import app.texts.TranslationKeys
import app.translation.TranslationFormatter
import app.ui.helpers.StringUtils
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.StarTextLink
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import pricing.getPriceMarker

class ShoppingCartViewModel(
    private val translationUtils: TranslationFormatter,
    private val staticPageUtils: StaticPageManager,
    private val shoppingCartDao: ShoppingCartDao
) {
    val messages: MutableList<ShoppingCartSection.Message> = ArrayList()
    val notices: MutableList<ShoppingCartSection.Notice> = ArrayList()
    /**
     * Input for both shipping cost calculations; replaced or cleared by callers and never filled
     * here.
     */
    var shippingProducts: MutableList<ShoppingCartSection.ProductState> = ArrayList()

    /**
     * Rebuilt on every read so it reflects the current products and cart price; the initial value
     * is never returned.
     */
    var shippingOptions: ShoppingCartSection.ShippingOptions = ShoppingCartSection.ShippingOptions()
        get() = buildShippingOptions()
        private set

    /**
     * Like shippingOptions, rebuilt on every read.
     */
    var shippingLink: ShoppingCartSection.ShippingLink = ShoppingCartSection.ShippingLink()
        get() = buildShippingLink()
        private set

    private fun buildShippingOptions(): ShoppingCartSection.ShippingOptions {
        val showPriceInDollars = staticPageUtils.isStartPagesAvailable()

        val standardCosts = standardShippingCost()
        val additionalCosts = additionalShippingCost()
        val standardShippingLabel = translationUtils.getTranslatedString(TranslationKeys.standardShippingLabel)
        // isCostAvailable is false when the calculation returned the -1F sentinel; the formatted
        // price is still built from that value.
        val standardShipping = ShoppingCartSection.ShippingOption(
            standardCosts,
            StringUtils.fromHtml(translationUtils.formatPrice(standardCosts, showPriceInDollars)),
            standardShippingLabel,
            ShoppingCartSection.ShippingOptionType.STANDARD,
            isCostAvailable = standardCosts != -1F)
        val additionalShippingLabel = translationUtils.getTranslatedString(TranslationKeys.additionalShippingLabel)
        val additionalShipping = ShoppingCartSection.ShippingOption(
            additionalCosts,
            StringUtils.fromHtml(translationUtils.formatPrice(additionalCosts, showPriceInDollars)),
            additionalShippingLabel,
            ShoppingCartSection.ShippingOptionType.ADDITIONAL,
            isCostAvailable = additionalCosts != -1F
        )

        return ShoppingCartSection.ShippingOptions(listOf(standardShipping, additionalShipping))
    }

    /**
     * Builds a STARTEXT-type link titled with the translated starTextLinkTitle and maps it to the
     * section's link model.
     */
    private fun buildShippingLink(): ShoppingCartSection.ShippingLink {
        val starTextLink = StarTextLink(
            type = StaticPageType.TYPE_STARTEXT,
            showLinkTitle = translationUtils.getTranslatedString(TranslationKeys.starTextLinkTitle))

        return ShoppingCartSection.ShippingLink(StarTextLinkMapper.toStarTextLinkModel(starTextLink))
    }

    /**
     * Additional shipping costs are summed over all products: absolute costs are added as they are, additive
     * costs are calculated like "Units * shipping price".
     */
    private fun additionalShippingCost(): Float {
        var additionalShipping = 0F
        for (product in shippingProducts) {
            when (product.shippingType) {
                Product.ShippingType.ABSOLUTE -> additionalShipping += product.absoluteShippingCost
                // For example, an ABSOLUTE product costing 2.5 plus an ADDITIVE product at 1.0
                // with quantity 3 gives 5.5.
                Product.ShippingType.ADDITIVE -> additionalShipping += product.additiveShippingCost * product.cartQuantityHandler.quantity
                else -> Logger.instance.i("ShippingType ${product.shippingType} does not count on additional shipping costs.")
            }
        }
        // A sum of zero or less, including an empty product list, becomes -1F.
        return additionalShipping.takeIf { it > 0 } ?: -1F // Unspecified
    }

    /**
     * Standard shipping costs are the highest standard costs of the products, replaced by the new costs of every
     * change condition whose required cart value is exceeded.
     */
    private fun standardShippingCost(): Float {
        val standardShippingCostsAvailable = shippingProducts.filter {
            it.standardShippingCosts != -1F
        }
        // Highest cost among products with a known standard cost; null when none has one.
        var standardShippingCosts = standardShippingCostsAvailable.maxByOrNull {
            it.standardShippingCosts
        }?.standardShippingCosts
        val cartPrice = shoppingCartDao.cartPrice
        // Only the first product with a non-empty condition list supplies conditions; the other
        // products' lists are ignored.
        val conditions = shippingProducts.firstOrNull {
            !it.standardShippingCostChangeConditions.isNullOrEmpty()
        }
        conditions?.standardShippingCostChangeConditions?.forEach {
            // Strict comparison, and conditions run in list order, so the last exceeded one wins:
            // with max 4.99, cart price 60 and conditions (50 → 0), (100 → 2), the result is 0. A
            // condition can set a cost even when no product had one.
            if (cartPrice > it.requiredTotalShoppingCartValue) {
                standardShippingCosts = it.newStandardShippingCost
            }
        }
        return standardShippingCosts ?: -1F // Unspecified
    }

    /**
     * Replaces any existing notices, so this leaves exactly one.
     */
    fun setNotice(notice: ShoppingCartSection.Notice) {
        notices.clear()
        notices.add(notice)
    }

    /**
     * Skips a message already present by equality; new ones go to the front, newest first.
     */
    fun addMessage(message: ShoppingCartSection.Message) {
        if (!messages.contains(message)) {
            messages.add(0, message)
        }
    }

    fun clearNotices() {
        notices.clear()
    }

    fun clearShippingProducts() {
        shippingProducts.clear()
    }

    /**
     * Adds both shipping costs to the cart price, counting -1F as zero: cart price 20, no standard
     * cost and additional 5.5 give 25.5.
     */
    fun totalCost(): Float {
        val standardShippingCost = standardShippingCost()
        val additionalShippingCost = additionalShippingCost()
        return (shoppingCartDao.cartPrice +
                (if (standardShippingCost != -1F) standardShippingCost else 0F) +
                (if (additionalShippingCost != -1F) additionalShippingCost else 0F))
    }

    /**
     * Drops every message whose isVisible is false.
     */
    fun removeDismissedMessages() {
        if (messages.isNotEmpty()) {
            if (messages.all { it != null }) {
                messages.removeAll { !it.isVisible }
            }
        }
    }

    /**
     * Formats totalCost(), passing whether the price marker from getPriceMarker(false, false) is
     * non-empty.
     */
    val formattedTotal: String
        get() = translationUtils.formatPrice(totalCost(), getPriceMarker(false, false).length > 0)

    /**
     * True when the page manager returns a page for the STARTEXT type.
     */
    fun hasShippingStaticPage() = staticPageUtils.getPage(StaticPageType.TYPE_STARTEXT.value, false) != null
}
