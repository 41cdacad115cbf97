/*
 * Decides whether a uri or a string names a menu item type, and turns each MenuItemType into the
 * navigation destination that opens it. The uri check delegates to getMenuItemType and treats an
 * IllegalArgumentException as a no. The string check compares against enum names after
 * upper-casing. toDeepLink sends several types to one shared destination and UNKNOWN to a web
 * view. Account, social and legal entries go to the more menu with the constant's name, and any
 * constant left to the else branch throws.
 */
package com.velvevex.mobile.common.deeplink.mapper.menuitemtype

import logging.Logger

import android.net.Uri

import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.cart.CartDeepLink
import com.velvevex.mobile.common.deeplink.cart.CheckoutDeepLink
import com.velvevex.mobile.common.deeplink.exception.DeepLinkResolvingFailedException
import com.velvevex.mobile.common.deeplink.flyer.FlyerDetailDeepLink
import com.velvevex.mobile.common.deeplink.flyer.FlyerOverviewDeepLink
import com.velvevex.mobile.common.deeplink.mapper.appfunction.getMenuItemType
import com.velvevex.mobile.common.deeplink.more.AppLinkDeepLink
import com.velvevex.mobile.common.deeplink.more.CountriesDeepLink
import com.velvevex.mobile.common.deeplink.more.FeedbackDeepLink
import com.velvevex.mobile.common.deeplink.more.FeedbackShipmentDeepLink
import com.velvevex.mobile.common.deeplink.more.ImprintDeepLink
import com.velvevex.mobile.common.deeplink.more.LegalDeepLink
import com.velvevex.mobile.common.deeplink.more.LicencesDeepLink
import com.velvevex.mobile.common.deeplink.more.MoreMenuDeepLink
import com.velvevex.mobile.common.deeplink.more.ProductReminderDeepLink
import com.velvevex.mobile.common.deeplink.more.VoucherDeepLink
import com.velvevex.mobile.common.deeplink.privacy.PrivacySettingsDeepLink
import com.velvevex.mobile.common.deeplink.product.SearchDeepLink
import com.velvevex.mobile.common.deeplink.qr.CustomerCardQrCodeDeepLink
import com.velvevex.mobile.common.deeplink.shoppinglist.ShoppingListDeepLink
import com.velvevex.mobile.common.deeplink.start.OnlineShopDeepLink
import com.velvevex.mobile.common.deeplink.start.StartDeepLink
import com.velvevex.mobile.common.deeplink.store.StoreFinderDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import com.velvevex.mobile.model.remote.menu.MenuItemType
import com.velvevex.mobile.model.remote.menu.MenuItemType.*

import java.util.Locale

/**
 * Only IllegalArgumentException counts as a miss; it is handed to Logger.d and false is returned,
 * while any other exception from getMenuItemType propagates to the caller.
 */
internal fun Uri.isMenuItemType() = try {
    getMenuItemType()
    true
} catch (exception: IllegalArgumentException) {
    Logger.d(exception)
    false
}

@Suppress("CyclomaticComplexMethod")
internal fun MenuItemType.toDeepLink(): DeepLinkDestination = when (this) {
    ACTIONS -> StartDeepLink()
    APPS -> AppLinkDeepLink()
    CHECKOUT -> CheckoutDeepLink()
    // Opened from the more menu with the initial country selection already marked done, unlike the
    // class defaults of ONBOARDING and false.
    COUNTRIES -> CountriesDeepLink("MORE_MENU", true)
    CUSTOMER_CARD_QR_CODE -> CustomerCardQrCodeDeepLink()
    FEEDBACK -> FeedbackDeepLink()
    FEEDBACK_SHIPMENT -> FeedbackShipmentDeepLink()
    FLYER -> FlyerOverviewDeepLink()
    FLYERDETAIL -> FlyerDetailDeepLink()
    // GOOGLE_ANALYTICS and PRIVACY both open privacy settings, just as SCANNER below shares the
    // QR-code destination with CUSTOMER_CARD_QR_CODE.
    GOOGLE_ANALYTICS -> PrivacySettingsDeepLink()
    IMPRINT -> ImprintDeepLink()
    LEGAL -> LegalDeepLink()
    LICENSES -> LicencesDeepLink()
    MORE -> MoreMenuDeepLink()
    ONLINESHOP -> OnlineShopDeepLink()
    PRIVACY -> PrivacySettingsDeepLink()
    SCANNER -> CustomerCardQrCodeDeepLink()
    SEARCH -> SearchDeepLink()
    SHOPPINGCART -> CartDeepLink()
    SHOPPINGLIST -> ShoppingListDeepLink()
    SHOW_VOUCHER_LIST -> VoucherDeepLink()
    STORES -> StoreFinderDeepLink()
    // An unrecognised type falls back to a web view with default arguments rather than failing.
    UNKNOWN -> WebViewDeepLink()
    VOUCHER -> VoucherDeepLink()
    PRODUCT_REMINDER -> ProductReminderDeepLink()
    // Each of these opens the more menu carrying its own constant name with navigation reset, e.g.
    // ACCOUNT_PAYMENT gives menuItemType "ACCOUNT_PAYMENT"; a constant not listed in any branch
    // reaches else and throws DeepLinkResolvingFailedException.
    NEWSLETTER,
    PINTEREST,
    LINKEDIN,
    INSTAGRAM,
    GOOGLE_PLUS,
    FACEBOOK,
    YOUTUBE,
    TWITTER,
    SOCIAL_GROUP,
    LEGAL_GROUP,
    USER_ACCOUNT,
    ACCOUNT_ORDERS,
    ACCOUNT_ACCESS_DATA,
    ACCOUNT_PERSONAL_DATA,
    ACCOUNT_PAYMENT,
    ACCOUNT_INVOICE_ADDRESS -> MoreMenuDeepLink(this.name, resetNavigation = true)
    else -> throw DeepLinkResolvingFailedException("No DeepLink for this MenuItemType: $this")
}

/**
 * Scans every constant on each call; "flyer" matches FLYER because the receiver is upper-cased in
 * the root locale, so the result does not depend on the device locale.
 */
internal fun String.isMenuItemType() = MenuItemType.values().any { it.name == this.uppercase(Locale.ROOT) }
