/*
 * Classifies incoming links by their appFunction and appStart query parameters and pulls values
 * out of them. Nearly every check goes through getCaseInsensitiveQueryParameter, which ignores
 * case in the key only. Values are compared exactly unless the caller uppercases them first.
 * Menu-item links become a MenuItemType, then a destination, which receives properties parsed from
 * the full URL. Checkout return URLs and internal campaign strings are split by hand on & and =.
 */
package com.velvevex.mobile.common.deeplink.mapper.appfunction

import android.net.Uri
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.exception.DeepLinkResolvingFailedException
import com.velvevex.mobile.common.deeplink.mapper.menuitemtype.isMenuItemType
import com.velvevex.mobile.common.deeplink.mapper.menuitemtype.toDeepLink
import com.velvevex.mobile.common.deeplink.resolver.replaceLidlAppSchemeWithHttps
import com.velvevex.mobile.model.remote.menu.MenuItemType
import java.util.Locale

internal const val APP_FUNCTION_QUERY = "appFunction"
internal const val APP_FUNCTION_SEARCH_VALUE = "search"
internal const val APP_FUNCTION_PRODUCT_VALUE = "product"
internal const val APP_FUNCTION_PRODUCT_ID_QUERY = "productId"
internal const val APP_FUNCTION_CAMPAIGN_VALUE = "campaign"
internal const val APP_FUNCTION_RATING = "rating"
internal const val APP_FUNCTION_ANCHOR = "anchorId"
internal const val APP_FUNCTION_PUSH_NOTIFICATIONS = "push_notifications"
internal val APP_FUNCTION_INTERNAL_CAMPAIGN = listOf("source", "medium", "campaign")
internal const val APP_START_QUERY = "appStart"
internal const val APP_START_MELMEVIA = "MELMEVIA"
internal const val APP_FUNCTION_VOUCHER_VALUE = "voucher"
internal const val APP_FUNCTION_CHECKOUT = "checkout"

/**
 * This tests the whole URL text, not the query parameters, so getAnchorId returns an empty string
 * when the parameter itself is absent.
 */
internal fun Uri.containsAnchorId() = toString().contains(APP_FUNCTION_ANCHOR)
internal fun Uri.getAnchorId() = if (containsAnchorId()) {
    getQueryParameter(APP_FUNCTION_ANCHOR) ?: ""
} else ""

/**
 * True only when appFunction equals lowercase "voucher" and the link has at least one other query
 * parameter, e.g. ?appFunction=voucher&code=X.
 */
internal fun String.isVoucherAppFunction(): Boolean {
    val url = Uri.parse(this)
    return (
        url.getCaseInsensitiveQueryParameter(APP_FUNCTION_QUERY) ==
            APP_FUNCTION_VOUCHER_VALUE
        ) && (url.queryParameterNames.size > 1)
}

internal fun Uri.getAppFunctionValue(): String {
    return this.getCaseInsensitiveQueryParameter(APP_FUNCTION_QUERY)
        ?.uppercase(Locale.ROOT)
        ?: ""
}

/**
 * The value is uppercased to match enum names, and valueOf throws IllegalArgumentException for
 * unknown or missing values.
 */
internal fun Uri.getMenuItemType(): MenuItemType {
    val appFunction = this.getCaseInsensitiveQueryParameter(APP_FUNCTION_QUERY)?.uppercase(Locale.ROOT) ?: ""
    return MenuItemType.valueOf(appFunction)
}

/**
 * The isMenuItemType check throws DeepLinkResolvingFailedException before valueOf can fail.
 */
@Throws(DeepLinkResolvingFailedException::class)
internal fun Uri.getDeepLinkFromAppFunction(): DeepLinkDestination {
    if (!isMenuItemTypeAppFunction()) {
        throw DeepLinkResolvingFailedException(
            "${this.toString()} is not a MenuItemType-AppFunction.",
        )
    }
    val menuItemType = getMenuItemType()
    return menuItemType.toDeepLink().applyPropertiesFromUrlQuery(this.toString())
}

internal fun Uri.isMenuItemTypeAppFunction(): Boolean = isMenuItemType()

internal fun Uri.isAppFunction(): Boolean = getCaseInsensitiveQueryParameter(APP_FUNCTION_QUERY) != null

internal fun Uri.getSearchQuery(): String =
    getQueryParameter("query")
        ?: getQueryParameter("q")
        ?: ""

internal fun Uri.isProductAppFunction(): Boolean = getCaseInsensitiveQueryParameter(APP_FUNCTION_QUERY) == APP_FUNCTION_PRODUCT_VALUE

internal fun Uri.isCampaignAppFunction(): Boolean = getCaseInsensitiveQueryParameter(APP_FUNCTION_QUERY) == APP_FUNCTION_CAMPAIGN_VALUE

/**
 * Also true for any URL containing otc/checkout/, even without appFunction.
 */
internal fun Uri.isCheckout(): Boolean =
    getCaseInsensitiveQueryParameter(APP_FUNCTION_QUERY) == APP_FUNCTION_CHECKOUT ||
        toString().contains("otc/checkout/")

internal fun Uri.isMelmeVia(): Boolean =
    isMelmeViaAppFunction() || isMelmeViaAppStart()

/**
 * Uppercasing makes the value match regardless of case, e.g. melmevia or MelmeVia.
 */
internal fun Uri.isMelmeViaAppFunction(): Boolean =
    getCaseInsensitiveQueryParameter(APP_FUNCTION_QUERY)
        ?.uppercase(Locale.ROOT) == APP_START_MELMEVIA

internal fun Uri.isMelmeViaAppStart(): Boolean =
    getCaseInsensitiveQueryParameter(APP_START_QUERY)
        ?.uppercase(Locale.ROOT) == APP_START_MELMEVIA

/**
 * For appFunction=checkout, everything after the first returnUrl= is kept verbatim, including any
 * later parameters. Other links pass their full text through replaceLidlAppSchemeWithHttps.
 */
internal fun Uri.getCheckoutReturnUrl(): String =
    if (getCaseInsensitiveQueryParameter(APP_FUNCTION_QUERY) == APP_FUNCTION_CHECKOUT) {
        toString().substringAfter("returnUrl=")
    } else {
        toString().replaceLidlAppSchemeWithHttps()
    }

/**
 * Keeps only pieces with exactly one =, so "a=1&b&c=2=3" yields [(a,1)].
 */
internal fun getCheckoutReturnUrlParameters(returnUrl: String) =
    returnUrl.split("&").filter { it.split("=").size == 2 }
        .map {
            it.split("=")
                .let { splittedParam -> Pair(splittedParam.first(), splittedParam[1]) }
        }

/**
 * True only with two or more well-formed pairs.
 */
internal fun hasCheckoutReturnUrlParameters(returnUrl: String) =
    getCheckoutReturnUrlParameters(returnUrl).size > 1

/**
 * All three keys (source, medium and campaign) must be present; order and extra keys do not
 * matter.
 */
internal fun String.isInternalCampaign(): Boolean {
    return getInternalCampaignParametersAsPairs()
        .map { it.first }
        .containsAll(APP_FUNCTION_INTERNAL_CAMPAIGN)
}

/**
 * Joins values in input order, so source=a&medium=b&campaign=c gives "a|b|c".
 */
internal fun String.getInternalCampaignParametersValues(): String {
    return getInternalCampaignParametersAsPairs().joinToString("|") { it.second }
}

internal fun String.getInternalCampaignParametersAsPairs(): List<Pair<String, String>> {
    return split("&").takeIf { it.isNotEmpty() }?.map {
        val splittedParam = it.split("=")
        // With several = signs only the first two segments count. A piece without = becomes an
        // empty pair, which the key filter drops.
        if (splittedParam.size >= 2) {
            Pair(splittedParam[0], splittedParam[1])
        } else {
            Pair("", "")
        }
    }?.filter {
        APP_FUNCTION_INTERNAL_CAMPAIGN.contains(it.first)
    } ?: listOf()
}

/**
 * getQueryParameter throws on non-hierarchical URIs such as mailto:, so those return null.
 * Otherwise the first name matching the key ignoring case is read, so AppFunction=x answers
 * appFunction.
 */
internal fun Uri.getCaseInsensitiveQueryParameter(key: String): String? {
    return if (isHierarchical) {
        this.queryParameterNames.find { it.equals(key, ignoreCase = true) }?.let {
            this.getQueryParameter(it)
        }
    } else {
        null
    }
}
