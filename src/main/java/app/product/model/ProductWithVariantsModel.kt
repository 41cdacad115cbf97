/*
 * Groups the data a product's variants share, such as title, brand, price, gallery and dimensions,
 * with the list of its ProductVariantModel entries.
 */
package app.product.model

import androidx.databinding.ObservableField
import com.velvevex.mobile.model.local.product.DeliveryModel
import com.velvevex.mobile.model.local.product.PriceModel
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel
import com.velvevex.mobile.model.remote.Product

/**
 * gallery is an ObservableField so data-bound views are notified when the gallery is set; the var
 * fields can be reassigned after construction, which changes equals and hashCode.
 */
data class ProductWithVariantsModel(
    val mainErpNumber: String = "",
    val productId: Long = 0L,
    val gallery: ObservableField<ProductGalleryModel> = ObservableField(),
    val title: String = "",
    val variants: List<ProductVariantModel> = emptyList(),
    var priceModel: PriceModel = PriceModel(),
    val dimensions: List<Dimension> = ArrayList(),
    val isAlmostSold: Boolean = false,
    val primaryCampaignTitle: String = "",
    val brandName: String = "",
    val deliveryModel: DeliveryModel = DeliveryModel(),
    var product: Product? = null,
    var recommendationsDataPath: String = "",
    var recommendationsDetailDataPath: String = "",
)
