/*
 * Models one configuration setting as a key from a fixed enum, a string value and a numeric id,
 * plus a reference back to the Configuration that holds it. Because the class is Parcelable and
 * Serializable, an entry and the configuration it references can be written into Android parcels
 * or Java serialized streams. Every field has a default, so an entry can be built with no
 * arguments.
 */
package com.velvevex.mobile.model.remote

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The value is always held as a String, whatever the key, so any other type must be parsed by
 * whoever reads it. The defaults are NONE, an empty string, id -1 and a new empty Configuration.
 */
@Parcelize
data class ConfigurationEntry(
    val configurationEntryKey: ConfigurationEntryKey = ConfigurationEntryKey.NONE,
    val configurationEntryValue: String = "",
    val configurationEntryId: Long = -1,
    val configuration: Configuration = Configuration()
) : Parcelable, Serializable {

    /**
     * Jackson's default enum handling and Java serialization both bind keys by constant name.
     * Renaming a constant therefore stops existing data that carries the old name from mapping to
     * it.
     */
    enum class ConfigurationEntryKey {
        ACCENGAGE,
        ACCENGAGE_PERSONALIZATION,
        ADD_TRACKING_PARAMETER,
        ADJUST_TOKEN,
        AR_ACCESS_KEY,
        AR_LICENSE_KEY,
        AR_SECRET_KEY,
        BACK_IN_STOCK,
        CHECKOUT_BASE_URL,
        CHECKOUT_SESSION_RESET_URL,
        CHECKOUT_TYPE,
        CURRENCY_CODE,
        CURRENCY_ICON,
        DEFAULT_DELIVERY_TIME,
        DISPLAY_SEARCH_IN_EMPTY_SHOPPING_CART,
        EVERYBAG_CLIENT_ID,
        HAS_ONLINE_SHOP,
        HIGHLIGHT_FEED_URL,
        IMAGE_CHEAPER,
        IMAGE_CHEAPER_MONDAY,
        IMAGE_CHEAPER_THURSDAY,
        IMAGE_CLAIM,
        IMAGE_CLAIM_HIGH_RES,
        IMAGE_CLAIM_LOGO,
        IMAGE_CLAIM_LOGO_HIGH_RES,
        IMAGE_ONLY_INTERNET,
        IMAGE_OWN_BRAND,
        IMAGE_PERMANENT_CHEAPER,
        IMAGE_SUPER_SATURDAY,
        MINDSHIFT_API_BASE_URL,
        MINDSHIFT_RETAIL,
        MOBILE_TRACKING,
        /**
         * This is the key a newly built entry gets when no key is supplied.
         */
        NONE,
        ONLINE_AS_DEFAULT,
        ONLINE_AS_DEFAULT_FORCED,
        PARCEL_LAB,
        PRODUCT_SCAN,
        PRODUCT_SCAN_SECRET,
        REGIONALIZATION,
        REGIONALIZATION_FLYER,
        SERVICE_FEE,
        SERVICE_FEE_OMISSION_THRESHOLD,
        SHIPPING_COST,
        SHOW_ARTICLE_IN_CART_NOT_RESERVED_MESSAGE,
        SHOW_FEEDBACK_CONTACT_INFO,
        SHOW_LAST_SEEN_IN_EMPTY_SHOPPING_CART_ANDROID,
        SHOW_MILES,
        SHOW_STORE_AVAILABILITY,
        SHOW_LAST_SEEN_WIDGET_IN_EMPTY_CART,
        SSO_OAUTH_LOGIN_ACTIVE_ANDROID,
        SUPPORT_MAIL_ADDRESS,
        SUPPORT_PHONE_NUMBER,
        SURVEY_ACTIVE,
        SURVEY_URL,
        TAX_VALUE_FULL,
        TAX_VALUE_HALF,
        TOUCH_ID,
        TRACKING_ID,
        TRACKING_OPTION,
        USE_CLIPBOARD_VOUCHER,
        USE_HANDOVER_VOUCHER_ANDROID,
        TRANSFER_COOKIE_CONSENT,
        VOICE_SEARCH,
        APIGEE_CLIENT_ID,
        APIGEE_CLIENT_SECRET,
        CREATE_SESSION_API_KEY_ANDROID,
        SSO_SCOPE,
        SSO_ISSUER,
        SSO_CLIENT_ID,
        SSO_CLIENT_SECRET,
        SSO_REDIRECT_URL_CALLBACK,
        SSO_LOGOUT_REDIRECT_URL,
        MARKETING_CLOUD_MID,
        MARKETING_CLOUD_APP_ID,
        MARKETING_CLOUD_ACCESS_TOKEN,
        MARKETING_CLOUD_URL,
        MYAPI_API_TOKEN_ANDROID,
        FADE_OUT_PHASE,
        FADE_OUT_BUTTON_URL_ANDROID
    }
}
