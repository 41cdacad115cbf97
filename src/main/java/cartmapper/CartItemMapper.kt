/*
 * Turns cart, order and message data into the view models, price models and tracking products that
 * the cart screen and analytics use. Most methods are pure mappings, but many read country code,
 * price format and feature flags from the config manager at call time, so results follow the
 * current config. Item mapping feeds each cart item through price, name, variant and info helpers
 * and into one product model. Cost summary, star text and message methods are independent of one
 * another and can be called in any order.
 */
package cartmapper

import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan

import androidx.databinding.ObservableField

import app.abtest.Preference
import app.abtest.PriceFormat
import app.abtest.PriceFormatDescriptor
import app.cart3.ErrorLevel
import app.cart3.ShoppingCartError
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.config2.ConfigKey
import app.config2.FeatureFlag
import app.product.cart.toEnergyLabelModels
import app.product.cart.toModels
import app.spannable.toStarTextLinkModel
import app.staticpages2.StaticPageManager
import app.stepper.StaggeredStepperHandler
import app.translation.TranslationFormatter
import app.tracking.sanitizeUrlPath
import app.ui.helpers.fromHtml2
import appsupport.isGermany
import appsupport.isPoland
import cart.support.MessageFactory
import customer.card.message.CardMessageFactory
import com.adjust.sdk.criteo.CriteoProduct
import com.google.android.gms.analytics.ecommerce.Product
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceModel
import com.velvevex.mobile.model.remote.SalesStaggering
import com.velvevex.mobile.model.remote.StarTextLink
import com.velvevex.mobile.model.remote.cart.Cart
import com.velvevex.mobile.model.remote.cart.DiscountType
import com.velvevex.mobile.model.remote.cart.Item
import com.velvevex.mobile.model.remote.cart.error.Level
import com.velvevex.mobile.model.remote.cart.error.Message
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.order.OrderCartItem
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.order.OrderDetails
import com.velvevex.mobile.tracking.firebase.repository.mapping.model.FirebaseProductModel
import resources.DrawableResources
import resources.StringResources
import resources.TranslationKeys
import pricing.LabelSize
import pricing.PriceQuantityType
import pricing.formatCurrencyPrice
import pricing.formatPrice
import pricing.getPriceMarker
import product.detail.ProductSection
import product.detail.ShoppingCartPriceModel
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

/**
 * Holds no mutable state of its own; every result is rebuilt from the arguments and from the
 * injected translation, static page and config collaborators on each call.
 */
class CartItemMapper(
    private val translationUtils: TranslationFormatter,
    private val staticPageUtils: StaticPageManager,
    private val backendRepository: BackendConfig,
    private val configRepository: ConfigManager,
    val cartMessageFactory: CardMessageFactory,
    val messageEntityFactory: MessageFactory
) {

    /**
     * Maps each order line in list order, so the output has as many entries as the order has cart
     * items.
     */
    fun toCriteoProducts(orderDetails: OrderDetails): List<CriteoProduct> =
        orderDetails.cartItems.map(::toCriteoProduct)

    /**
     * Widens price to Double and quantity to Long for the Firebase model; all other fields are
     * copied as they are.
     */
    fun toFirebaseProducts(orderDetails: OrderDetails): List<FirebaseProductModel> =
        orderDetails.cartItems.map { item ->
            FirebaseProductModel(
                id = item.productCode,
                name = item.shortDescription,
                variant = item.variantCode,
                price = item.price.toDouble(),
                category = item.category,
                quantity = item.quantity.toLong(),
            )
        }

    /**
     * An EMPTY state yields no endorsement message; any other state builds one, telling the
     * factory only whether the state is MULTIPLE.
     */
    fun mapAvailability(state: ProductSection.CartState): ProductSection.EndorsementMessage? {
        return if (state != ProductSection.CartState.EMPTY) {
            cartMessageFactory.quantityMessage(state == ProductSection.CartState.MULTIPLE)
        } else {
            null
        }
    }

    /**
     * Only WARNING and ERROR keep their severity; INFO, DEBUG and any other level all become INFO.
     */
    fun toMessageModel(message: Message): ShoppingCartError.Message = ShoppingCartError.Message(
        message = message.defaultMessage,
        level = message.level.let { level ->
            when (level) {
                Level.WARNING -> ErrorLevel.WARNING
                Level.ERROR -> ErrorLevel.ERROR
                else -> ErrorLevel.INFO
            }
        },
    )

    /**
     * Looks up the translation key first and falls back to the server default text when the lookup
     * returns an empty string.
     */
    fun toMessageEntities(items: List<Message>): List<ProductSection.Message> = items.map { message ->
        val value = translationUtils.getStringByKey(message.translationKey).ifEmpty { message.defaultMessage }
        cartMessageFactory.buildMessage(
            text = value,
            type = message.level.let { level ->
                when (level) {
                    Level.WARNING -> ProductSection.MessageType.WARNING
                    Level.INFO -> ProductSection.MessageType.SUCCESS
                    Level.DEBUG -> ProductSection.MessageType.ERROR
                    else -> ProductSection.MessageType.ERROR
                }
            },
        )
    }

    /**
     * Builds the price model for one display slot; SINGLE shows the unit price, and any other
     * quantity type shows unit price times quantity.
     */
    internal fun createPriceInfo(item: Item, shoppingCartPriceType: PriceQuantityType): ShoppingCartPriceModel {
        val multiplier =
            if (shoppingCartPriceType == PriceQuantityType.SINGLE) 1 else item.quantity

        // For example, unit price 4.5 and quantity 3 give 4.5 for SINGLE and 13.5 for TOTAL.
        val price = item.unitPrice * multiplier

        val countryCode: String = configRepository.getConfig(Preference.CountryCode())
        val priceFormat: PriceFormat = configRepository.getConfig(PriceFormatDescriptor)

        // The formatted result is a pair: the first part fills priceInteger and the second part is
        // used to build priceFractional below.
        val formattedPrice = formatPrice(price, priceFormat)

        val priceTypeString =
            when (shoppingCartPriceType) {
                PriceQuantityType.SINGLE -> translationUtils.getTranslatedString(TranslationKeys.priceTypeSingle)
                else -> translationUtils.getTranslatedString(TranslationKeys.priceTypeTotal)
            }

        val priceAsString = formattedPrice.second

        // With no currency icon the price text stands alone; for Poland the icon is left off here
        // because it is appended to starText instead; elsewhere it follows after one space.
        val priceWithSpaceAndIcon: String =
            if (priceFormat.currencyIcon.isEmpty()) {
                "$priceAsString"
            } else if (countryCode.isPoland()) {
                priceAsString
            } else {
                "$priceAsString ${priceFormat.currencyIcon}"
            }

        val pricePercentSpace: String =
            if (countryCode.isPoland()) "${getPriceMarker(false, false)} ${priceFormat.currencyIcon}" else getPriceMarker(false, false)

        val pricePercentFormatted = formattedPrice.first
        val pricePercentFormattedCurrencyIcon = priceFormat.currencyIcon

        // The country code is read again here and passed with the raw price to build the content
        // description.
        val swbPrefixPrice = formatCurrencyPrice(configRepository.getConfig(Preference.CountryCode()), price)

        return ShoppingCartPriceModel(
            price = price,
            priceInteger = pricePercentFormatted,
            priceFractional = priceWithSpaceAndIcon,
            currencyCode = pricePercentFormattedCurrencyIcon,
            starText = pricePercentSpace,
            title = priceTypeString,
            contentDescription = swbPrefixPrice
        )
    }

    /**
     * The checked exception comes from buildAdditionalInfo, which URL-encodes the brand code for
     * digital items.
     */
    @Throws(UnsupportedEncodingException::class)
    fun toItemModel(
        item: Item,
        lowStocks: List<String>,
        isGlobalABTest10Active: Boolean,
        shouldShowAdditionalServices: Boolean,
        priceFormat: PriceFormat
    ): ProductSection.Product {
        // Each allowed quantity value becomes one staggering step, and the stepper starts at the
        // current quantity, capped by the item's maximum order quantity.
        val salesStaligering = item.quantitySelectionValues.map { salesStaggering ->
            SalesStaggering(salesStaggering)
        }

        val staggeredStepperHandler = StaggeredStepperHandler(
            salesStaggerings = salesStaligering,
            initialCount = item.quantity,
            maxQuantity = item.maxOrderQuantity
        )

        return ProductSection.Product(
            productId = item.productId,
            erpNumber = item.erpNumber,
            imageUrl = item.thumbnailImageMap["medium"] ?: "",
            title = getDisplayName(item),
            subTitle = item.supplDescription,
            variantText = getVariantDescription(item),
            isDigital = item.digital,
            hasEnergyLabels = item.energyLabels.isNotEmpty(),
            energyLabels = item.energyLabels.toEnergyLabelModels(translationUtils, LabelSize.Small, item.productId),
            absoluteShippingCost = item.shippingCostAbsolute,
            additiveShippingCost = item.shippingCostAdditive,
            googleAnalyticsProduct = toAnalyticsProduct(item),
            cartQuantityHandler = staggeredStepperHandler,
            singlePrice = ObservableField(createPriceInfo(item, PriceQuantityType.SINGLE)),
            totalPrice = ObservableField(createPriceInfo(item, PriceQuantityType.TOTAL)),
            additionalInfo = buildAdditionalInfo(item),
            basePriceAndShippingInfo = joinNonEmpty(item.packagingText, item.basePriceText),
            hasDiscount = item.discount.showDiscount,
            nearlySoldOut = lowStocks.contains(item.erpNumber),
            scarcityHint = lowStocks.contains(item.erpNumber) && isGlobalABTest10Active,
            additionalServices = item.additionalServices.toModels(priceFormat, translationUtils),
            productDeliveryServiceModel = ProductDeliveryServiceModel(
                isVisible = item.additionalServices.isNotEmpty() && shouldShowAdditionalServices,
                title = translationUtils.getTranslatedString(TranslationKeys.additionalServicesTitle),
                erpNumber = item.erpNumber,
            )
        )
    }

    /**
     * For a variant named "Shirt (Blue, XL)" this takes the text after the first "(", drops it
     * from the last ")" on and turns ", " into " - ", giving "Blue - XL"; items that are not
     * variants get an empty string.
     */
    fun getVariantDescription(item: Item): String = if (hasVariant(item)) {
        item.name
            .substringAfter("(")
            .substringBeforeLast(")")
            .replace(", ", " - ")
    } else {
        ""
    }

    @Throws(UnsupportedEncodingException::class)
    fun toItemModels(
        cart: Cart,
        lowStocks: List<String>,
        isGlobalABTest10Active: Boolean,
        priceFormat: PriceFormat,
    ): List<ProductSection> = cart.cartItems
        .map { item ->
            toItemModel(
                item = item,
                lowStocks = lowStocks,
                isGlobalABTest10Active = isGlobalABTest10Active,
                shouldShowAdditionalServices = configRepository.getConfig(FeatureFlag.ShowAdditionalServices),
                priceFormat = priceFormat
            )
        }
        .toList()

    fun toCostSummary(
        cart: Cart,
        isLoggedIn: Boolean,
    ): ProductSection.ShippingCostSummary {
        // Only the first COUPON discount is used; with none, this stays null and listOfNotNull
        // leaves the coupon row out.
        val couponReduction = cart
            .discountItems
            .find { it.discountType == DiscountType.COUPON }
            ?.let { discountItem ->
                ProductSection.ShippingCostsAndCouponReductions(
                    currencyString = (
                        translationUtils.formatPrice(
                            -discountItem.discount,
                            staticPageUtils.isStartPagesAvailable
                        )
                    ).fromHtml2(),
                    description = translationUtils.getTranslatedString(
                        TranslationKeys.couponCode,
                        discountItem.code
                    ),
                    type = ProductSection.ShippingCostType.REDUCTION,
                    isVisible = discountItem.discount != 0.0f && isLoggedIn
                )
            }

        // The standard and additional shipping rows are always in the list; their isVisible flags
        // decide whether they show.
        val summary = ProductSection.ShippingCostSummary(
            listOfNotNull(
                ProductSection.ShippingCostsAndCouponReductions(
                    price = cart.shippingCostStandardBeforeCoupon,
                    currencyString = (
                        translationUtils.formatPrice(
                            cart.shippingCostStandardBeforeCoupon,
                            staticPageUtils.isStartPagesAvailable
                        )
                    ).fromHtml2(),
                    description = translationUtils.getTranslatedString(
                        TranslationKeys.standardShippingCosts
                    ),
                    type = ProductSection.ShippingCostType.STANDARD,
                    isVisible = cart.standardShippingFeeAmount != -1f
                ),
                ProductSection.ShippingCostsAndCouponReductions(
                    price = cart.shippingCostAdditional,
                    currencyString = (
                        translationUtils.formatPrice(
                            cart.shippingCostAdditional,
                            staticPageUtils.isStartPagesAvailable
                        )
                    ).fromHtml2(),
                    description = translationUtils.getTranslatedString(
                        TranslationKeys.additionalShippingCosts
                    ),
                    type = ProductSection.ShippingCostType.ADDITIONAL,
                    isVisible = cart.shippingCostAdditional > 0f
                ),
                couponReduction
            ).toMutableList()
        )

        return summary
    }

    /**
     * Outside Germany all three secondary fields are null, so the link model carries only the star
     * text link title and page type.
     */
    fun createStarTextModel(): ProductSection.StarText {
        val starLink = StarTextLink(
            title = translationUtils.getTranslatedString(TranslationKeys.starTextLinkTitle),
            staticPageType = StaticPageType.TYPE_STARTEXT
        )
        val isGermanyFlavor: Boolean = configRepository.getConfig(Preference.CountryCode()).isGermany()

        val cartSectionStarTextString = if (isGermanyFlavor) createUnderlinedAndText() else null
        val cartSectionTermsAndPrivacy = if (isGermanyFlavor) translationUtils.getTranslatedString(TranslationKeys.termsAndPrivacy) else null
        val cartSectionTermsAndPrivacyStepSubstringStartTextPage =
            if (isGermanyFlavor) translationUtils.getTranslatedString(TranslationKeys.termsAndPrivacySubstring) else null

        return ProductSection.StarText(
            starTextLinkModel = starLink.toStarTextLinkModel(
                secondaryNotice = cartSectionStarTextString,
                secondaryDialogTitle = cartSectionTermsAndPrivacy,
                secondaryContent = cartSectionTermsAndPrivacyStepSubstringStartTextPage
            )
        )
    }

    // Underlines everything after the leading " und "
    private fun createUnderlinedAndText(): Spannable {
        val termsAndPrivacy = translationUtils.getTranslatedString(TranslationKeys.termsAndPrivacy)
        val text = SpannableString(
            " und $termsAndPrivacy"
        )
        // " und " is five characters long, so offset 5 is the first character of the translation;
        // a translation of 10 characters gives a 15-character text underlined from 5 to 15.
        text.setSpan(UnderlineSpan(), 5, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /**
     * Uses whether the default price marker is non-empty as the second formatting argument.
     */
    fun formatCartTotal(cart: Cart): String = translationUtils.formatPrice(
        cart.totalCartValueWithoutPaymentFees,
        getPriceMarker(false, false).isNotEmpty()
    )

    /**
     * Returns an empty list when the message has no default text, otherwise a list with exactly
     * one visible message.
     */
    fun toSingleMessageModels(message: Message): List<ProductSection.Message> {

        val models = mutableListOf<ProductSection.Message>()

        if (message.defaultMessage.isNotEmpty()) {
            val defaultMessage = message.defaultMessage
            // An unknown level gets the WARNING type but the red title and red icon, because the
            // title and icon fallbacks differ from this one.
            val textColor = message.level.let { level ->
                when (level) {
                    Level.WARNING -> ProductSection.MessageType.WARNING
                    Level.INFO -> ProductSection.MessageType.SUCCESS
                    Level.ERROR -> ProductSection.MessageType.ERROR
                    else -> ProductSection.MessageType.WARNING
                }
            }

            val title = message.level.let { level ->
                when (level) {
                    Level.WARNING -> StringResources.yellow_background_title
                    Level.INFO -> StringResources.green_background_title
                    else -> StringResources.red_background_title
                }
            }

            val icon = message.level.let { level ->
                when (level) {
                    Level.WARNING -> DrawableResources.ic_underneath_info_yellow
                    Level.INFO -> DrawableResources.ic_underneath_info_green
                    else -> DrawableResources.ic_underneath_info_red
                }
            }

            models.add(
                ProductSection.Message(
                    text = defaultMessage,
                    type = textColor,
                    textColor = title,
                    backgroundColor = icon
                ).apply { visible = true }
            )
        }

        return models
    }


    /**
     * The star text page counts as available whenever the static page lookup returns any page for
     * that type.
     */
    fun isStarTextPageAvailable(): Boolean {
        return staticPageUtils.getPage(StaticPageType.TYPE_STARTEXT.value, false) != null
    }

    // region Helper methods
    @Throws(UnsupportedEncodingException::class)
    fun buildAdditionalInfo(item: Item): String {
        // Non-digital items show the server's additional info text unchanged.
        if (item.digital.not()) {
            return item.additionalInfo
        }

        // For digital items the translated terms text is built with the brand, then each id
        // placeholder attribute is swapped for a full href attribute pointing at the matching
        // static page.
        return translationUtils.getTranslatedString(TranslationKeys.digitalProductTerms, item.brand)
            .replace(
                "id=\"GENERAL_TERMS_STATIC_PAGE_URL\"",
                buildStaticPageLink("general_terms", item.brandCode)
            )
            .replace(
                "id=\"REDEMPTION_CONDITION_STATIC_PAGE_URL\"",
                buildStaticPageLink("redemption_conditions", item.brandCode)
            )
    }

    /**
     * Builds an href attribute from the server URL, country code, page name and brand code; the
     * format puts nothing between the server URL and "staticPageService", so any separating slash
     * must already end the server URL.
     */
    @Throws(UnsupportedEncodingException::class)
    fun buildStaticPageLink(staticPage: String, brand: String): String = String.format(
        Locale.ROOT,
        "href=\"%sstaticPageService/%s/staticPageContentByType/mindshift_digital_sales_%s_%s\"",
        backendRepository.mobileServerUrl,
        configRepository.getConfig(Preference.CountryCode()),
        staticPage,
        URLEncoder.encode(brand.lowercase(Locale.ROOT), "utf-8")
    )

    /**
     * An item counts as a variant whenever its variant id differs from its product id.
     */
    fun hasVariant(item: Item): Boolean = item.productVariantId != item.productId

    /**
     * For a variant, keeps the trimmed text before the first "(", so "Shirt (Blue, XL)" gives
     * "Shirt"; a variant name without "(" gives an empty string, because that is the fallback
     * passed to substringBefore.
     */
    fun getDisplayName(item: Item): String =
        if (hasVariant(item)) item.name.substringBefore("(", "").trim() else item.name
    // endregion

    fun joinNonEmpty(packagingText: String, basePriceText: String): String =
        listOf(packagingText, basePriceText).filter { it.isNotEmpty() }.joinToString(", ")

    /**
     * True when checkout tracking via the bridge is switched off in config.
     */
    fun isFeatureFlagDisabled(): Boolean = !configRepository.getConfig(ConfigKey.TrackCheckoutViaBridge)

    /**
     * Category and brand pass through sanitizeUrlPath, and the price is the unit price rather than
     * the line total.
     */
    private fun toAnalyticsProduct(orderCartItem: Item): Product = Product()
        .setId(orderCartItem.productId.toString())
        .setName(orderCartItem.description)
        .setCategory(orderCartItem.category.sanitizeUrlPath())
        .setBrand(orderCartItem.brand.sanitizeUrlPath())
        .setQuantity(orderCartItem.quantity)
        .setPosition(0) // product location in list
        .setPrice(orderCartItem.unitPrice.toDouble())

    /**
     * Passes price, quantity and product code by position, so their order must match the
     * CriteoProduct constructor.
     */
    private fun toCriteoProduct(orderCartItem: OrderCartItem): CriteoProduct = CriteoProduct(
        orderCartItem.price,
        orderCartItem.quantity,
        orderCartItem.productCode
    )
}
