/*
 * Turns a remote Product into the local ProductRecommendation shown in recommendation lists. Plain
 * fields are copied across, while prices, energy labels, signets, the tracking number and the slim
 * product come from helper functions. Apart from the product itself, the only state read is the
 * shopping list, which is queried once per call.
 */
package app.mapper.recommendation

import androidx.databinding.ObservableBoolean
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
import pricing.createPriceModel
import shoppinglist2.ShoppingListViewModel
import app.signet.toSignetListModel

/**
 * Holds the helpers that the mapping needs besides the product; it keeps no state of its own
 * between calls.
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
            type = type,
            productId = product.productId,
            title = product.productLanguageSet.title,
            subtitle = product.productLanguageSet.subtitle,
            imageUrl = product.mainImage.mediumUrl,
            ratingModel = RatingModel(product.rating.ratingStars, product.rating.ratingCount),
            isOnShoppingList = ObservableBoolean(
                shoppingListRepository.containsProductId(product.productId)
            ),
            priceModel = createPriceModel(product),
            hasVariants = product.hasVariants,
            addToCartSupport = product.isPurchasable(),
            isPriceVisible = !product.preventSelling,
            isDigital = product.isDigital,
            energyLabels = product.energyLabels
                .mapEnergyLabels(
                    translationUtils,
                    productId = product.productId,
                    hasVariants = product.hasVariants,
                    labelSize = LabelSize.Small
                ),
            hasSalesStaggerings = product.isHasSalesStaggerings,
            signetListModel = product.signets.toSignetListModel(
                resourceUtils
            ),
            label = product.productLanguageSet.labelText.ifBlank {
                (product.mainRibbon?.title ?: "")
            },
            shareUrl = product.shareUrl,
            brandName = product.brand.brandName,
            primaryCategoryName = product.primaryCampaign.campaignLanguageSet.title,
            trackingErp = product.selectErpNumber(),
            slimProduct = product.toSlimProduct(),
            isAvailableOnline = product.isAvailableOnline
        )
    }
}
