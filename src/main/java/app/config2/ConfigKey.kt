/*
 * Defines the closed set of typed remote-configuration entries the app can read, each a singleton
 * that pairs a key string with the Class of its value and a default value. Every entry extends
 * ConfigKey<T> and, through it, KeyedConfig<T>, and overrides exactly key, type and defaultValue.
 * Values are Boolean flags, String settings such as URLs, IDs, currency and price-format symbols,
 * and structured body types imported from the model packages. Entries share no state and need no
 * call order, since each member is a constant set when its object is first initialized.
 */
package app.config2

import com.velvevex.mobile.model.remote.fadeoutscreen.FadeOutConfigsBody
import com.velvevex.mobile.model.remote.shortcutSlider.ShortcutCarouselConfigsBody
import com.velvevex.mobile.model.remote.lanrovik.SponsoredBannerBody
import com.velvevex.mobile.model.remote.lanrovik.SponsoredCategoriesBody
import com.velvevex.mobile.model.remote.lanrovik.SponsoredRecommendationsBody
import com.velvevex.mobile.model.remote.lanrovik.SponsoredSearchBody
import com.velvevex.mobile.model.remote.lanrovik.SponsoredTeaserBody
import app.remoteconfig.KeyedConfig

/**
 * The out variance lets an entry such as ConfigKey<Boolean> be used where a ConfigKey<Any> is
 * expected, so entries of different value types can sit in one collection. Being sealed keeps
 * every subclass inside this module and package. A when over ConfigKey can therefore be
 * exhaustive, and adding an entry makes every such when without an else branch need a new case.
 */
sealed class ConfigKey<out T> : KeyedConfig<T> {
    /**
     * Each entry follows one shape: key is the lookup string, type is the Class object for T, and
     * defaultValue is fixed at declaration. When adding an entry, choose a key string no other
     * object uses. Nothing in this class checks that keys are unique, and two objects sharing a
     * key would be indistinguishable by key.
     */
    data object AddTrackingParameter : ConfigKey<Boolean>() {
        override val key: String = "config_add_tracking_parameter"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue = false
        /**
         * Being private, description can only be read inside its own object, so it is not part of
         * the KeyedConfig contract and other code cannot reach it.
         */
        private val description = "determines if tracking parameter should be added to web-urls"
    }

    data object AdjustToken : ConfigKey<String>() {
        override val key: String = "config_adjust_token"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "ID to initialize Adjust"
    }

    /**
     * URL entries here are typed as plain String, and this class applies no format check to them;
     * whatever value arrives is carried unchanged.
     */
    data object CheckoutBaseUrl : ConfigKey<String>() {
        override val key: String = "config_checkout_base_url"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "base url to use for the checkout"
    }

    data object CurrencyCode : ConfigKey<String>() {
        override val key: String = "config_currency_code"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "code of the currency"
    }

    data object CurrencyHidden : ConfigKey<Boolean>() {
        override val key: String = "config_currency_hidden"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue = false
        private val description = "should currency be invisible"
    }

    data object CurrencyIcon : ConfigKey<String>() {
        override val key: String = "config_currency_icon"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "icon of the currency"
    }

    data object CurrencyIconAlternative : ConfigKey<String>() {
        override val key: String = "config_currency_icon_alternative"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "icon of the alternative currency"
    }

    /**
     * The first of several entries whose value is a structured body rather than a primitive or
     * String; its type token is the body class itself, so the same key carries a whole object.
     */
    data object FadeOutConfigs : ConfigKey<FadeOutConfigsBody>() {
        override val key: String = "config_fade_out_body"
        override val type: Class<FadeOutConfigsBody> = FadeOutConfigsBody::class.java
        /**
         * The default body is built with its no-argument constructor once, when this object is
         * initialized, so every read of defaultValue returns that same instance rather than a
         * fresh one.
         */
        override val defaultValue = FadeOutConfigsBody()
        private val description = "config to set phase and buttonUrl for fade out screen"
    }

    data object GoogleAnalyticsTrackingId : ConfigKey<String>() {
        override val key: String = "config_ga_tracking_id"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "tracking id to use for google analytics tracking initialization"
    }

    /**
     * The Google Pay Boolean entries each have their own key and all default to false; none of
     * them derives its value from another entry in this class.
     */
    data object GooglePayBillingAddressRequired : ConfigKey<Boolean>() {
        override val key: String = "config_google_pay_billing_address_required"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue = false
        private val description = "determines if customers need a filled out billing address in Google Pay"
    }

    data object GooglePayExistingPaymentMethodRequired : ConfigKey<Boolean>() {
        override val key: String = "config_google_pay_existing_payment_method_required"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue = false
        private val description = "determines if customers need an existing payment method in Google Pay"
    }

    data object GooglePayGateway : ConfigKey<String>() {
        override val key: String = "config_google_pay_gateway"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "Gateway to use while creating Google Pay PaymentDataRequest"
    }

    data object GooglePayGatewayMerchantId : ConfigKey<String>() {
        override val key: String = "config_google_pay_gateway_merchant_id"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "Gateway Merchant Id to use while creating Google Pay PaymentDataRequest"
    }

    data object GooglePayMerchantId : ConfigKey<String>() {
        override val key: String = "config_google_pay_merchant_id"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "Merchant id to use while creating Google Pay PaymentDataRequest"
    }

    data object GooglePayMerchantName : ConfigKey<String>() {
        override val key: String = "config_google_pay_merchant_name"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "Merchant Name to use while creating Google Pay PaymentDataRequest"
    }

    data object GooglePayShippingAddressRequired : ConfigKey<Boolean>() {
        override val key: String = "config_google_pay_shipping_address_required"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue = false
        private val description = "determines if customers need a filled out shipping address in Google Pay"
    }

    data object HasFlyerRegionalization : ConfigKey<Boolean>() {
        override val key: String = "config_regionalization_flyer"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue = false
        private val description = "determines if country needs regionalization to display flyers for special areas"
    }

    data object HasRegionalization : ConfigKey<Boolean>() {
        override val key: String = "config_regionalization"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue = false
        private val description = "determines if country needs regionalization to display products for special areas"
    }

    /**
     * IsMindshiftCheckout and IsMindshiftRetail are separate keys with separate false defaults, so
     * enabling one says nothing about the other.
     */
    data object IsMindshiftCheckout : ConfigKey<Boolean>() {
        override val key: String = "config_is_mindshift_checkout"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue = false
        private val description = "determines if country has a mindshift shopsystem"
    }

    data object IsMindshiftRetail : ConfigKey<Boolean>() {
        override val key: String = "config_is_mindshift_retail"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue = false
        private val description = "determines if a retail country has a mindshift shopsystem"
    }

    /**
     * This is the only Boolean entry in the class whose default is true, checked against every
     * other flag, all of which default to false. It is therefore the one flag that starts enabled
     * before any configured value is applied.
     */
    data object LoyaltyPricesAllowed : ConfigKey<Boolean>() {
        override val key: String = "config_price_lidl_plus_allowed"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue = true
        private val description = "shopwise club prices are allowed and will not be ignored"
    }

    data object MindshiftBaseUrl : ConfigKey<String>() {
        override val key: String = "config_mindshift_api_base_url"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "base url to use for mindshift"
    }

    /**
     * One of only three String entries with a non-empty default: "00" here and "." for each of the
     * two separators below. Every other String entry defaults to "".
     */
    data object PriceCharacterDecimalZero : ConfigKey<String>() {
        override val key: String = "config_price_character_decimal_zero"
        override val type: Class<String> = String::class.java
        override val defaultValue = "00"
        private val description = "symbol/character for decimal place of price if decimal value is 0"
    }

    /**
     * With the defaults, PriceSeparator and PriceSeparatorDecimalZero are both ".". A price with a
     * zero decimal part and one with a non-zero decimal part get the same separator, so the two
     * entries only behave differently once their configured values differ.
     */
    data object PriceSeparator : ConfigKey<String>() {
        override val key: String = "config_price_separator"
        override val type: Class<String> = String::class.java
        override val defaultValue = "."
        private val description = "price separator symbol between pre-decimal- and decimal place"
    }

    /**
     * Kept as its own key rather than derived from PriceSeparator, so each separator can be set
     * independently even though both start as ".".
     */
    data object PriceSeparatorDecimalZero : ConfigKey<String>() {
        override val key: String = "config_price_separator_decimal_zero"
        override val type: Class<String> = String::class.java
        override val defaultValue = "."
        private val description = "price separator symbol between pre-decimal- and decimal place if decimal value is 0 "
    }

    data object ProductBundleUrl : ConfigKey<String>() {
        override val key: String = "config_product_bundle_url"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "URL to get the product bundle snippet for PDP"
    }

    /**
     * The three basket event entries use key strings beginning with android_, as does the shortcut
     * carousel entry below. All the other keys in this class begin with config_.
     */
    data object SalesforceApiEventKeyAddToBasket : ConfigKey<String>() {
        override val key: String = "android_salesforce_abandoned_basket_event_key_add"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "Salesforce API Key of event, which gets fired on add to basket"
    }

    data object SalesforceApiEventKeyProcessBasket : ConfigKey<String>() {
        override val key: String = "android_salesforce_abandoned_basket_event_key_process"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "Salesforce API Key of event, which gets fired on checkout"
    }

    data object SalesforceApiEventKeyRemoveFromBasket : ConfigKey<String>() {
        override val key: String = "android_salesforce_abandoned_basket_event_key_remove"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "Salesforce API Key of event, which gets fired on remove from basket"
    }

    data object SessionResetUrl : ConfigKey<String>() {
        override val key: String = "config_checkout_session_reset_url"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "url to use to reset a customer session"
    }

    /**
     * The object name and its key string do not match word for word, so searching for the key by
     * the object's name will not find it. Renaming the object leaves the key unchanged.
     */
    data object ShortcutCarouselConfigs : ConfigKey<ShortcutCarouselConfigsBody>() {
        override val key: String = "android_ab_test_16_config"
        override val type: Class<ShortcutCarouselConfigsBody> = ShortcutCarouselConfigsBody::class.java
        override val defaultValue = ShortcutCarouselConfigsBody()
        private val description = "Configs for Test 16 - Shortcut Carousel"
    }

    /**
     * Declared as a plain object rather than a data object, so its toString is the default
     * class-name-and-hash form instead of the bare name every other entry prints. Equality is
     * identity in both cases because each is a singleton.
     */
    object TrackCheckoutViaBridge : ConfigKey<Boolean>() {
        override val key: String = "config_should_track_checkout_via_bridge"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue = false
        private val description = "determines if checkout should be tracked via firebase bridge"
    }

    data object ShowAdTagLabelInfoHint : ConfigKey<Boolean>() {
        override val key: String = "config_show_ad_tag_label_info_hint"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue = false
        private val description = "determines if the info icon at ad label tag should be shown"
    }

    data object ShowDynamicVariantText : ConfigKey<Boolean>() {
        override val key: String = "config_show_dynamic_variant_text"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue = false
        private val description = """If the variant button should display the dynamic text (true) e.g. 'Choose color' or the standard (false) 'Choose variant'"""
    }

    data object ShowMiles : ConfigKey<Boolean>() {
        override val key: String = "config_show_miles"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue = false
        private val description = "determines if miles or km should be shown"
    }

    data object ShowTransferCookieConsent : ConfigKey<Boolean>() {
        override val key: String = "config_show_transfer_cookie_consent"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue = false
        private val description = "determines if the transfer cookie consent should be shown on privacy screen independent of online shop"
    }

    /**
     * The key groups this entry with the other sponsored entries by its config_sponsored_ prefix,
     * not by the object's name. Changing one of the two does not change the other.
     */
    data object LanroVikBaseUrl : ConfigKey<String>() {
        override val key: String = "config_sponsored_ads_base_url"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "base url for sponsored ads"
    }

    data object SponsoredApiKey : ConfigKey<String>() {
        override val key: String = "config_sponsored_api_key"
        override val type: Class<String> = String::class.java
        override val defaultValue = ""
        private val description = "api key for the sponsored ads requests"
    }

    /**
     * SponsoredCampaignBanner and SponsoredSearchBanner both carry SponsoredBannerBody but under
     * different keys. Each builds its own default instance, so the two defaults are separate
     * objects even though their type is the same.
     */
    data object SponsoredCampaignBanner : ConfigKey<SponsoredBannerBody>() {
        override val key: String = "config_sponsored_campaign_banner_body"
        override val type: Class<SponsoredBannerBody> = SponsoredBannerBody::class.java
        override val defaultValue = SponsoredBannerBody()
        private val description = "configuration values for sponsored campaign banners"
    }

    /**
     * The sponsored body entries from here on each map one key to one imported body type, and each
     * default is created with that type's no-argument constructor when its object initializes.
     */
    data object SponsoredCategories : ConfigKey<SponsoredCategoriesBody>() {
        override val key: String = "config_sponsored_categories_body"
        override val type: Class<SponsoredCategoriesBody> = SponsoredCategoriesBody::class.java
        override val defaultValue = SponsoredCategoriesBody()
        private val description = ""
    }

    data object SponsoredRecommendations : ConfigKey<SponsoredRecommendationsBody>() {
        override val key: String = "config_sponsored_recommendations_body"
        override val type: Class<SponsoredRecommendationsBody> = SponsoredRecommendationsBody::class.java
        override val defaultValue = SponsoredRecommendationsBody()
        private val description = ""
    }

    data object SponsoredSearch : ConfigKey<SponsoredSearchBody>() {
        override val key: String = "config_sponsored_search_body"
        override val type: Class<SponsoredSearchBody> = SponsoredSearchBody::class.java
        override val defaultValue = SponsoredSearchBody()
        private val description = ""
    }

    /**
     * Same value type as SponsoredCampaignBanner, distinguished only by its key string, so code
     * reading either entry must pick the object whose key matches the intended placement.
     */
    data object SponsoredSearchBanner : ConfigKey<SponsoredBannerBody>() {
        override val key: String = "config_sponsored_search_banner_body"
        override val type: Class<SponsoredBannerBody> = SponsoredBannerBody::class.java
        override val defaultValue = SponsoredBannerBody()
        private val description = ""
    }

    data object SponsoredTeaser : ConfigKey<SponsoredTeaserBody>() {
        override val key: String = "config_sponsored_teaser_body"
        override val type: Class<SponsoredTeaserBody> = SponsoredTeaserBody::class.java
        override val defaultValue = SponsoredTeaserBody()
        private val description = ""
    }

    /**
     * A Boolean choosing between the two identifiers named in its description. Like every flag
     * here except LoyaltyPricesAllowed, it defaults to false.
     */
    data object UseEanInBackInStock : ConfigKey<Boolean>() {
        override val key: String = "config_use_ean_in_back_in_stock"
        override val type: Class<Boolean> = Boolean::class.java
        override val defaultValue = false
        private val description = "determines if ean or erp should be used in back in stock"
    }
}
