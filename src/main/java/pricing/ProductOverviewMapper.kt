/*
 * Converts a remote Product into the ProductOverviewModel that overview screens bind to. It first
 * runs ProductMerger.applyStaggering on the product. It then fills each model property from
 * product fields, device helper extensions and the passed shopping-list and translation helpers.
 * The click callback and cart stepper handler pass straight into the model. Energy labels are
 * mapped at the small label size.
 */
package pricing

import android.graphics.Color
import androidx.databinding.ObservableBoolean
import app.animation.ProductMerger
import app.animation.ResourceHelper
import app.device.getDepositText
import app.device.hasAdditionalInfo
import app.device.isNewStockComingSoon
import app.device.isPurchasable
import app.device.isUnavailableForOrder
import app.device.toSlimProduct
import app.translation.TranslationFormatter
import app.ui.helpers.dpToPxRounded
import com.velvevex.mobile.model.local.StepperCountHandler
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.EnergyLabelModel
import com.velvevex.mobile.model.local.product.ProductOverviewModel
import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.remote.EnergyLabel
import com.velvevex.mobile.model.remote.EnergyLabelType
import com.velvevex.mobile.model.remote.Product
import resources.DefaultSizes
import resources.PriceStrings
import shoppinglist2.ShoppingListViewModel
import app.signet.toSignetListModel
import typography.DefaultTypographyStyles
import typography.TypographyStyles



/**
 * The shopping-list flag is read from the repository once, at mapping time, and wrapped in an
 * ObservableBoolean so it can change later; hasOnlineShop and isMindshiftRetail only steer the
 * ribbon and label choices.
 */
fun Product.mapToProductViewStateModel(hasOnlineShop: Boolean,
                                   isMindshiftRetail: Boolean,
                                   resourceUtils: ResourceHelper,
                                   translationUtils: TranslationFormatter,
                                   shoppingListRepository: ShoppingListViewModel,
                                   energyEfficiencyClick: (String, Long, Boolean, EecType?) -> Unit,
                                   cartQuantityHandler: StepperCountHandler
) = this.apply {
    // Runs on the receiver before any field is read, so anything it changes on the product shows
    // up in the mapped values; apply hands the same product on to let.
    ProductMerger.applyStaggering(this, -1)
}.let {
    // The label is the product's own label text when that is not blank. Otherwise it is empty for
    // a product unavailable for order, or else the main ribbon's title, or empty when there is no
    // ribbon. The ribbon shows only when the product is unavailable for order, the store is not
    // mindshift retail and a ribbon exists. For example, an orderable product with blank label
    // text and a ribbon titled X gets label X, while showMainRibbon stays false.
    ProductOverviewModel(
        productId                   = it.productId,
        title                       = it.productLanguageSet.title,
        subTitle                    = it.productLanguageSet.packagingTextOrSubtitle,
        shippingInfo                = it.getDepositText(translationUtils),
        imageUrl                    = it.mainImage.mediumUrl,
        ratingModel                 = RatingModel(it.rating.ratingStars, it.rating.ratingCount),
        isQuickBuyCornerCaseDisregardingVariants           = it.hasAdditionalInfo(),
        supportsQuickBuy            = it.isSupportsQuickBuy,
        hasSalesStaggering          = it.isHasSalesStaggerings,
        isOnShoppingList            = ObservableBoolean(shoppingListRepository.containsProductId(it.productId)),
        signetModels                = it.signets.toSignetListModel(resourceUtils),
        isPriceVisible              = !it.preventSelling,
        isPurchasable               = it.isPurchasable() && (!it.isNewStockComingSoon()),
        hasVariants                 = it.hasVariants,
        isDigital                   = it.isDigital,
        hasEnergyLabels             = it.energyLabels.isNotEmpty(),
        energyLabels                = it.energyLabels.mapEnergyLabels(
            translationUtils                = translationUtils,
            energyEfficiencyClick           = energyEfficiencyClick,
            labelSize                       = LabelSize.Small,
            productId                       = it.productId,
            hasVariants                     = it.hasVariants

            ),
        showMainRibbon              = it.isUnavailableForOrder(hasOnlineShop) && !isMindshiftRetail && it.mainRibbon != null,
        mainRibbon                  = it.mainRibbon,
        label                       = if (it.productLanguageSet.labelText.isNotBlank())
                                        it.productLanguageSet.labelText
                                      else if(it.isUnavailableForOrder(hasOnlineShop)) "" else it.mainRibbon?.title ?: "",
        priceModel                  = createPriceModel(it),
        shareUrl                    = it.shareUrl,
        slimProduct                 = it.toSlimProduct(),
        isAdultsOnly                = it.isAdultsOnly,
        cartQuantityHandler         = cartQuantityHandler,
        isAvailableOnline           = it.isAvailableOnline,
    )
}
