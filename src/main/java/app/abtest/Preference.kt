/*
 * Defines a closed set of typed settings, each a data class that holds a current value and fixes
 * the storage key, Java type and default that the ConfigEntry contract asks for. A caller builds
 * an entry with the value to write, or takes the constructor default, and reads key, type and
 * defaultValue from it. isEnabled forwards to enabled, which is true unless a subclass overrides
 * it. The constructor default of value and defaultValue are separate and differ in several
 * entries. Code that needs the default must therefore read defaultValue, not build an instance
 * without arguments.
 */
package app.abtest

import app.remoteconfig.ConfigEntry

/**
 * Sealed, so a when over Preference can be exhaustive without an else branch. Each subtype is an
 * immutable data class, so changing a setting means creating a new instance rather than mutating
 * one.
 */
sealed class Preference<T : Any> : ConfigEntry<T> {
    /**
     * Defaults to true. CartAbandonerAlreadyShownThisRun and FadeOutAlreadyShownThisRun override
     * it to false, while CheckoutSuccessful and RatingPromptShown restate true.
     */
    open val enabled: Boolean = true

    /**
     * Because enabled is open, this returns the subclass's overriding value even though the method
     * is only declared here.
     */
    override fun isEnabled(): Boolean = enabled

    /**
     * determines if country object have been loaded
     */
    @Deprecated("This will just be a workaround to get known when all country values are available, and the app can display content. Since we want to have a more faster App on App-Start, this will be removed with the Ticket: PAND-9353.")
    data class CountryInitialized(override val value: Boolean = true) : Preference<Boolean>() {
        /**
         * Only value is a constructor parameter, so equals, hashCode, copy and toString see value
         * alone. The key, type and defaultValue are body properties fixed per class, so two
         * instances of one class with equal values are equal.
         */
        override val key: String = "COUNTRY_INITIALIZED"
        /**
         * A body property, so it stays out of equals and toString and is not part of the
         * ConfigEntry contract. Its text mirrors the KDoc above.
         */
        private val description: String = "determines if country object have been loaded"
        /**
         * Boolean::class.java yields the primitive boolean class, not java.lang.Boolean; the Int
         * and Long entries below behave the same way.
         */
        override val type = Boolean::class.java
        /**
         * The constructor default of value is true but defaultValue is false, so
         * CountryInitialized() with no argument does not carry the default.
         */
        override val defaultValue = false
    }

    /**
     * language code of the selected country
     */
    data class LanguageCode(override val value: String = "") : Preference<String>() {
        override val key: String = "LANGUAGE_CODE"
        private val description: String = "language code of the selected country"
        /**
         * String::class.java is the reference class java.lang.String, unlike the primitive classes
         * the Boolean, Int and Long entries report.
         */
        override val type = String::class.java
        override val defaultValue = ""
    }

    /**
     * country code of the selected country
     */
    data class CountryCode(override val value: String = "") : Preference<String>() {
        override val key: String = "COUNTRY_CODE"
        private val description: String = "country code of the selected country"
        override val type = String::class.java
        override val defaultValue = ""
    }

    /**
     * deeplink that was used to open the app. this must be persisted, and can only be processed further once the app has been completely initialised.
     */
    data class OpeningDeepLink(override val value: String = "") : Preference<String>() {
        /**
         * The key does not follow the class name, so stored data is found under DEEPLINK_URL, not
         * under a name derived from OpeningDeepLink.
         */
        override val key: String = "DEEPLINK_URL"
        private val description: String = "deeplink that was used to open the app. this must be persisted, and can only be processed further once the app has been completely initialised."
        override val type = String::class.java
        override val defaultValue = ""
    }

    data class CheckoutSuccessful(override val value: Boolean = false) : Preference<Boolean>() {
        /**
         * Restates the inherited true, so isEnabled behaves as it would without this override.
         */
        override val enabled: Boolean = true
        override val key: String = "CHECKOUT_SUCCESSFUL"
        private val description: String = "checkout has been sucessfully completed"
        override val type = Boolean::class.java
        override val defaultValue = false
    }

    /**
     * determines if login prompt at the start of the app should be shown
     */
    data class LoginDialogShownThisRun(override val value: Boolean = false) : Preference<Boolean>() {
        override val key: String = "LOGIN_DIALOG_ALREADY_SHOWN_THIS_RUN"
        private val description: String = "property to use if login prompt at the start of the app should be shown"
        override val type = Boolean::class.java
        override val defaultValue = false
    }

    /**
     * property to identify if initial onboarding was already shown
     */
    data class ShowOnboarding(override val value: Boolean = false) : Preference<Boolean>() {
        override val key: String = "SHOW_APP_ONBOARDING"
        private val description: String = "property to identify if initial onboarding was already shown"
        override val type = Boolean::class.java
        /**
         * defaultValue is true while the constructor default of value is false, so
         * ShowOnboarding() holds the opposite of its own default.
         */
        override val defaultValue = true
    }

    /**
     * determines if cart abandoner already was shown
     */
    data class CartAbandonerAlreadyShownThisRun(override val value: Boolean = false) : Preference<Boolean>() {
        /**
         * Overridden to false, so isEnabled reports this entry as disabled even though it has a
         * key, type and default like the others.
         */
        override val enabled: Boolean = false
        override val key: String = "CART_ABANDONER_DIALOG_ALREADY_SHOWN_THIS_RUN"
        private val description: String = "determines if cart abandoner already was shown"
        override val type = Boolean::class.java
        override val defaultValue = false
    }

    /**
     * property to identify if dialog prompt should be shown at start
     */
    data class ShowLoginDialogOnStartup(override val value: Boolean = false) : Preference<Boolean>() {
        override val key: String = "SHOW_LOGIN_DIALOG_ON_STARTUP"
        private val description: String = "property to identify if dialog prompt should be shown at start"
        override val type = Boolean::class.java
        /**
         * Same split as ShowOnboarding: default true, constructor value false.
         */
        override val defaultValue = true
    }

    /**
     * property to identify if back in stock dialog should be shown
     */
    data class ShowBackInStockExpiredDialog(override val value: Boolean = false) : Preference<Boolean>() {
        override val key: String = "SHOW_BACK_IN_STOCK_EXPIRED_DIALOG"
        private val description: String = "property to identify if back in stock dialog should be shown"
        override val type = Boolean::class.java
        /**
         * Same split again: defaultValue true, constructor value false.
         */
        override val defaultValue = true
    }

    /**
     * property to identify if acme rewards disclaimer needs to be shown when clicking on an acme rewards app-link
     */
    data class ShowAcmeRewardsEvreToDisclaimer(override val value: Boolean = false) : Preference<Boolean>() {
        /**
         * The key string is unrelated to the class name; only this string identifies the stored
         * value, so renaming the class leaves stored data reachable as long as the key is kept.
         */
        override val key: String = "SHOW_LIDL_PLUS_APP_LINKING_DISCLAIMER_DIALOG"
        private val description: String = "property to identify if acme rewards disclaimer needs to be shown when clicking on an acme rewards app-link"
        override val type = Boolean::class.java
        override val defaultValue = true
    }

    /**
     * determines when app updates should be checked
     */
    data class InAppUpdateWaitingPeriod(override val value: Long = -1) : Preference<Long>() {
        override val key: String = "IN_APP_UPDATE_WAITING_PERIOD"
        private val description: String = "determines when app updates should be checked"
        /**
         * Long::class.java is the primitive long class.
         */
        override val type = Long::class.java
        /**
         * The L suffix makes defaultValue a Long; a plain -1 would infer Int and not match the
         * Long type that Preference<Long> requires. The constructor default of value is also -1,
         * so both agree.
         */
        override val defaultValue = -1L
    }

    /**
     * determines if rating prompt has been shown after successfully shown
     */
    data class RatingPromptShown(override val value: Boolean = false) : Preference<Boolean>() {
        /**
         * Restates the inherited true, so the override leaves isEnabled unchanged.
         */
        override val enabled: Boolean = true
        override val key: String = "RATING_PROMPT_SHOWN"
        private val description: String = "whether a rating prompt has been shown after successfully shown"
        override val type = Boolean::class.java
        override val defaultValue = false
    }

    /**
     * determines if the rating prompt may be shown on the start page
     */
    data class RatingPromptEnabled(override val value: Boolean = false) : Preference<Boolean>() {
        override val key: String = "RATING_PROMPT_ENABLED"
        private val description: String = "whether the rating prompt may be shown on the start page"
        override val type = Boolean::class.java
        override val defaultValue = false
    }

    /**
     * determines if fade out screen already was shown
     */
    data class FadeOutAlreadyShownThisRun(override val value: Boolean = false) : Preference<Boolean>() {
        /**
         * Overridden to false, so isEnabled reports this entry as disabled.
         */
        override val enabled: Boolean = false
        override val key: String = "FADE_OUT_SCREEN_ALREADY_SHOWN_THIS_RUN"
        private val description: String = "determines if fade out screen already was shown"
        override val type = Boolean::class.java
        override val defaultValue = false
    }

    /**
     * determines if age verification already was shown
     */
    data class AgeVerificationAlreadyShownThisRun(override val value: Boolean = false) : Preference<Boolean>() {
        override val key: String = "AGE_VERIFICATION_DIALOG_ALREADY_SHOWN_THIS_RUN"
        private val description: String = "determines if age verification already was shown"
        override val type = Boolean::class.java
        override val defaultValue = false
    }

    data class ShowReminderExplanation(override val value: Boolean = false) : Preference<Boolean>() {
        override val key: String = "SHOW_REMINDER_EXPLANATION"
        private val description: String = "shows how product reminder is working when this is active "
        override val type = Boolean::class.java
        /**
         * Default true with constructor value false, the same split as the other Show entries.
         */
        override val defaultValue = true
    }

    data class ShowReminderExactTime(override val value: Boolean = false) : Preference<Boolean>() {
        override val key: String = "SHOW_REMINDER_EXACT_TIME"
        private val description: String = "shows a request for the user to enable exact time for the product reminder"
        override val type = Boolean::class.java
        /**
         * Same split: defaultValue true, constructor value false.
         */
        override val defaultValue = true
    }

    data class ShowBackInStockExplanation(override val value: Boolean = false) : Preference<Boolean>() {
        override val key: String = "SHOW_BACK_IN_STOCK_EXPLANATION"
        private val description: String = "when user register the first time we show a pop up "
        override val type = Boolean::class.java
        /**
         * Same split: defaultValue true, constructor value false.
         */
        override val defaultValue = true
    }

    data class ProductReminderExpiredDeleted(override val value: Boolean = false) : Preference<Boolean>() {
        override val key: String = "PRODUCT_REMINDER_EXPIRED_AND_DELETED"
        private val description: String = "set if a product reminder has expired and been deleted"
        override val type = Boolean::class.java
        override val defaultValue = false
    }

    data class FadeOutButtonUrl(override val value: String = "") : Preference<String>() {
        override val key: String = "FADE_OUT_BUTTON_URL_ANDROID"
        private val description: String = "The Fade Out Button URL for ANDROID"
        override val type = String::class.java
        override val defaultValue = ""
    }

    data class FadeOutPhase(override val value: Int = 0) : Preference<Int>() {
        override val key: String = "FADE_OUT_PHASE"
        private val description: String = "The 3 Fade out Phases as integer"
        override val type = Int::class.java
        /**
         * 0 is both the constructor default and defaultValue, so FadeOutPhase() carries the
         * default.
         */
        override val defaultValue = 0
    }

    /**
     * A counter held in an immutable value, so raising it means building a new instance, for
     * example with copy(value = value + 1).
     */
    data class MindshiftPurchaseCounter(override val value: Int = 0) : Preference<Int>() {
        override val key: String = "MINDSHIFT_PURCHASE_COUNTER"
        private val description: String = "number of purchases on mindshift"
        override val type = Int::class.java
        override val defaultValue = 0
    }

    /**
     * Same pattern as MindshiftPurchaseCounter: Int value, default 0, updated by building a new
     * instance.
     */
    data class MgmPurchaseCounter(override val value: Int = 0) : Preference<Int>() {
        override val key: String = "MGM_PURCHASE_COUNTER"
        private val description: String = "number of purchases on mgm"
        override val type = Int::class.java
        override val defaultValue = 0
    }

    data class EvreToCampaignUrl(override val value: String = "") : Preference<String>() {
        override val key: String = "APP_LINKING_GA_CAMPAIGN_URL"
        private val description: String = "campaign url which has been used to open the app"
        override val type = String::class.java
        override val defaultValue = ""
    }

    /**
     * The timestamp is stored as a String, so ordering or arithmetic on it needs parsing by the
     * caller.
     */
    data class EvreToCampaignUrlTimestamp(override val value: String = "") : Preference<String>() {
        override val key: String = "APP_LINKING_GA_CAMPAIGN_URL_TIMESTAMP"
        private val description: String = "campaign url timestamp which has been used to open the app"
        override val type = String::class.java
        override val defaultValue = ""
    }

    /**
     * The value is a read-only List, so recording another entry means creating a new instance with
     * a new list.
     */
    data class PaymentTrackingAlreadyDoneThisRun(override val value: List<String> = emptyList()) : Preference<List<String>>() {
        override val key: String = "PAYMENT_TRACKING_ALREADY_DONE_THIS_RUN"
        private val description: String = "determines if payment tracking already was done"
        /**
         * A class literal cannot carry the String type argument, so the cast is needed to satisfy
         * Class<List<String>>. At runtime it is java.util.List, so the element type is not checked
         * through type.
         */
        override val type = MutableList::class.java as Class<List<String>>
        /**
         * The explicit type argument makes defaultValue infer as List<String>, matching the
         * declared Preference<List<String>>.
         */
        override val defaultValue = emptyList<String>()
    }

    data class FirebaseConsentTracked(override val value: Boolean = false) : Preference<Boolean>() {
        override val key: String = "FIREBASE_CONSENT_TRACKED"
        private val description: String = "after updating the app, check if the consent has been fired yet - if applicable"
        override val type = Boolean::class.java
        override val defaultValue = false
    }
    data class AdjustGdprContentTracked(override val value: Boolean = false) : Preference<Boolean>() {
        /**
         * The class name and the key differ in wording; only the key string identifies stored
         * data.
         */
        override val key: String = "ADJUST_GDPR_CONSENT_TRACKED"
        private val description: String = "after updating the app, check if the EVENT_TOKEN_GDPR_CONSENT_AD has been fired yet - if applicable"
        override val type = Boolean::class.java
        override val defaultValue = false
    }

    data class DefaultProductItemView(override val value: Int = 0) : Preference<Int>() {
        override val key: String = "DEFAULT_PRODUCT_ITEM_VIEW"
        private val description: String = "will be set once a user manually chooses a layout - functions as the base choice whenever possible"
        override val type = Int::class.java
        override val defaultValue = 0
    }

    /**
     * defaultValue is a constructor parameter here, so callers can set it per instance. It
     * therefore takes part in equals, hashCode and copy, unlike the entries with a fixed default.
     */
    data class FirebaseRandomId(override val value: Int = 0, override val defaultValue: Int = 0) : Preference<Int>() {
        override val key: String = "FIREBASE_RANDOM_ID"
        private val description: String = "has been requested by the CRO team to be able to track various things based on a random but stable id"
        /**
         * Reports the primitive int class, as the other Int entries do.
         */
        override val type= Int::class.java
    }

    /**
     * Counter with default 0; as with the purchase counters, an increment means creating a new
     * instance.
     */
    data class AppStartCounter(override val value: Int = 0) : Preference<Int>() {
        override val key: String = "APP_START_COUNTER"
        private val description: String = "counts how often the app has been started"
        override val type = Int::class.java
        override val defaultValue = 0
    }

    data class AppVersionCode(override val value: Int = 0) : Preference<Int>() {
        override val key: String = "APP_VERSION_CODE"
        private val description: String = "version code of the app"
        override val type = Int::class.java
        override val defaultValue = 0
    }

    /**
     * Like FirebaseRandomId, defaultValue comes from the constructor, so two instances with the
     * same value but different defaults are not equal.
     */
    data class DoNotAskAgainForPermission(
        override val value: Boolean = false,
        override val defaultValue: Boolean = false) : Preference<Boolean>() {
        /**
         * Declared with a getter instead of an initializer, so no backing field is stored. Each
         * read returns the same literal, which behaves the same to callers as the stored keys of
         * the other entries.
         */
        override val key: String
            get() = "NOTIFICATION_PERMISSION_DO_NOT_ASK_ME_AGAIN_IS_CHECKED"
        /**
         * Also a getter, returning the primitive boolean class on each read.
         */
        override val type: Class<Boolean>
            get() = Boolean::class.java
        private val description: String = "determines if permission dialog should be shown"

    }

    /**
     * group of the global A/B test 10 (scarcity hint in the cart), chosen in the more menu
     */
    data class Global10Flag(override val value: String = "") : Preference<String>() {
        /**
         * Unlike the other entries, this one has no private description property, so the KDoc is
         * its only explanation.
         */
        override val key: String = "AB_TEST_GLOBAL_10"
        override val type = String::class.java
        override val defaultValue = ""
    }
}
