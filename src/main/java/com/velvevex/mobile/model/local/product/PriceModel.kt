/*
 * Holds everything needed to show one product price, mostly as preformatted strings, with many
 * fields paired with a "SecondaryLabel" variant and colours given as resource ids. Three flags are
 * computed once from the constructor values when the object is built: isDiscounted,
 * hasAlternativePrice and hide. Because they are plain vals, copy() recomputes them, but later
 * set() calls on the ObservableField texts do not.
 */
package com.velvevex.mobile.model.local.product

import androidx.compose.ui.text.TextStyle
import android.text.Spanned
import android.text.SpannedString
import androidx.annotation.ColorRes
import androidx.databinding.ObservableField
import app.ui.helpers.isNotNullOrEmpty

/**
 * In hide, && binds tighter than ||, so it is true when both price parts are empty or when their
 * concatenation matches the regex; for example "0" and ".00" give "0.00" and hide the price, while
 * "0" and "00" give "000", which does not match.
 */
data class PriceModel(
    val price: Float = 0f,
    val priceAlternative: Float = 0f,
    val priceInteger: String = "",
    val priceFractional: String = "",
    val priceCombined: String = "",
    val priceCombinedAlternative: String = "",
    val priceCombinedSecondaryLabel: String = "",
    val pricePrefix: String = "",
    val pricePrefixSecondaryLabel: String = "",
    val basePrice: String = "",
    val basePriceSecondaryLabel: String = "",
    val strokePricePrefix: String = "",
    val strokePricePrefixSecondaryLabel: String = "",
    val strokePrice: String = "",
    val strokePriceSecondaryLabel: String = "",
    val strokePriceSuperscript: String = "",
    val strokePriceSuperscriptSecondaryLabel: String = "",
    val strokeOutType: StrokeOutType = StrokeOutType.NONE,
    val currencyCode: String = "",
    val currencyCodeAlternative: String = "",
    val currencyOnLeftSide: Boolean = false,
    val contentDescription: String = "",
    val minOrderQuantityHint: String = "",
    val isPriceInvalid: Boolean = false,
    val showBargainHint: Boolean = false,
    val discountCondition: String = "",
    val discountTextSpanned: ObservableField<Spanned> = ObservableField(SpannedString("")),
    val discountTextSpannedSecondaryLabel: ObservableField<Spanned> = ObservableField(SpannedString("")),
    val colorScheme: PriceModelColorScheme = PriceModelColorScheme(),
    val colorSchemeSecondaryLabel: PriceModelColorScheme = PriceModelColorScheme(),
    val regularPriceStyle: TextStyle = TextStyle(),
    val regularCurrencyStyle: TextStyle = TextStyle(),
    val paddingForTabletDialog: Boolean = false,
    val priceSuperscript: String = "",
    val priceSuperscriptSecondaryLabel: String = "",
    val disclaimer: Spanned? = SpannedString(""),
    val disclaimerText: String = "",
    val displayDisclaimerBelowPrice: Boolean = false,
    val hideSecondaryLabel: Boolean = true,
    val titleSecondaryLabel: String = ""
) {

    enum class StrokeOutType {
        NONE,
        HORIZONTAL,
        DIAGONAL
    }

    // Every id defaults to 0, so a default-constructed scheme carries no colour resource.
    data class PriceModelColorScheme(
        @ColorRes val priceTextColorResource: Int = 0,
        @ColorRes val priceBoxBackgroundColorResource: Int = 0,
        @ColorRes val priceBoxBorderColorResource: Int = 0,
        @ColorRes val priceAlternativeTextColorResource: Int = 0,
        @ColorRes val priceAlternativeBoxBackgroundColorResource: Int = 0,
        @ColorRes val priceAlternativeBoxBorderColorResource: Int = 0,
        @ColorRes val priceHighlightForegroundColorResource: Int = 0,
        @ColorRes val priceHighlightBackgroundColorResource: Int = 0,
        @ColorRes val strokePriceLineColorResource: Int = 0
    )

    // Either signal is enough, so an empty discount text still counts as discounted when
    // strokePrice passes isNotNullOrEmpty; the ObservableField value is read only here, at
    // construction.
    val isDiscounted: Boolean = discountTextSpanned.get()?.isNotEmpty() == true ||
            strokePrice.isNotNullOrEmpty()
    // Only a strictly positive value counts, so the default 0f and any negative value give false.
    val hasAlternativePrice: Boolean = priceAlternative > 0f

    // True when there is no price to show: empty, blank or zero.
    val hide: Boolean = priceInteger.isEmpty() && priceFractional.isEmpty() || "^\\s*$|^0*[.]0+$".toRegex()
        .matches(priceInteger + priceFractional)

}
