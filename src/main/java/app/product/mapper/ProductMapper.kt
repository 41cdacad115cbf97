/*
 * Turns a remote Product and its ProductVariants into the models behind a product detail view, and
 * turns a ProductWithVariantsModel into an analytics ecommerce product. toProductDetailModel is
 * the entry point. It builds the variant list through createVariantModels and builds one Dimension
 * for each product choice. createVariantModels either wraps the product itself as a single variant
 * or maps each remote variant through toVariantModel. The per-variant helpers find options,
 * delivery services and prices by matching ERP numbers against the product's variant list.
 * Availability and selection flags are wrapped in observables so the view can change them after
 * the models are built.
 */
package app.product.mapper

import app.abtest.PriceFormat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import appsupport.isSpain
import app.product.cart.toModels
import com.velvevex.mobile.model.local.product.DeliveryModel
import com.velvevex.mobile.model.local.product.PriceModel
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceModel
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceOptionModel
import com.velvevex.mobile.model.local.product.GardaBexModel
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.product.ProductOption
import com.velvevex.mobile.model.remote.product.ProductVariant
import app.device.hasAvailableStock
import app.device.hasVariantStock
import app.device.isAvailableWithSavings
import app.device.toSlimProduct
import app.device.withVariant
import jalbebex.JalbeBexModel
import jalbebex.JalbeBexModelMapper
import app.product.model.Dimension
import app.product.model.Option
import app.product.model.ProductVariantModel
import app.product.model.ProductWithVariantsModel
import pricing.createPriceModel
import app.resource.ids.TranslationKeys
import app.device.toVariantSlimProduct
import app.tracking.sanitizeUrlPath
import app.translation.TranslationFormatter
import com.google.android.gms.analytics.ecommerce.Product as AnalyticsProduct

/**
 * A singleton function object used as the joinToString transform, so each option adds only its
 * text to the analytics variant string.
 */
private object OptionTextFunction : (Option) -> CharSequence {
    override fun invoke(option: Option) = option.text
}

// An option is available / notifiable if any variant carrying it is.
private fun Product.createOptionModels(
    options: List<ProductOption>,
): List<Option> {
    // Variants are matched by optionId for each option, so the cost grows with options times
    // variants. Example: option 7 sits on variant A with stock 0 and variant B with stock 3, so
    // hasStock is true.
    return options.map { option ->
        val variantWithOption = productVariants.filter { variant ->
            variant.productOptions.any { it.optionId == option.optionId }
        }

        // A variant whose stock is null counts as 0, so it can never make the option available on
        // its own.
        val isOptionAvailable = variantWithOption.any { (it.stock?.stockValue ?: 0) > 0 }
        val isNotificationEnabled = variantWithOption.any { it.backInStockNotificationEnabled }

        // These options carry availability flags but no thumbnail or selection state, unlike the
        // dimension options built in toProductDetailModel.
        Option(
            optionId = option.optionId,
            text = option.productOptionLanguageSet.text,
            hasStock = ObservableBoolean(isOptionAvailable),
            backInStockNotificationEnabled = ObservableBoolean(isNotificationEnabled)
        )
    }
}

private fun Product.createVariantModels(
    translationUtils: TranslationFormatter,
    countryCode: String,
    jalbeBexModelFactory: JalbeBexModelMapper,
    deliveryRestrictionClickListener: (DeliveryModel) -> Unit,
    deliveryHintClickListener: (DeliveryModel) -> Unit,
    priceFormat: PriceFormat,
    shouldShowAdditionalServices: Boolean,
): List<ProductVariantModel> {
    // Digital products and staggered single products give exactly one model, built from the
    // product's own fields. That model has no options, delivery model or delivery services.
    return if (isDigital || isStaggeredSingleProduct()) {
        listOf(toProductModel(priceFormat))
    } else {
        // Otherwise there is one model per remote variant, in list order. An empty variant list
        // gives an empty list.
        productVariants.map { variant ->
            variant.toVariantModel(
                this,
                translationUtils,
                countryCode,
                jalbeBexModelFactory,
                deliveryRestrictionClickListener,
                deliveryHintClickListener,
                priceFormat,
                shouldShowAdditionalServices
            )
        }
    }
}

/**
 * True only when the product has no variants and does have sales staggerings.
 */
private fun Product.isStaggeredSingleProduct() =
    !hasVariants && isHasSalesStaggerings

/**
 * Returns false when no variant has this ERP number or when its delivery service list is empty.
 * Only the first matching variant is checked.
 */
private fun Product.hasDeliveryServices(variantErpNumber: String): Boolean {
    return productVariants
        .firstOrNull { it.erpNumber == variantErpNumber }
        ?.productDeliveryServices
        ?.isNotEmpty() ?: false
}

/**
 * Collects the options of every delivery service on the first variant with this ERP number. first
 * throws NoSuchElementException when no variant matches. toVariantModel only passes a variant's
 * own ERP number, and it computes these options even when the service model ends up hidden.
 */
private fun Product.findDeliveryServiceOptions(
    variantErpNumber: String,
    priceFormat: PriceFormat,
    translationUtils: TranslationFormatter,
): List<ProductDeliveryServiceOptionModel> {

    return productVariants
        .first { it.erpNumber == variantErpNumber }
        .productDeliveryServices
        .flatMap { it.productDeliveryServiceOptions }
        .toModels(priceFormat, translationUtils)

}

// Price model of the variant with the given ERP number.
fun Product.toPriceModel(erpNumber: String?): PriceModel {
    // A null ERP number is passed to withVariant as an empty string.
    return createPriceModel(withVariant(erpNumber ?: ""), 1)
}

fun ProductWithVariantsModel.toAnalyticsProduct(
    selectedVariant: ProductVariantModel,
    position: Int = 0,
    quantity: Int = 1,
): AnalyticsProduct {
    // The id is the main ERP number rather than the selected variant's number, so every variant of
    // a product reports the same id. Category and brand go through sanitizeUrlPath first.
    return AnalyticsProduct().apply {
        setId(mainErpNumber)
        setName(title)
        setCategory(primaryCampaignTitle.sanitizeUrlPath())
        setBrand(brandName.sanitizeUrlPath())
        // Option texts are joined inside parentheses. Options "Red" and "XL" give "(Red, XL)", and
        // a variant with no options gives "()".
        setVariant(selectedVariant.options.joinToString(", ", "(", ")", transform = OptionTextFunction))
        setQuantity(quantity)
        setPrice(selectedVariant.price.toDouble())
        // The position is set only when it is positive, so the default of 0 leaves it unset.
        if (position > 0) {
            setPosition(position)
        }
    }
}

fun Product.toProductDetailModel(
    translationUtils: TranslationFormatter,
    countryCode: String,
    jalbeBexModelFactory: JalbeBexModelMapper,
    deliveryRestrictionClickListener: (DeliveryModel) -> Unit,
    deliveryHintClickListener: (DeliveryModel) -> Unit,
    priceFormat: PriceFormat,
    useDynamicVariantDimensionTitle: Boolean,
    shouldShowAdditionalServices: Boolean,
): ProductWithVariantsModel {
    // The variant models are built first. The same formatter and listeners also feed the
    // product-level delivery model further down.
    val variantModels: List<ProductVariantModel> = createVariantModels(
        translationUtils,
        countryCode,
        jalbeBexModelFactory,
        deliveryRestrictionClickListener,
        deliveryHintClickListener,
        priceFormat,
        shouldShowAdditionalServices
    )

    // The product-level price model is built from this product, not from a variant. Each product
    // choice becomes a Dimension indexed by its list position, and only the dimension at index 0
    // starts enabled.
    return ProductWithVariantsModel(
        mainErpNumber = erpNumber,
        productId = productId,
        gallery = ObservableField(toGalleryModel()),
        title = productLanguageSet.title,
        variants = variantModels,
        priceModel = createPriceModel(this, 1),
        dimensions = productChoices.mapIndexed { index, productChoice ->
            Dimension(
                index = index,
                choiceId = productChoice.choiceId,
                text = if (useDynamicVariantDimensionTitle) {
                    // When the flag is set, the choice text is passed as an argument to the
                    // variantDimensionTitle translation.
                    translationUtils.getTranslatedString(
                        TranslationKeys.variantDimensionTitle, productChoice.productChoiceLanguageSet.text
                    )
                } else {
                    // When the flag is off, the choice text is used untranslated.
                    productChoice.productChoiceLanguageSet.text
                },
                isEnabled = ObservableBoolean(index == 0),
                options = productChoice.productOptions.map { productOption ->
                    Option(
                        optionId = productOption.optionId,
                        text = productOption.productOptionLanguageSet.text,
                        thumbnailUrl = productOption.thumbnailUrl,
                        isSelected = ObservableBoolean(productOption.selected)
                    )
                }
            )
        },
        isAlmostSold = stock.stockValueIsLow,
        primaryCampaignTitle = primaryCampaign.campaignLanguageSet.title,
        brandName = brand.brandName,
        deliveryModel = toDeliveryModel(
            translationUtils, countryCode, deliveryRestrictionClickListener, deliveryHintClickListener
        ),
        product = this,
        recommendationsDataPath = recommendationsDataPath,
        recommendationsDetailDataPath = recommendationDetailPageDataPath,
    )
}

/**
 * Builds the single-variant model from product-level fields. Its options are empty, and its price
 * model is looked up with the product's own ERP number.
 */
fun Product.toProductModel(priceFormat: PriceFormat): ProductVariantModel {
    return ProductVariantModel(
        erpNumber = erpNumber,
        stock = stock.stockValue,
        hasStock = hasAvailableStock(),
        newStockAvailableSoon = stock.newStockWillBeAvailableSoon,
        supportsDirectJumpToCheckout = isSupportsDirectJumpToCheckout,
        supportsQuickBuy = isSupportsQuickBuy,
        options = emptyList(),
        gallery = toGalleryModel(),
        isDigital = isDigital,
        price = price,
        maxOrderQuantity = maxOrderQuantity,
        deposit = deposit,
        priceModel = toPriceModel(erpNumber),
        backInStockNotificationEnabled = backInStockNotificationEnabled,
        slimProduct = toSlimProduct(),
        isBargain = isAvailableWithSavings(priceFormat),
        isBestseller = isBestseller
    )
}

/**
 * Missing nullable variant fields fall back to defaults: no stock info gives newStockAvailableSoon
 * false and stock 0, and a null maxOrderQuantity becomes 0.
 */
private fun ProductVariant.toVariantModel(
    product: Product,
    translationUtils: TranslationFormatter,
    countryCode: String,
    jalbeBexModelFactory: JalbeBexModelMapper,
    deliveryRestrictionClickListener: (DeliveryModel) -> Unit,
    deliveryHintClickListener: (DeliveryModel) -> Unit,
    priceFormat: PriceFormat,
    shouldShowAdditionalServices: Boolean,
): ProductVariantModel {
    // The slim product is computed once. It is stored in the model and is also the input for the
    // scarcity message.
    val slimProduct = toVariantSlimProduct(product)
    val deliveryModel = toVariantDeliveryModel(
        translationUtils, countryCode, deliveryRestrictionClickListener, deliveryHintClickListener
    )
    // isBargain and isBestseller are read from the parent product, so every variant of a product
    // gets the same values. The delivery service section is visible only when the variant has
    // delivery services and shouldShowAdditionalServices is true.
    return ProductVariantModel(
        erpNumber = erpNumber,
        hasStock = hasVariantStock(),
        newStockAvailableSoon = stock?.newStockWillBeAvailableSoon ?: false,
        supportsDirectJumpToCheckout = supportsDirectJumpToCheckout,
        supportsQuickBuy = supportsQuickBuy,
        options = product.createOptionModels(productOptions),
        gallery = toVariantGalleryModel(product),
        price = price,
        priceModel = product.toPriceModel(erpNumber),
        maxOrderQuantity = maxOrderQuantity ?: 0,
        stock = stock?.stockValue ?: 0,
        energyLabels = energyLabels,
        gardaBexModels = toRepairabilityModels(),
        slimProduct = slimProduct,
        deliveryModel = deliveryModel,
        backInStockNotificationEnabled = backInStockNotificationEnabled,
        ean = ean,
        isBargain = product.isAvailableWithSavings(priceFormat),
        isBestseller = product.isBestseller,
        scarcityMessageModel = if (countryCode.isSpain()) {
            // For a Spanish country code the scarcity message is a default-constructed model, and
            // the factory is not called.
            JalbeBexModel()
        } else {
            jalbeBexModelFactory.createModel(slimProduct)
        },
        productDeliveryServiceModel = ProductDeliveryServiceModel(
            isVisible = product.hasDeliveryServices(erpNumber) && shouldShowAdditionalServices,
            title = translationUtils.getTranslatedString(TranslationKeys.deliveryServiceInfo),
            productDeliveryServiceOptions = product.findDeliveryServiceOptions(erpNumber, priceFormat, translationUtils),
            erpNumber = erpNumber,
            isPdp = true
        )
    )
}

/**
 * Each repairability index maps to one GardaBexModel built from its value, image and data sheet,
 * in that order. An empty list gives an empty list.
 */
private fun ProductVariant.toRepairabilityModels(): List<GardaBexModel> {
    return repairabilityIndices.map { index ->
        GardaBexModel(index.value, index.image, index.dataSheet)
    }
}
