package app.mapper.recommendation

import androidx.databinding.j_2
import app.animation.ResourceHelper
import app.device.isPurchasable
import app.device.toSlimProduct
import app.tracking.selectErpNumber
import app.translation.TranslationFormatter
import com.velvevex.mobile.model.local.ProductRecommendation
import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.ProductRecommendationType
import pricing.LabelSize
import pricing.mapEnergyLabels
import pricing.toPriceModel
import shoppinglist2.ShoppingListViewModel
import signets.toSignetListModel

/**
 * Maps a remote Product to a ProductRecommendation, using the shopping list to set the favourite
 * flag.
 */
class ProductRecommendationMapper(
    private val resourceUtils: ResourceHelper,
    private val translationUtils: TranslationFormatter,
    private val shoppingListRepository: ShoppingListViewModel,
) {
    fun toProductRecommendation(
        product: Product,
        type: ProductRecommendationType,
    ): ProductRecommendation {
        return ProductRecommendation(
            productViewModelType = type,
            productId = product.productId,
            title = product.productLanguageSet.title,
            subtitle = product.productLanguageSet.subtitle,
            mainImage = product.mainImage.mediumUrl,
            rating = RatingModel(product.rating.ratingStars, product.rating.ratingCount),
            isFavourite = j_2(
                shoppingListRepository.containsProductId(product.productId)
            ),
            priceModel = product.toPriceModel(),
            hasVariants = product.hasVariants,
            isPurchasable = product.isPurchasable,
            canBeSold = !product.preventSelling,
            showAddToCart = product.isDigital,
            energyLabels = product.energyLabels
                .mapEnergyLabels(
                    translationUtils,
                    resId = product.productId,
                    isBundled = product.hasVariants,
                    energySize = LabelSize.Small
                ),
            reduction = product.isHasSalesStaggerings,
            signet = product.signets.toSignetListModel(
                resourceUtils
            ),
            offerLabel = product.productLanguageSet.labelText.ifBlank {
                (product.mainRibbon?.title ?: "")
            },
            shareUrl = product.shareUrl,
            brandName = product.brand.brandName,
            campaignTitle = product.primaryCampaign.campaignLanguageSet.title,
            erpNumber = product.selectErpNumber(),
            slimProduct = product.toSlimProduct(),
            isAvailableOnline = product.isAvailableOnline
        )
    }
}
