/*
 * Holds the data for one product variant as a value type: identifiers, stock and checkout flags,
 * selectable options, pricing, labels and delivery details. It has no behaviour of its own, so
 * other code builds it and reads its public properties.
 */
package app.product.model

import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.product.DeliveryModel
import com.velvevex.mobile.model.local.product.PriceModel
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceModel
import com.velvevex.mobile.model.local.product.GardaBexModel
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel
import com.velvevex.mobile.model.remote.EnergyLabel
import jalbebex.JalbeBexModel

/**
 * Only gallery, priceModel and slimProduct have no defaults and must be passed in; every other
 * field falls back to empty, zero, false or a default-constructed model. As a data class, equals,
 * hashCode and copy cover all constructor properties, the private ones included.
 */
data class ProductVariantModel(
    val erpNumber: String = "",
    private val stock: Int = 0,
    val hasStock: Boolean = false,
    private val newStockAvailableSoon: Boolean = false,
    private val supportsDirectJumpToCheckout: Boolean = false,
    val supportsQuickBuy: Boolean = false,
    val options: List<Option> = emptyList(),
    val gallery: ProductGalleryModel,
    private val isDigital: Boolean = false,
    val price: Float = 0f,
    private val maxOrderQuantity: Int = 0,
    private val deposit: Float = 0f,
    val priceModel: PriceModel,
    val energyLabels: List<EnergyLabel> = emptyList(),
    val gardaBexModels: List<GardaBexModel> = emptyList(),
    val slimProduct: SlimProduct,
    val deliveryModel: DeliveryModel = DeliveryModel(),
    val backInStockNotificationEnabled: Boolean = false,
    val ean: String = "",
    private val isBargain: Boolean = false,
    private val isBestseller: Boolean = false,
    val scarcityMessageModel: JalbeBexModel = JalbeBexModel(),
    val productDeliveryServiceModel: ProductDeliveryServiceModel = ProductDeliveryServiceModel(),
)
