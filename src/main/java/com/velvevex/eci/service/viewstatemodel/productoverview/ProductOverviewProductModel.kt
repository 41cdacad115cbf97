/*
 * Holds the data for one product tile in a product overview list, covering display, rating, price,
 * energy label, ribbon, ad tag, sponsored impression and cart quantity fields. It has no behaviour
 * of its own: it passes the campaign title, background colour and anchor id up to
 * ProductOverviewModel, with a fixed first argument of 0.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

import androidx.databinding.ObservableBoolean
import app.stepper.StaggeredStepperHandler
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.product.AdTagModel
import com.velvevex.mobile.model.local.product.EnergyLabelModel
import com.velvevex.mobile.model.local.product.PriceModel
import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.local.product.SignetListModel
import com.velvevex.mobile.model.remote.Ribbon

/**
 * Only isPurchasable can be reassigned after construction. isOnShoppingList is an
 * ObservableBoolean, so bound views follow its changes. The default cartQuantityHandler starts
 * with an empty list. The superclass receives 0, the same value SectionTitleAnchorModel passes.
 */
class ProductOverviewProductModel(
    val productId: Long,
    val title: String,
    val subTitle: String,
    val imageUrl: String,
    val ratingModel: RatingModel,
    val hasSalesStaggering: Boolean,
    val label: String,
    val shareUrl: String,
    val isOnShoppingList: ObservableBoolean,
    val signetModels: SignetListModel,
    var isPurchasable: Boolean,
    val isPriceVisible: Boolean,
    val hasEnergyLabels: Boolean,
    val energyLabels: List<EnergyLabelModel>?,
    val mainRibbon: Ribbon?,
    val showMainRibbon: Boolean,
    val priceModel: PriceModel,
    val isDealOfTheDay: Boolean,
    val adTagModel: AdTagModel,
    campaignShortTitle: String = "",
    backgroundColor: Int = 0,
    val titleMaxLines: Int,
    val slimProduct: SlimProduct,
    val sponsoredImpressionId: String,
    val sponsoredImpressionPayload: String,
    anchorId: String = "",
    val isAdultsOnly: Boolean,
    val cartQuantityHandler: StaggeredStepperHandler = StaggeredStepperHandler(emptyList()),
    val isAvailableOnline: Boolean,
) : ProductOverviewModel(0, campaignShortTitle, backgroundColor, anchorId)
