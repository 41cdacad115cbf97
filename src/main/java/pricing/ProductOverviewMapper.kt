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
import signet.toSignetListModel
import typography.DefaultTypographyStyles
import typography.TypographyStyles

/**
 * With stock exactly 1, maxOrderQuantity is returned as is; otherwise the smaller of the two. E.g.
 * stock 1 with max 10 gives 10, stock 5 with max 10 gives 5, and stock 0 gives 0.
 */
fun Product.getMaxSelectableQuantity() =
    stock.stockValue.let { amount ->
        maxOrderQuantity.takeIf { amount == 1 } ?: minOf(maxOrderQuantity, amount)
    }


fun Product.mapToProductViewStateModel(hasOnlineShop: Boolean,
                                   isMindshiftRetail: Boolean,
                                   resourceUtils: ResourceHelper,
                                   translationUtils: TranslationFormatter,
                                   shoppingListRepository: ShoppingListViewModel,
                                   energyEfficiencyClick: (String, Long, Boolean, EecType?) -> Unit,
                                   cartQuantityHandler: StepperCountHandler
) = this.apply {
    // Runs on the receiver itself before any field is read, so the model below sees the product as
    // applyStaggering left it.
    ProductMerger.applyStaggering(this, -1)
}.let {
    // bannerText prefers non-blank labelText; failing that it is empty when the product is
    // unavailable for order, else the ribbon title or empty. The ribbon shows only when the
    // product is unavailable for order, outside mindshift retail, and with a mainRibbon set.
    // canBuy also needs new stock not to be coming soon.
    ProductOverviewModel(
        productId                   = it.productId,
        defaultTitle                = it.productLanguageSet.title,
        defaultSubtitle             = it.productLanguageSet.packagingTextOrSubtitle,
        deposit                     = it.getDepositText(translationUtils),
        imageUrl                    = it.mainImage.mediumUrl,
        rating                      = RatingModel(it.rating.ratingStars, it.rating.ratingCount),
        hasAdditionalInfo           = it.hasAdditionalInfo(),
        isQuickBuyVisibleInList     = it.isSupportsQuickBuy,
        showSalesStaggerings        = it.isHasSalesStaggerings,
        containsInWishlist          = ObservableBoolean(shoppingListRepository.containsProductId(it.productId)),
        signetList                  = it.signets.toSignetListModel(resourceUtils),
        shouldShowShare             = !it.preventSelling,
        canBuy                      = it.isPurchasable() && (!it.isNewStockComingSoon()),
        hasVariants                 = it.hasVariants,
        isProductDigital            = it.isDigital,
        hasEnergyLabels             = it.energyLabels.isNotEmpty(),
        energyLabelModels           = it.energyLabels.mapEnergyLabels(
            translationUtils                = translationUtils,
            energyEfficiencyClick           = energyEfficiencyClick,
            labelSize                       = LabelSize.Small,
            productId                       = it.productId,
            hasVariants                     = it.hasVariants

            ),
        shouldShowRibbon            = it.isUnavailableForOrder(hasOnlineShop) && !isMindshiftRetail && it.mainRibbon != null,
        ribbon                      = it.mainRibbon,
        bannerText                  = if (it.productLanguageSet.labelText.isNotBlank())
                                        it.productLanguageSet.labelText
                                      else if(it.isUnavailableForOrder(hasOnlineShop)) "" else it.mainRibbon?.title ?: "",
        price                       = it.buildPriceModel(),
        shareUrl                    = it.shareUrl,
        slimProduct                 = it.toSlimProduct(),
        isProductAgeRestricted      = it.isAdultsOnly,
        cartQuantityHandler         = cartQuantityHandler,
        isAvailableOnline = it.isAvailableOnline,
    )
}

/**
 * A null list maps to null and an empty one to an empty list. The dp defaults are converted to
 * pixels on each call.
 */
fun List<EnergyLabel>?.mapEnergyLabels(translationUtils: TranslationFormatter,
                    energyLabelHeight: Int = 27.dpToPxRounded(),
                    energyLabelWidth: Int = 60.dpToPxRounded(),
                    energyLabelFontStyle: Int = DefaultSizes.defaultEnergyLabelFontStyle,
                    marginTop: Int = 8.dpToPxRounded(),
                    energyEfficiencyClick: ((String, Long, Boolean, EecType?) -> Unit)? = null,
                    labelSize: LabelSize, productId: Long,
                    hasVariants : Boolean = false,
                    hideDescriptionArea: Boolean = false,
                    typography: TypographyStyles = DefaultTypographyStyles(),
) : List<EnergyLabelModel>? {

    return this?.map {
        // Color.parseColor throws IllegalArgumentException on a colorCode it can't parse, and that
        // propagates out of the whole map. Only PAST_2021 labels get a size, and only for a plain
        // class letter A to G; otherwise it is 0.
        EnergyLabelModel(
            energyEfficiencyRange   = it.labelText,
            energyEfficiencyClass   = it.energyEfficiencyClass,
            energyEfficiencyText    = translationUtils.getTranslatedString(PriceStrings.energyLabelText),
            energyLabelUrl          = it.energyLabelUrl,
            dataSheetUrl            = it.dataSheetUrl,
            marginBottom            = marginTop,
            color                   = Color.parseColor(it.colorCode),
            eecLabelHeight          = energyLabelHeight,
            eecLabelHeightWidth     = energyLabelWidth,
            style                   = energyLabelFontStyle,
            typographyStyle         = typography.bodyLarge(),
            clickListener           = energyEfficiencyClick,
            eecLabelSize            =
             if (it.type == EnergyLabelType.PAST_2021)
                 EnergyLabelMapper().getEecLabelSize(it.energyEfficiencyClass, labelSize)
             else
                   0, // labels other than PAST_2021 get no size
            hasDatasheetLinks         = it.hideDatasheetLinks,
            productId                 = productId,
            isPdp = hideDescriptionArea,
            hasVariants = hasVariants
            )

    }
}
