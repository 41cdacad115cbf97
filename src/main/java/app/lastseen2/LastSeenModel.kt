/*
 * Represents the entries a last-seen section can show as variants of one sealed type: a star-text
 * link, an HTML teaser, or a full product entry. Code that branches on it with `when` can be
 * checked for covering every variant.
 */
package app.lastseen2

import androidx.databinding.ObservableBoolean
import com.google.android.gms.analytics.ecommerce.Product
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.StepperCountHandler
import com.velvevex.mobile.model.local.product.EnergyLabelModel
import com.velvevex.mobile.model.local.product.PriceModel
import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.local.product.SignetListModel
import com.velvevex.mobile.model.local.product.StarTextLinkModel
import com.velvevex.mobile.model.remote.Ribbon

/**
 * Because the type is sealed, a `when` over it needs no else branch once all three variants are
 * handled.
 */
sealed class LastSeenModel {
    /**
     * Wraps a single StarTextLinkModel unchanged.
     */
    data class StarTextModel(val starTextLinkModel: StarTextLinkModel) : LastSeenModel()
    /**
     * An empty string is used when no HTML is supplied.
     */
    data class StarTextTeaserModel2(val htmlContent: String = "") : LastSeenModel()
    /**
     * signetModels, showMainRibbon, titleMaxLines, slimProduct, isAdultsOnly, cartQuantityHandler
     * and isAvailableOnline have no defaults and must be passed. The var fields and
     * ObservableBoolean flags can change after construction, and copy() reuses the same
     * ObservableBoolean instances.
     */
    data class ProductDetailModel(
        val productId: Long = 0,
        val title: String = "",
        val subTitle: String = "",
        val imageUrl: String = "",
        val ratingModel: RatingModel = RatingModel(),
        val supportsQuickBuy: Boolean = false,
        val isQuickBuyCornerCaseDisregardingVariants: Boolean = false,
        val hasSalesStaggering: Boolean = false,
        val label: String = "",
        val shareUrl: String = "",
        var isEdit: ObservableBoolean = ObservableBoolean(false),
        var isOnShoppingList: ObservableBoolean = ObservableBoolean(false),
        val signetModels: SignetListModel,
        var isPurchasable: Boolean = false,
        var isPriceVisible: Boolean = false,
        var hasEnergyLabels: Boolean = false,
        var energyLabels: List<EnergyLabelModel>? = null,
        var mainRibbon: Ribbon? = null,
        val showMainRibbon: Boolean,
        val priceModel: PriceModel = PriceModel(),
        val hasVariants: Boolean = false,
        val isDigital: Boolean = false,
        val isDealOfTheDay: Boolean = false,
        val titleMaxLines: Int,
        val googleAnalyticsProduct: Product = Product(),
        val slimProduct: SlimProduct,
        val isAdultsOnly: Boolean,
        var cartQuantityHandler: StepperCountHandler,
        val isAvailableOnline: Boolean
    ) : LastSeenModel()
}
