/*
 * Converts remote container items into LastSeenModel view states. toLastSeenViewStates dispatches
 * each item by its runtime type. Products go through toLastSeenProductState, which combines
 * product data with the current cart quantity, shopping-list membership and the shop flags.
 * Star-text items become thin wrappers. The cart is read, and isOnShoppingList is invoked, while
 * mapping runs, so each model holds the values from that moment.
 */
package app.mapper

import androidx.databinding.ObservableBoolean
import app.animation.ProductMerger
import app.animation.ResourceHelper
import app.cart2.CartController
import app.device.hasAdditionalInfo
import app.device.isNewStockComingSoon
import app.device.isPurchasable
import app.device.isUnavailableForOrder
import app.device.toSlimProduct
import app.lastseen2.LastSeenModel
import products.ProductFactory
import app.signet.toSignetListModel
import app.spannable.toStarTextLinkModel
import app.stepper.StaggeredStepperHandler
import app.translation.TranslationFormatter
import app.ui.helpers.isNotNullOrEmpty
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.StarText
import com.velvevex.mobile.model.remote.StarTextLink
import pricing.LabelSize
import pricing.getMaxSelectableQuantity
import pricing.mapEnergyLabels
import pricing.createPriceModel

fun Product.toLastSeenProductState(
    hasOnlineShop: Boolean,
    isMindshiftRetail: Boolean,
    resourceUtils: ResourceHelper,
    translationUtils: TranslationFormatter,
    energyEfficiencyClick: (name: String, erpNumber: Long, hasVariants: Boolean, eecGroupModel: EecType) -> Unit,
    isOnShoppingList: Long.() -> Boolean,
    cartRepository: CartController,
): LastSeenModel.ProductDetailModel {
    val product = this
    // This call runs before any product field is read, so the staggerings, quantities and prices
    // read below reflect any change it makes to the product.
    ProductMerger.applyStaggering(product, -1)

    val packingValue = product.productLanguageSet.packagingTextOrSubtitle
    val ratingCount = product.rating.ratingCount
    val priceModel = createPriceModel(product)
    // This flag drives both the label fallback and whether the main ribbon is shown.
    val isBtnDisabled = product.isUnavailableForOrder(hasOnlineShop)
    val salesStaggerings = product.salesStaggerings
    val maxQuantity = product.getMaxSelectableQuantity()
    // A product that is not in the cart starts the stepper at quantity 0.
    val quantity = cartRepository.lookup(product.erpNumber) ?: 0
    // The stepper begins at the current cart quantity, bounded by the sales staggerings and the
    // maximum selectable quantity.
    val staggeredStepperHandler = StaggeredStepperHandler(salesStaggerings, quantity, maxQuantity)
    // The energy-label callback is wrapped so that it fires only when the label type is non-null.
    // The main ribbon is shown only for a disabled product that has a ribbon, and only when
    // isMindshiftRetail is false.
    return LastSeenModel.ProductDetailModel(
        productId = product.productId,
        title = product.productLanguageSet.title,
        subTitle = packingValue,
        imageUrl = product.mainImage.mediumUrl,
        ratingModel = RatingModel(
            ratingStars = product.rating.ratingStars,
            ratingCount = ratingCount
        ),
        supportsQuickBuy = product.isSupportsQuickBuy,
        isQuickBuyCornerCaseDisregardingVariants = product.hasAdditionalInfo(),
        hasSalesStaggering = product.isHasSalesStaggerings,
        label = product.productLanguageSet.labelText.ifBlank {
            // When the label text is blank, a disabled product gets an empty label. Otherwise it
            // gets the main ribbon's title, or an empty string if there is no ribbon.
            if (isBtnDisabled) "" else product.mainRibbon?.title.orEmpty()
        },
        shareUrl = product.shareUrl,
        isEdit = ObservableBoolean(false),
        isOnShoppingList = ObservableBoolean(isOnShoppingList(product.productId)),
        signetModels = product.signets.toSignetListModel(resourceUtils),
        isPurchasable = product.isPurchasable() && !product.isNewStockComingSoon(),
        isPriceVisible = !product.preventSelling,
        hasEnergyLabels = product.energyLabels.isNotEmpty(),
        energyLabels = product.energyLabels.mapEnergyLabels(
            translationUtils,
            energyEfficiencyClick = { url, id, variants, type -> type?.let { energyEfficiencyClick(url, id, variants, it) } },
            labelSize = LabelSize.Small,
            productId = product.productId,
            hasVariants = product.hasVariants,
        ),
        mainRibbon = product.mainRibbon,
        showMainRibbon = isBtnDisabled &&
            !isMindshiftRetail &&
            product.mainRibbon != null,
        priceModel = priceModel,
        hasVariants = product.hasVariants,
        isDigital = product.isDigital,
        isDealOfTheDay = product.isDealOfTheDay,
        titleMaxLines = if (priceModel.strokePrice.isNotNullOrEmpty() && (ratingCount > 0 || product.productLanguageSet.packagingTextOrSubtitle.isNotNullOrEmpty())) {
            // The title gets 2 lines when a stroke price is present and either a positive rating
            // count or packaging text also needs space. Example: a stroke price with ratingCount 5
            // gives 2 lines, while no stroke price gives 3.
            2
        } else {
            3
        },
        googleAnalyticsProduct = ProductFactory.createProduct(product, 0, 0, product.erpNumber),
        slimProduct = product.toSlimProduct(),
        isAdultsOnly = product.isAdultsOnly,
        cartQuantityHandler = staggeredStepperHandler,
        isAvailableOnline = product.isAvailableOnline
    )
}

fun StarTextLink.toStarTextLinkState(): LastSeenModel.StarTextModel = LastSeenModel.StarTextModel(
    toStarTextLinkModel()
)

fun StarText.toStarTextState(): LastSeenModel.StarTextTeaserModel2 =
    LastSeenModel.StarTextTeaserModel2(htmlContent)

/**
 * Each item is mapped in iteration order to exactly one state. Product, StarText and StarTextLink
 * are the only accepted types.
 */
fun Collection<ContainerItem>.toLastSeenViewStates(
    translationUtils: TranslationFormatter,
    resourceUtils: ResourceHelper,
    hasOnlineShop: Boolean,
    isMindshiftRetail: Boolean,
    energyEfficiencyClick: (name: String, erpNumber: Long, hasVariants: Boolean, eecGroupModel: EecType) -> Unit,
    cartRepository: CartController,
    isOnShoppingList: Long.() -> Boolean,
): List<LastSeenModel> = map { item ->
    when (item) {
        is Product -> item.toLastSeenProductState(
            hasOnlineShop,
            isMindshiftRetail,
            resourceUtils,
            translationUtils,
            energyEfficiencyClick,
            isOnShoppingList,
            cartRepository,
        )

        is StarText -> item.toStarTextState()
        is StarTextLink -> item.toStarTextLinkState()
        else -> {
            // Any other item type throws IllegalStateException. This aborts the whole list mapping
            // rather than skipping the item.
            error("Unsupported Container-Item-Type.")
        }
    }
}
