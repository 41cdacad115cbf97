/*
 * Gathers what a product overview displays into one data class: identity, texts, image and share
 * URL, rating, signets, ribbon, price, energy labels, purchase and availability flags, and a cart
 * quantity stepper handler.
 */
package app.product.model

import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.StepperCountHandler
import com.velvevex.mobile.model.local.product.EnergyLabelModel
import com.velvevex.mobile.model.local.product.PriceModel
import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.local.product.SignetListModel
import com.velvevex.mobile.model.remote.Ribbon

/**
 * Only isAdultsOnly and cartQuantityHandler lack defaults, so every construction must pass them.
 * cartQuantityHandler is a var and can be replaced after creation, and copy() passes the current
 * handler along.
 */
data class ProductOverviewBaseModel(
    val productId: Long = 0,
    val title: String = "",
    val subTitle: String = "",
    val imageUrl: String = "",
    val recommendationLabel: String = "",
    val shareUrl: String = "",
    val ratingModel: RatingModel = RatingModel(),
    val slimProduct: SlimProduct = SlimProduct(),
    val isDealOfTheDay: Boolean = false,
    val isOnShoppingList: Boolean = false,
    val signetModels: SignetListModel = SignetListModel(),
    val showMainRibbon: Boolean = false,
    val mainRibbon: Ribbon? = null,

    //price
    val isPriceVisible: Boolean = false,
    val priceModel: PriceModel = PriceModel(),

    val isPurchasable: Boolean = false,

    val energyLabels: List<EnergyLabelModel>? = null,

    val isAdultsOnly: Boolean,
    var cartQuantityHandler: StepperCountHandler,
    val isAvailableOnline: Boolean = false,
)
