/*
 * Declares a closed set of remotely configurable switches, each a singleton that supplies the
 * three values KeyedConfig asks for: the remote key, the Java class of the value, and a default
 * value. Every flag here is typed as Boolean. Because the class is sealed, an exhaustive when over
 * FeatureFlag must list every object, so adding one makes such a when fail to compile until it
 * handles the new case. All defaults are false except ShowAdditionalRecommendationsOnPDP and
 * SendBasketEvents, which default to true.
 */
package app.config2

import app.remoteconfig.KeyedConfig

/**
 * Remotely configurable feature toggles, each with its config key, value type and default value.
 */
sealed class FeatureFlag<T>(
) : KeyedConfig<T> {

    /**
     * Being a data object, BackInStock gets equals, hashCode and a toString that returns the plain
     * name "BackInStock", so logs and string output show the object name, not the remote key.
     */
    data object BackInStock : FeatureFlag<Boolean>(
    ) {
        /**
         * The key string, not the object name, identifies the flag to the remote configuration:
         * renaming the object leaves it unchanged, while editing this string points the flag at a
         * different remote entry.
         */
        override val key: String = "feature_back_in_stock"
        /**
         * Boolean::class.java resolves to the primitive boolean class rather than
         * java.lang.Boolean, and every flag in this file uses that same class.
         */
        override val type: Class<Boolean> = Boolean::class.java
        /**
         * Like most flags here the default is false; only two objects further down use true.
         */
        override val defaultValue: Boolean = false

        /**
         * description is private, so it is not part of the KeyedConfig contract and only records
         * the flag's intent in the source.
         */
        private val description =
            "determines if users can be subscribe to notifications when sold out products do have stock again"
    }

    data object ShowSearchInEmptyShoppingCart : FeatureFlag<Boolean>() {
        override val key = "feature_display_search_in_empty_shopping_cart"
        /**
         * Here type is inferred instead of declared, but Boolean::class.java still yields
         * Class<Boolean>, so the override matches the explicit form used by other flags.
         */
        override val type = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description =
            "determines if search field should be displayed in an empty cart"
    }

    data object ShowInboxMessages : FeatureFlag<Boolean>() {
        override val key = "feature_show_inbox_messages"
        override val type = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description = "determines if the inbox messages should be shown"
    }

    data object ShowAdditionalServices : FeatureFlag<Boolean>() {
        override val key = "feature_show_additional_services"
        override val type = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description = "determines if additional services should be shown on pdp and in the cart"
    }

    data object VoiceSearch : FeatureFlag<Boolean>() {
        override val key = "feature_voice_search"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description =
            "determines if search via speech to text is available"
    }

    data object PermanentLogin : FeatureFlag<Boolean>(
    ) {
        /**
         * The key does not mirror the object name: PermanentLogin is read from an sso oauth key
         * with an android suffix, so search by key rather than by name when tracing this flag.
         */
        override val key: String = "feature_sso_oauth_login_active_android"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description =
            "determines if permanent login via sso is available"

    }

    data object FenteRo : FeatureFlag<Boolean>() {
        /**
         * This object is bound to the store availability key, so that string is the entry to look
         * for in the remote configuration.
         */
        override val key: String = "feature_show_store_availability"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description =
            "determines if store availability should be shown on pdp"
    }

    data object InformAboutShippingStateChanges : FeatureFlag<Boolean>() {
        override val defaultValue: Boolean = false
        /**
         * This key is also worded differently from the object name, so the remote entry behind
         * shipping status notices is found only through this string.
         */
        override val key: String = "feature_parcel_lab"
        override val type: Class<Boolean> = Boolean::class.java

        private val description =
            "determines if users will be notified when shipping status changes"
    }

    data object HasOnlineShop : FeatureFlag<Boolean>(
    ) {
        override val key: String = "feature_has_online_shop"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description =
            "determines if the given country has an onlineshop"
    }

    data object UseClipboardVoucher : FeatureFlag<Boolean>() {
        override val key: String = "feature_use_clipboard_voucher"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description =
            "determines if voucher should be added to clipboard"
    }

    data object UseMindshiftVoucherApi : FeatureFlag<Boolean>() {
        override val key: String = "feature_use_mindshift_voucher_api"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description =
            "determines if vouchers should be applied to users cart"
    }

    data object ShowCartAbandonerHint : FeatureFlag<Boolean>() {
        override val key: String = "feature_show_cart_abandoner_hint"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description =
            "determines if returning cart abandoner hint should be shown on app start"
    }

    data object ShowArticleNotReservedMessage : FeatureFlag<Boolean>() {
        override val key: String = "feature_show_article_in_cart_not_reserved_message"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description =
            "determines if article not reserved message should be displayed on pdp"
    }

    data object ShowGooglePayButtonInCart : FeatureFlag<Boolean>() {
        override val key: String = "feature_show_google_pay_button_in_cart"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description =
            "determines if the pay with google pay button is shown in the cart"
    }

    data object ShowGooglePayButtonInCheckout : FeatureFlag<Boolean>() {
        /**
         * Unlike the in-cart button flag above, this checkout flag uses a generic native payment
         * key, so the two button flags are switched through unrelated key names.
         */
        override val key: String = "feature_native_payment"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description =
            "determines if the pay with google pay button is shown in the checkout"
    }

    data object ForceOnlineShopTabAsDefault : FeatureFlag<Boolean>() {
        override val key: String = "feature_online_as_default_forced"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean = false
        private val description = "determines if online shop tab should be at first position per default"
    }

    data object ShowWishlistInCart : FeatureFlag<Boolean>() {
        override val key: String = "feature_show_wishlist_in_cart"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description =
            "determines if the wishlist should be shown in the shopping cart"
    }

    data object ShowLastSeenWidgetInEmptyCart : FeatureFlag<Boolean>() {
        override val key: String = "feature_show_last_seen_in_empty_cart"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean = false
        private val description =
            "determines if last seen widget should be shown on empty cart"
    }

    data object UseVoucherInCartValidation : FeatureFlag<Boolean>() {
        override val key: String = "feature_use_voucher_in_cart_validation"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description =
            "determines if we should use new coupon api calls to apply them directly"
    }

    data object ShowPayPalButtonInCart : FeatureFlag<Boolean>() {
        override val key: String = "feature_show_paypal_button_in_cart"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description =
            "determines if the pay with paypal button is shown in the cart"
    }

    data object ShowLanroVikHomeBanner : FeatureFlag<Boolean>() {
        /**
         * Each LanroVik object is bound to its own sponsored ads key and defaults to false, so
         * banners, categories, campaigns, search and recommendations are switched one by one.
         */
        override val key: String = "feature_show_sponsored_ads_home_banner"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean =
            false

        private val description =
            "determines if sponsored banner ads should be shown on home screen"
    }

    data object ShowLanroVikCategories : FeatureFlag<Boolean>() {
        override val key: String = "feature_show_sponsored_ads_categories"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description =
            "determines if sponsored banner ads should be shown on category screens"
    }

    data object ShowLanroVikCampaignBanners : FeatureFlag<Boolean>() {
        override val key: String = "feature_show_sponsored_campaign_banners"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean =
            false

        private val description =
            "determines if sponsored banner should be shown on campaign screens"
    }

    data object ShowLanroVikSearch : FeatureFlag<Boolean>() {
        override val key: String = "feature_show_sponsored_ads_search"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean =
            false

        private val description =
            "determines if sponsored ads should be shown on search screen"
    }

    data object ShowLanroVikRecommendations : FeatureFlag<Boolean>() {
        override val key: String = "feature_show_sponsored_ads_recommendations"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue: Boolean =
            false

        private val description =
            "determines if sponsored recommendations should be shown on pdp"
    }

    data object ShowAdditionalRecommendationsOnPDP : FeatureFlag<Boolean>() {
        override val key = "feature_show_additional_recos_on_pdp"
        override val type = Boolean::class.java
        /**
         * One of the only two true defaults in this file, so these recommendations stay enabled
         * whenever the default is the value in effect.
         */
        override val defaultValue: Boolean = true

        private val description =
            "determines if additional recommendations should be shown on PDP"
    }

    data object ShowLanroVikSearchBanner : FeatureFlag<Boolean>() {
        /**
         * This key extends the sponsored search key above with a banner suffix; the strings are
         * distinct, so the search ads flag and the search banner flag are set separately.
         */
        override val key = "feature_show_sponsored_ads_search_banner"
        override val type = Boolean::class.java
        override val defaultValue: Boolean = false

        private val description = ""
    }

    data object SendBasketEvents: FeatureFlag<Boolean>() {
        override val key = "feature_send_basket_events"
        override val type = Boolean::class.java
        /**
         * The other true default, so basket events are switched on whenever the default is the
         * value in effect.
         */
        override val defaultValue: Boolean = true

        private val description = "determines if baskets events will be sent to salesforce"
    }
}
