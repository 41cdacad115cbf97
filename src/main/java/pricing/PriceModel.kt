/*
 * Turns a Product into the PriceModel the price views show, using the country, price format and
 * loyalty-price settings from the injected ConfigManager. createPriceModel drives it: it finds the
 * loyalty price for the selected store, works out the effective regular and alternative prices
 * (including sales staggering), and stops early with an invalid model when there is nothing to
 * show. Otherwise the private helpers build three things: the integer and fractional labels
 * through formatPrice, the basic-price text through buildPriceDetailText, and the colour schemes
 * through createColorScheme. Most of these helpers return pairs or sets with a primary slot, which
 * holds the loyalty value when there is one, and a secondary slot, which always holds the regular
 * value; PriceModel maps these slots to its main and SecondaryLabel fields.
 */
package pricing

import android.text.SpannedString
import androidx.databinding.ObservableField
import app.abtest.PriceFormat
import app.abtest.PriceFormatDescriptor
import app.abtest.Preference
import app.abtest.PreferenceSetting
import app.config.ConfigManager
import app.config2.ConfigKey
import app.device.getCheapestStaggering
import app.animation.ProductMerger
import app.translation.TranslationFormatter
import app.ui.helpers.StringUtils
import app.ui.helpers.fromHtml2
import app.ui.helpers.identity
import appsupport.isCzechia
import appsupport.isPoland
import com.velvevex.mobile.model.local.product.PriceModel
import com.velvevex.mobile.model.local.product.PriceModel.PriceModelColorScheme
import com.velvevex.mobile.model.remote.DisclaimerText
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.ProductLanguageSet
import com.velvevex.mobile.model.remote.SalesStaggering
import com.velvevex.mobile.model.remote.product.LidlPlusPrice
import com.velvevex.mobile.model.remote.product.PriceHighlightTheme
import com.velvevex.mobile.model.remote.product.PriceTheme
import org.koin.java.KoinJavaComponent.inject
import resources.PriceColors
import resources.PriceStrings
import androidx.compose.ui.text.TextStyle
import ui.theme.LabelTextStyles
import ui.theme.OverlineTextStyles
import java.util.Currency
import java.util.Locale

/**
 * Replaces every dot and comma, not just the decimal one, so "1.234,56" with separator "," becomes
 * "1,234,56".
 */
private fun replaceSeparators(strokePrice: String, currencySeparator: String): String {
    return strokePrice.replace(Regex("[.,]"), currencySeparator)
}

/**
 * Maps the server-side themes to the colours one price block uses; isLidlPlusPrice only changes
 * textColor, which becomes white for a loyalty price.
 */
private fun createColorScheme(
        priceTheme: PriceTheme,
        priceHighlightTheme: PriceHighlightTheme,
        isLidlPlusPrice: Boolean,
): PriceModelColorScheme {
    // Each Triple is destructured by position, so the order of the names on the left decides which
    // colour lands in which variable.
    val (strokePriceColor, priceBackgroundColor, primaryPriceColor) = when (priceTheme) {
        PriceTheme.WHITE_BACKGROUND_BLACK_FOREGROUND -> Triple(PriceColors.WHITE, PriceColors.BLACK, PriceColors.GREY)
        PriceTheme.RED_BACKGROUND_WHITE_FOREGROUND -> Triple(PriceColors.RED, PriceColors.WHITE, PriceColors.RED)
        PriceTheme.YELLOW_BACKGROUND_BLACK_FOREGROUND -> Triple(
                PriceColors.YELLOW,
                PriceColors.BLACK,
                PriceColors.YELLOW
        )
    }.identity()

    // Second lookup on the same priceTheme, for the super-stroke-out and prefix colours; it is
    // read positionally like the one above.
    val (superStrokeOutPriceColor, pricePrefixColor, superStrokeOutPriceBackgroundColor) = when (priceTheme) {
        PriceTheme.WHITE_BACKGROUND_BLACK_FOREGROUND -> Triple(PriceColors.WHITE, PriceColors.BLACK, PriceColors.GREY)
        PriceTheme.RED_BACKGROUND_WHITE_FOREGROUND -> Triple(PriceColors.WHITE, PriceColors.RED, PriceColors.RED)
        PriceTheme.YELLOW_BACKGROUND_BLACK_FOREGROUND -> Triple(
                PriceColors.WHITE,
                PriceColors.YELLOW,
                PriceColors.YELLOW
        )
    }.identity()

    val (highlightBackgroundColor, highlightForegroundColor) = when (priceHighlightTheme) {
        PriceHighlightTheme.RED_BACKGROUND_WHITE_FOREGROUND -> Pair(PriceColors.RED, PriceColors.WHITE)
        PriceHighlightTheme.YELLOW_BACKGROUND_BLACK_FOREGROUND -> Pair(PriceColors.YELLOW, PriceColors.BLACK)
        PriceHighlightTheme.BLUE_BACKGROUND_WHITE_FOREGROUND -> Pair(PriceColors.BLUE, PriceColors.WHITE)
    }.identity()
    // For a non-loyalty price, the text is black on the red theme and red on every other theme.
    val textColor = if (isLidlPlusPrice) {
        PriceColors.WHITE
    } else if (priceTheme.equals(PriceTheme.RED_BACKGROUND_WHITE_FOREGROUND)) {
        PriceColors.BLACK
    } else {
        PriceColors.RED
    }
    // The arguments are positional and all are PriceColors values, so swapping two of them still
    // compiles but swaps the colours on screen.
    return PriceModelColorScheme(
            priceBackgroundColor,
            strokePriceColor,
            primaryPriceColor,
            pricePrefixColor,
            superStrokeOutPriceColor,
            superStrokeOutPriceBackgroundColor,
            highlightForegroundColor,
            highlightBackgroundColor,
            textColor
    )
}

/**
 * Returns the integer part with its separator as first and the fractional part as second.
 * Examples: 2.49 gives ("2"+separator, "49"); 3.00 gives ("3"+zero separator,
 * priceCharacterDecimalZero); 0.99 gives (cent-only prefix+separator+"99", "").
 */
fun formatPrice(
        price: Float,
        priceFormat: PriceFormat,
        isProductDeliveryServicePrice: Boolean = false
): Pair<String, String> {
    val isPriceSmallerThen1 = price < 1
    // Locale.GERMANY makes "%.2f" use a comma decimal mark and no grouping, so the split on ","
    // below always yields exactly the integer and the two-digit cents.
    val priceString = String.format(Locale.GERMANY, "%.2f", price)
    val priceSplit = priceString.split(",")

    // The size check guards the index; with the fixed format above, the split always has two
    // parts.
    val hasZeroCents = priceSplit.size == 2 && "00" == priceSplit[1]

    // The zero-cents separator is picked before the branches, so it is also used by the cent-only
    // branch when the price rounds to ",00".
    val pricePrefix = if (hasZeroCents) priceFormat.priceSeparatorDecimalZeros else priceFormat.priceSeparatorDefault

    val symbolPrefix: String
    val formattedPrice: String

    // Delivery-service prices below 1 skip the cent-only form and fall through to the later
    // branches.
    if (isPriceSmallerThen1 && !isProductDeliveryServicePrice) {
        // format for 99 cents
        formattedPrice = "${priceFormat.pricePrefixForCentOnlyPrice}$pricePrefix${priceSplit.last()}"
        symbolPrefix = ""
    } else if (priceFormat.ignoreCents) {
        // The cents are dropped after rounding to two decimals, so 2.99 shows as "2" and carries
        // no separator.
        formattedPrice = priceSplit.first()
        symbolPrefix = ""
    } else if (hasZeroCents) {
        formattedPrice = "${priceSplit.first()}$pricePrefix"
        // For whole prices the fractional slot holds the configured zero-cents character instead
        // of "00".
        symbolPrefix = priceFormat.priceCharacterDecimalZero
    } else {
        formattedPrice = "${priceSplit.first()}$pricePrefix"
        symbolPrefix = priceSplit.last()
    }
    return Pair(formattedPrice, symbolPrefix)
}

/**
 * Primary labels show the loyalty price when there is one, otherwise the regular price; secondary
 * labels always show the regular and alternative prices. An alternative price of 0 or less gives
 * empty labels.
 */
private fun buildPriceLabels(
        priceRegular: Float,
        priceAlternative: Float,
        lidlPlusPrice: LidlPlusPrice?,
        priceFormat: PriceFormat
): PriceIntegerFractionalSet {

    val priceRegularLabels = formatPrice(priceRegular, priceFormat)
    val priceAlternativeLabels = if (priceAlternative > 0) {
        formatPrice(priceAlternative, priceFormat)
    } else {
        Pair("", "")
    }
    // Without a loyalty price the primary labels reuse the regular labels, so both slots hold the
    // same text.
    val priceLidlPlusLabels = lidlPlusPrice?.let {
        formatPrice(it.price, priceFormat)
    } ?: priceRegularLabels
    val (primaryAlternativeInteger, primaryAlternativeFractional) = if (lidlPlusPrice != null) {
        // in this case no alternative price is show
        Pair("", "")
    } else {
        priceAlternativeLabels
    }

    return PriceIntegerFractionalSet(
            priceIntegerRegularPrimaryLabel = priceLidlPlusLabels.first,
            priceFractionalRegularPrimaryLabel = priceLidlPlusLabels.second,
            priceIntegerAlternativePrimaryLabel = primaryAlternativeInteger,
            priceFractionalAlternativePrimaryLabel = primaryAlternativeFractional,
            priceIntegerRegularSecondaryLabel = priceRegularLabels.first,
            priceFractionalRegularSecondaryLabel = priceRegularLabels.second,
            priceIntegerAlternativeSecondaryLabel = priceAlternativeLabels.first,
            priceFractionalAlternativeSecondaryLabel = priceAlternativeLabels.second
    )
}

/**
 * Returns (loyalty basic price, regular basic price). The regular text is built by
 * buildPriceDetailText, and the loyalty value falls back to it when the loyalty price has no
 * basicPrice.
 */
private fun buildBasicPriceLabels(
        product: Product,
        lidlPlusPrice: LidlPlusPrice?,
        staggering: SalesStaggering?,
        isFromDetail: Boolean,
        translationUtils: TranslationFormatter
): Pair<String, String> {
    // In list views the product's own deposit text is used; on the detail screen only the selected
    // staggering's deposit counts, and with no staggering there is none.
    val depositDisplayTextForBasicPriceLabel = when {
        !isFromDetail -> product.depositDisplayText
        staggering != null -> staggering.depositDisplayText ?: ""
        else -> ""
    }

    val basicPrice = buildPriceDetailText(
            depositDisplayTextForBasicPriceLabel,
            product.isHasSalesStaggerings,
            product.productLanguageSet,
            product.basicprice,
            translationUtils
    )

    val basicPriceLidlPlus = lidlPlusPrice?.basicPrice ?: basicPrice

    return Pair(basicPriceLidlPlus, basicPrice)
}

/**
 * Returns (loyalty scheme, regular scheme); without a loyalty price both elements are the same
 * regular scheme.
 */
private fun buildColorSchemes(
        product: Product,
        lidlPlusPrice: LidlPlusPrice?
): Pair<PriceModelColorScheme, PriceModelColorScheme> {
    val priceRegularColors = createColorScheme(
            product.priceTheme,
            product.priceHighlightTheme,
            false
    )

    val priceLidlPlusColors = lidlPlusPrice?.let {
        createColorScheme(
                it.priceTheme,
                it.priceHighlightTheme,
                true
        )
    } ?: priceRegularColors

    return Pair(priceLidlPlusColors, priceRegularColors)
}


/**
 * Joins the packaging text, the basic price and the wrapped deposit text, putting ", " only
 * between non-empty parts. Example: "500 g", "1 kg = 3,98" and "0,25" give "500 g, 1 kg = 3,98,
 * <prefix> 0,25 <suffix>".
 */
fun buildPriceDetailText(
        depositDisplayText: String,
        hasSalesStaggerings: Boolean,
        productLanguageSet: ProductLanguageSet?,
        basicPrice: String?,
        translationUtils: TranslationFormatter
): String {
    val priceDetailBuilder = StringBuilder()
    // Packaging text is left out for products with sales staggerings.
    if (!hasSalesStaggerings && productLanguageSet != null && StringUtils.isNotNullOrEmpty(productLanguageSet.packagingText)) {
        priceDetailBuilder.append(productLanguageSet.packagingText)
    }
    if (!basicPrice.isNullOrEmpty()) {
        // The comma is decided from what has been built so far, so an empty packaging text does
        // not leave a leading ", ".
        val commaPrefix = if (StringUtils.isNotNullOrEmpty(priceDetailBuilder.toString())) ", " else ""
        priceDetailBuilder.append("$commaPrefix$basicPrice")
    }
    if (StringUtils.isNotNullOrEmpty(depositDisplayText)) {
        val commaPrefix = if (StringUtils.isNotNullOrEmpty(priceDetailBuilder.toString())) ", " else ""
        priceDetailBuilder.append(
                "$commaPrefix${translationUtils.getTranslatedString(
                        PriceStrings.DEPOSIT_PREFIX
                )} $depositDisplayText ${translationUtils.getTranslatedString(
                        PriceStrings.DEPOSIT_SUFFIX
                )}"
        )
    }
    return priceDetailBuilder.toString()
}

/**
 * Returns null when the list is empty or loyalty prices are switched off in config. Otherwise it
 * picks the first entry matching the selected store id, then the first matching its warehouse key,
 * then the first entry limited to neither.
 */
private fun findLidlPlusPrice(
        lidlPlusPrices: List<LidlPlusPrice>,
        configRepository: ConfigManager
): LidlPlusPrice? {
    if (lidlPlusPrices.isEmpty() || !configRepository.getConfig(ConfigKey.LoyaltyPricesAllowed)) return null

    // Store id and warehouse key are stored as strings; anything that does not parse as an Int
    // becomes null before the lookups below.
    val selectedStore = configRepository.getConfig(PreferenceSetting.SelectedStore())
    val selectedStoreId = selectedStore.storeId.toIntOrNull()
    val selectedWarehouseKey = selectedStore.warehouseKey.toIntOrNull()

    // The early returns set the precedence: a store match beats a warehouse match, which beats an
    // unrestricted entry.
    lidlPlusPrices.firstOrNull { selectedStoreId in it.storeIds }?.let { return it }
    lidlPlusPrices.firstOrNull { selectedWarehouseKey in it.warehouseKeys }?.let { return it }
    lidlPlusPrices.firstOrNull { it.warehouseKeys.isEmpty() && it.storeIds.isEmpty() }?.let { return it }

    return null
}

/**
 * Builds the spoken price for contentDescription, e.g. "EUR" and 2.5 give "2,50 " plus the
 * currency's display name in the device's default locale.
 */
fun formatCurrencyPrice(currencyCode: String, price: Float): String {
    return try {
        val currency = Currency.getInstance(currencyCode)
        String.format(Locale.GERMANY, "%.2f %s", price, currency.displayName)
    } catch (e: IllegalArgumentException) {
        String.format(Locale.GERMANY, "%.2f", price)
    }
}

/**
 * Looks at product.price, not at the effective price, to decide whether a regular price is shown
 * next to the loyalty price.
 */
private fun getPriceType(product: Product, lidlPlusPrice: LidlPlusPrice?): PriceDisplayType {
    return if (lidlPlusPrice != null && product.price > 0) {
        PriceDisplayType.LIDL_PLUS_AND_LIDL_PRICE
    } else if (lidlPlusPrice != null) {
        PriceDisplayType.LIDL_PLUS_PRICE
    } else {
        PriceDisplayType.LIDL_PRICE
    }
}

/**
 * Returns (regular, alternative). Products with an erpNumber take both from
 * ProductMerger.getPrice, where a null result becomes 0; other products use price and altPrice.
 */
private fun getEffectivePrices(
        product: Product,
        quantity: Int,
        isUseSalesStaggering: Boolean
): Pair<Float, Float> {
    val basePrices = if (StringUtils.isNotNullOrEmpty(product.erpNumber)) {
        val priceRegular = ProductMerger.getPrice(
                product,
                product.erpNumber,
                false
        ) ?: 0F
        val priceAlternative = ProductMerger.getPrice(
                product,
                product.erpNumber,
                true
        ) ?: 0F
        Pair(priceRegular, priceAlternative)
    } else {
        Pair(product.price, product.altPrice)
    }

    return if (isUseSalesStaggering && product.isHasSalesStaggerings) {
        // A quantity of 0 means the first staggering's amount. This indexing expects the list to
        // be non-empty whenever isHasSalesStaggerings is true.
        val requestedQuantity = if (quantity == 0) product.salesStaggerings[0].staggeringAmount else quantity
        // Only the regular price comes from the staggering; the alternative stays
        // product.altPrice, even for erpNumber products. When no amount matches exactly, the base
        // prices are kept.
        product.salesStaggerings.firstOrNull { it.staggeringAmount == requestedQuantity }?.let { staggering ->
            Pair(staggering.price, product.altPrice)
        } ?: basePrices
    } else {
        basePrices
    }
}

/**
 * quantity 0 means "no quantity chosen" and selects the first staggering; isFromDetail changes the
 * prefix, deposit and text-size choices below.
 */
fun createPriceModel(
        product: Product,
        quantity: Int = 0,
        isFromDetail: Boolean = false,
        showBargainHint: Boolean = false,
        addPaddingForTabletDialog: Boolean = false
): PriceModel {

    // The inject delegates are lazy, so Koin resolves these on first use, at the getConfig call
    // below.
    val configRepository: ConfigManager by inject(ConfigManager::class.java)
    val translationUtils: TranslationFormatter by inject(TranslationFormatter::class.java)

    val countryCode = configRepository.getConfig(Preference.CountryCode())
    // Sales staggerings are ignored entirely for Czechia, both for the effective price and for the
    // staggering chosen below.
    val useSalesStaggerings = !countryCode.isCzechia()
    val priceFormat = configRepository.getConfig(PriceFormatDescriptor)

    val lidlPlusPrice = findLidlPlusPrice(product.lidlPlusPrices, configRepository)
    val priceType = getPriceType(product, lidlPlusPrice)

    val (priceRegular, priceAlternative) = getEffectivePrices(
            product = product,
            quantity = quantity,
            isUseSalesStaggering = useSalesStaggerings
    )

    //if either the display price or the lidl price is set, then we also show the price (which might just be 0)
    if (priceRegular == 0.0f && lidlPlusPrice == null) {
        // A regular price of 0 still counts as valid when a loyalty price exists, as the comment
        // above says.
        return PriceModel(
                isPriceInvalid = true,
        )
    }

    val priceLabels = buildPriceLabels(priceRegular, priceAlternative, lidlPlusPrice, priceFormat)

    // Integer and fractional labels are joined into one string, e.g. "2," + "49" gives "2,49".
    val specialPriceRegularInteger = priceLabels.priceIntegerRegularPrimaryLabel + priceLabels.priceFractionalRegularPrimaryLabel
    val specialPriceAlternativeInteger = priceLabels.priceIntegerAlternativePrimaryLabel + priceLabels.priceFractionalAlternativePrimaryLabel
    val strikePriceRegularInteger = priceLabels.priceIntegerRegularSecondaryLabel + priceLabels.priceFractionalRegularSecondaryLabel

    // Without staggerings, or for a quantity of 1, a staggering is built from the product's own
    // fields. Otherwise a quantity of 0 takes the first staggering and any other quantity needs an
    // exact amount match, or the result is null.
    val staggering = if (
            !useSalesStaggerings || !product.isHasSalesStaggerings || quantity == 1
    ) {
        SalesStaggering(
                strokePricePrefix = product.strokePricePrefix,
                strokePrice = product.strokePrice,
                pricePrefix = product.productLanguageSet.pricePrefix,
                packagingText = product.productLanguageSet.packagingText,
                depositDisplayText = product.depositDisplayText
        )
    } else {
        if (quantity == 0) {
            product.salesStaggerings[0]
        } else {
            product.salesStaggerings.firstOrNull {
                it.staggeringAmount == quantity
            }
        }
    }

    // Builds the hint from the cheapest staggering; the currency argument gets a leading space
    // only when an icon is set, and the hint stays empty when there is no staggering or no
    // translation.
    val cheapestStaggering = product.getCheapestStaggering()
    val stringPriceStaggering = cheapestStaggering?.run {
        translationUtils.getTranslatedString(
                PriceStrings.STAGGERING_PRICE,
                displayPrice,
                if (priceFormat.currencyIcon.isBlank()) "" else " ${priceFormat.currencyIcon}",
                staggeringAmount
        ) ?: ""
    } ?: ""

    // The detail screen shows only the staggering's prefix; list views fall back to the product's
    // prefix when the staggering has none.
    val specialPricePrefix = when {
        isFromDetail -> staggering?.pricePrefix ?: ""
        staggering?.pricePrefix.isNullOrEmpty() -> product.productLanguageSet.pricePrefix
        else -> staggering?.pricePrefix ?: ""
    }

    val textStylePrices: TextStyle = when {
        isFromDetail -> OverlineTextStyles.large
        else -> OverlineTextStyles.small
    }

    // Only the first disclaimer marked for display below the price is used; an empty
    // DisclaimerText stands in when none is marked.
    val productDisclaimerText = product.disclaimerTexts.firstOrNull { it.displayBelowPrice } ?: DisclaimerText()

    val strokePricePrefix = staggering?.strokePricePrefix ?: ""

    // Example: stroke price "2.99" with separator "," and alt stroke price "1,53" give "2,99 |
    // 1,53"; empty parts are dropped, and a null staggering gives "".
    val strikeOutPriceRegularText = staggering?.let {
        listOf(
                replaceSeparators(
                        it.strokePrice,
                        priceFormat.priceSeparatorDefault
                ),
                product.altStrokePrice
        ).filter { price -> StringUtils.isNotNullOrEmpty(price) }.joinToString(" | ")
    } ?: ""

    // For Poland the currency icon is put in front of a non-empty superscript; everywhere else the
    // superscript is passed on unchanged.
    val strikeOutPriceSuperscriptText =
            if (countryCode.isPoland() && StringUtils.isNotNullOrEmpty(product.strokePriceSuperscript)) {
                "${priceFormat.currencyIcon} ${product.strokePriceSuperscript}"
            } else {
                product.strokePriceSuperscript
            }

    val basicPrices = buildBasicPriceLabels(product, lidlPlusPrice, staggering, isFromDetail, translationUtils)

    val colorSchemes = buildColorSchemes(product, lidlPlusPrice)

    // Without a loyalty price the primary and secondary discount share this same ObservableField
    // instance.
    val superscriptDiscount = ObservableField(product.productLanguageSet.discountText.fromHtml2())
    val superscriptDiscountWithLidlPlus = if (lidlPlusPrice != null) {
        ObservableField(lidlPlusPrice.discountText.fromHtml2())
    } else {
        superscriptDiscount
    }

    // Primary fields carry the loyalty values when present, and the SecondaryLabel fields carry
    // the regular values. The secondary label is shown only when both a loyalty price and a
    // positive product price exist.
    return PriceModel(
            price = lidlPlusPrice?.price ?: priceRegular,
            priceAlternative = priceAlternative,
            priceInteger = priceLabels.priceIntegerRegularPrimaryLabel,
            priceFractional = priceLabels.priceFractionalRegularPrimaryLabel,
            priceCombined = specialPriceRegularInteger,
            priceCombinedAlternative = specialPriceAlternativeInteger,
            priceCombinedSecondaryLabel = strikePriceRegularInteger,
            pricePrefix = lidlPlusPrice?.pricePrefix ?: specialPricePrefix,
            pricePrefixSecondaryLabel = specialPricePrefix,
            basePrice = basicPrices.first,
            basePriceSecondaryLabel = basicPrices.second,
            strokePricePrefix = strokePricePrefix,
            strokePricePrefixSecondaryLabel = strokePricePrefix,
            strokePrice = strikeOutPriceRegularText,
            strokePriceSecondaryLabel = strikeOutPriceRegularText,
            strokePriceSuperscript = strikeOutPriceSuperscriptText,
            strokePriceSuperscriptSecondaryLabel = strikeOutPriceSuperscriptText,
            strokeOutType = when {
                // Whenever a loyalty price is shown the stroke-out is horizontal, whatever
                // dontCrossOutStrokePrice says; that flag only matters for regular prices.
                priceType != PriceDisplayType.LIDL_PRICE -> PriceModel.StrokeOutType.HORIZONTAL
                product.dontCrossOutStrokePrice -> PriceModel.StrokeOutType.NONE
                else -> PriceModel.StrokeOutType.DIAGONAL
            },
            currencyCode = priceFormat.currencyIcon,
            currencyCodeAlternative = priceFormat.currencyIconAlternative,
            currencyOnLeftSide = priceFormat.showCurrencyOnLeftSide,
            contentDescription = formatCurrencyPrice(
                    priceFormat.currencyIcon,
                    lidlPlusPrice?.price ?: priceRegular
            ),
            minOrderQuantityHint = stringPriceStaggering,
            showBargainHint = showBargainHint,
            discountCondition = lidlPlusPrice?.discountCondition ?: "",
            discountTextSpanned = superscriptDiscountWithLidlPlus,
            discountTextSpannedSecondaryLabel = superscriptDiscount,
            colorScheme = colorSchemes.first,
            colorSchemeSecondaryLabel = colorSchemes.second,
            regularPriceStyle = textStylePrices,
            regularCurrencyStyle = if (priceFormat.currencyLargeTextStyle)
                textStylePrices
            else LabelTextStyles.smallBold,
            paddingForTabletDialog = addPaddingForTabletDialog,
            priceSuperscript = product.priceSuperscript,
            priceSuperscriptSecondaryLabel = product.priceSuperscript,
            disclaimer = SpannedString.valueOf(productDisclaimerText.htmlContent.fromHtml2().trim()),
            disclaimerText = productDisclaimerText.htmlContent,
            displayDisclaimerBelowPrice = productDisclaimerText.displayBelowPrice,
            hideSecondaryLabel = priceType != PriceDisplayType.LIDL_PLUS_AND_LIDL_PRICE,
            titleSecondaryLabel = translationUtils.getTranslatedString(
                    PriceStrings.PRICE_DISCLAIMER)
    )
}
