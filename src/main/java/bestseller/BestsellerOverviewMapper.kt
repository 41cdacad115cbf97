/*
 * Builds the view state for bestseller overview entries from remote products, one entry per
 * product. The single-product mapper reads price, stock, rating, labels and energy labels from the
 * product. It asks the cart controller how many units are already in the cart, and uses that to
 * seed a stepper that is bounded by the product's staggerings and maximum selectable quantity. It
 * also asks the shopping list view model whether the product is listed. The collection mapper
 * applies the single mapper to each product with the same arguments.
 */
package bestseller

import app.animation.ProductMerger
import app.animation.ResourceHelper
import app.cart2.CartController
import app.device.isNewStockComingSoon
import app.device.isPurchasable
import app.device.isUnavailableForOrder
import app.device.toSlimProduct
import app.product.model.ProductOverviewBaseModel
import app.signet.toSignetListModel
import app.stepper.StaggeredStepperHandler
import app.translation.TranslationFormatter
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.remote.Product
import pricing.LabelSize
import pricing.createPriceModel
import pricing.getMaxSelectableQuantity
import pricing.mapEnergyLabels
import shoppinglist2.ShoppingListViewModel

/**
 * Maps a product to the view state of a bestseller overview entry.
 */
fun Product.mapToBestsellerOverviewProductViewStateModel(
    hasOnlineShop: Boolean,
    isMindshiftRetail: Boolean,
    translationUtils: TranslationFormatter,
    resourceUtils: ResourceHelper,
    shoppingListRepository: ShoppingListViewModel,
    energyEfficiencyClick: (String, Long, Boolean, EecType) -> Unit,
    isPurchaseable: Boolean,
    cartRepository: CartController,
): ProductOverviewBaseModel {
    // Runs before any product field is read below, so the mapping sees the product as this call
    // leaves it.
    ProductMerger.applyStaggering(this, -1)
    val subtitle = productLanguageSet.packagingTextOrSubtitle
    val ratingCount = rating.ratingCount
    val priceViewState = createPriceModel(this)
    val unavailableForOrder = isUnavailableForOrder(hasOnlineShop)
    val staggerings = salesStaggerings
    val maxStock = getMaxSelectableQuantity()
    // Null when the product is not in the cart; the stepper then starts at 0 units.
    val cartStock = cartRepository.lookup(erpNumber)

    val stepperHandler = StaggeredStepperHandler(
        staggerings,
        cartStock ?: 0,
        maxStock
    )
    var labelText = productLanguageSet.labelText
    // A blank label falls back to the main ribbon title, but only for orderable products. For
    // example, an empty label with ribbon title "Top" gives "Top" when orderable and "" when not,
    // and a missing ribbon gives "".
    if (labelText.isBlank()) {
        labelText = if (!unavailableForOrder) mainRibbon?.title ?: "" else ""
    }
    // `showMainRibbon` needs `unavailableForOrder`, while the label fallback above needs the
    // opposite. So the ribbon title appears either as a shown ribbon or as the label, never both.
    val slimProduct = toSlimProduct()

    return ProductOverviewBaseModel(
        productId = productId,
        title = productLanguageSet.title,
        subTitle = subtitle,
        imageUrl = mainImage.mediumUrl,
        recommendationLabel = labelText,
        shareUrl = shareUrl,
        ratingModel = RatingModel(rating.ratingStars, ratingCount),
        slimProduct = slimProduct,
        isDealOfTheDay = isDealOfTheDay,
        isOnShoppingList = shoppingListRepository.containsProductId(productId),
        signetModels = signets.toSignetListModel(resourceUtils),
        showMainRibbon = mainRibbon != null && unavailableForOrder && !isMindshiftRetail,
        mainRibbon = mainRibbon,
        isPriceVisible = !preventSelling,
        priceModel = priceViewState,
        isPurchasable = isPurchaseable && isPurchasable() && !isNewStockComingSoon(),
        energyLabels = energyLabels.mapEnergyLabels(
            translationUtils,
            marginTop = 0,
            energyEfficiencyClick = { url, id, variants, type -> type?.let { energyEfficiencyClick(url, id, variants, it) } },
            labelSize = LabelSize.Small,
            productId = productId,
            hasVariants = hasVariants,
        ),
        isAdultsOnly = isAdultsOnly,
        cartQuantityHandler = stepperHandler
    )
}

/**
 * Keeps the collection's iteration order. Each product does its own cart and shopping-list lookup.
 */
fun Collection<Product>.mapToBestsellerOverviewViewStateModel(
    hasOnlineShop: Boolean,
    isMindshiftRetail: Boolean,
    translationUtils: TranslationFormatter,
    resourceUtils: ResourceHelper,
    shoppingListRepository: ShoppingListViewModel,
    energyEfficiencyClick: (String, Long, Boolean, EecType) -> Unit,
    isPurchaseable: Boolean,
    cartRepository: CartController,
): List<ProductOverviewBaseModel> =
    map {
        it.mapToBestsellerOverviewProductViewStateModel(
            hasOnlineShop,
            isMindshiftRetail, translationUtils, resourceUtils, shoppingListRepository, energyEfficiencyClick, isPurchaseable, cartRepository
        )
    }
