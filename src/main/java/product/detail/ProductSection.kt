/*
 * Defines the closed set of section models that a product list can hold, as a sealed class whose
 * nested data classes each carry one kind of content. Consumers can use an exhaustive when over
 * ProductSection. Product keeps several var fields and ObservableField prices that can change
 * after construction. Message is otherwise immutable but has a body-level visibility flag.
 */
package product.detail

import android.text.Spanned
import android.text.SpannedString
import androidx.databinding.ObservableField
import app.stepper.StaggeredStepperHandler
import com.velvevex.mobile.model.local.product.EnergyLabelModel
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceModel
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceOptionModel
import com.velvevex.mobile.model.local.product.StarTextLinkModel
import com.velvevex.mobile.model.remote.Product.ShippingType
import com.velvevex.mobile.model.remote.StandardShippingCostChangeCondition

sealed class ProductSection {

    /**
     * With no arguments this gives an empty warning, with both colours left at 0.
     */
    data class Message(val text: String = "", val type: MessageType = MessageType.WARNING, val textColor: Int = 0,
                       val backgroundColor: Int = 0, val isVoucherMessage: Boolean = false) : ProductSection() {
        // Declared in the body so it stays out of equals, hashCode and toString.
        var visible: Boolean = false
    }

    data class ShoppingListInCart(val shoppingListInCartState: ShoppingListState) : ProductSection()

    data class StarText(val starTextLinkModel: StarTextLinkModel = StarTextLinkModel()) : ProductSection()

    /**
     * The energy-label fields and the quantity handler are constructor vars, so they count in
     * equals and hashCode, and reassigning them changes both. The shipping cost floats default to
     * -1.0f rather than 0, so a real zero cost stays distinct from an unset default.
     */
    data class Product(
        val productId: Long = 0,
        val erpNumber: String = "",
        val mainErp: String = "",
        val imageUrl: String = "",
        val title: String = "",
        val subTitle: String = "",
        val variantText: String = "",
        val isDigital: Boolean = false,
        val hasSalesStaggering: Boolean = false,
        var hasEnergyLabels: Boolean = false,
        var energyLabels: List<EnergyLabelModel>? = null,
        val standardShippingCosts: Float = -1.0f,
        val standardShippingCostChangeConditions: List<StandardShippingCostChangeCondition> = listOf(),
        val shippingType: ShippingType = ShippingType.STANDARD,
        val absoluteShippingCost: Float = -1.0f,
        val additiveShippingCost: Float = -1.0f,
        val googleAnalyticsProduct: com.google.android.gms.analytics.ecommerce.Product = com.google.android.gms.analytics.ecommerce.Product(),
        var cartQuantityHandler: StaggeredStepperHandler = StaggeredStepperHandler(emptyList()),
        val singlePrice: ObservableField<ShoppingCartPriceModel> = ObservableField(ShoppingCartPriceModel()),
        val totalPrice: ObservableField<ShoppingCartPriceModel> = ObservableField(ShoppingCartPriceModel()),
        val additionalInfo: String = "",
        val atAdditionalInfoTag: String = "",
        val basePriceAndShippingInfo: String = "",
        val hasDiscount: Boolean = false,
        val nearlySoldOut: Boolean = false,
        val isSoldOut: Boolean = false,
        val scarcityHint: Boolean = false,
        val additionalServices: List<ProductDeliveryServiceOptionModel> = listOf(),
        val productDeliveryServiceModel: ProductDeliveryServiceModel = ProductDeliveryServiceModel()
    ) : ProductSection()

    data class EndorsementMessage(val text: String = "") : ProductSection()

    /**
     * The default ArrayList is evaluated on each call, so default-constructed summaries never
     * share one mutable list.
     */
    data class ShippingCostSummary(val shippingCostsAndCouponReductions: MutableList<ShippingCostsAndCouponReductions> = ArrayList()) : ProductSection()

    /**
     * This is not a ProductSection itself; it only describes one row inside a ShippingCostSummary.
     */
    data class ShippingCostsAndCouponReductions(
        val price: Float = -1.0f,
        val currencyString: Spanned = SpannedString(""),
        val description: String = "",
        val type: ShippingCostType = ShippingCostType.NONE,
        val isVisible: Boolean = false
    )

    /**
     * NONE is the default type of a row built without arguments.
     */
    enum class ShippingCostType {
        NONE, STANDARD, ADDITIONAL, REDUCTION
    }

    enum class CartState {
        SINGLE, MULTIPLE, EMPTY
    }

    enum class MessageType {
        WARNING, SUCCESS, ERROR
    }

}
