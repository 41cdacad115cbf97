/*
 * Removes from a semicolon-separated cookie string every entry whose trimmed text starts with one
 * of the listed prefixes. Each remaining entry is trimmed, and any otc-mobile-checkout-parameters
 * entry is URL-decoded.
 */
package app.tracking3

import android.net.Uri

class CookieFilter {
    private val allowedCookiePrefixes = listOf(
        "X-BACKEND-",
        "android_app_version=",
        "lidl_locale=",
        "sales_channel=",
        "otc-mobile-checkout=",
        "gaDataSource=",
        "CART_QUANTITY=",
        "ldi-tracking-info=",
        "tracking-info=",
        "CookieConsent",
        "_gid",
        "dt_sc",
        "dtou",
        "overlay-triggered",
        "lastTrackEventTimestamp",
        "newsletterBannerClosed",
        "cto_bundle"
    )

    // True when the trimmed cookie starts with none of the listed prefixes.
    fun isAllowedCookie(cookie: String) = allowedCookiePrefixes.none { cookie.trim().startsWith(it) }

    fun filterCheckoutCookie(checkoutCookie: String): String {
        // The kept entries are rejoined with ';' and no space, so "a=1; b=2" becomes "a=1;b=2".
        return checkoutCookie
            .split(";")
            .filter { isAllowedCookie(it) }
            .joinToString(";") {
                it.trim().let { cookie ->
                    if (cookie.startsWith("otc-mobile-checkout-parameters="))
                        Uri.decode(cookie)
                    else cookie
                }
            }
    }
}
