/*
 * Declares a closed set of Boolean configuration entries, each a data class that pairs a value
 * given by the caller with the fixed key, type, default and enabled flag that ConfigEntry asks
 * for. A caller builds an entry with the stored value and reads key to find it. Equality and copy
 * involve only value, because it is the sole constructor property.
 */
package app.abtest

import app.remoteconfig.ConfigEntry

sealed class FeatureSetting<T>: ConfigEntry<T> {
    /**
     * Two instances are equal exactly when their values match, and toString shows only value. key,
     * type and defaultValue are body properties, so they stay out of equals, hashCode and copy.
     */
    data class IsTrackingForMarketingCloudEnabled(
        override val value: Boolean = false
    ): FeatureSetting<Boolean>() {
        override val key: String =
            "MARKETING_CLOUD_TRACKING_ENABLED_BY_USER"

        /**
         * Description is private and set in the body, so ConfigEntry callers cannot see it and it
         * takes no part in equality.
         */
        private val description: String =
            "determines if salesforce/ marketing-cloud is enabled"

        /**
         * Boolean.TYPE is the primitive boolean class rather than java.lang.Boolean, as in every
         * entry here, so a check of type against the boxed class will not match.
         */
        override val type: Class<Boolean> =
            java.lang.Boolean.TYPE

        override val defaultValue: Boolean = false
        /**
         * Every FeatureSetting subtype returns false here whatever value it holds, so this flag
         * does not follow the stored setting.
         */
        override fun isEnabled(): Boolean = false

    }

    data class TransferCookieConsentEnabledByUser(
        override val value: Boolean = false
    ): FeatureSetting<Boolean>() {

        override val key: String =
            "TRANSFER_COOKIE_CONSENT_ENABLED_BY_USER"

        private val description: String =
            "determines if user has enabled cookie consent"

        override val type: Class<Boolean> =
            java.lang.Boolean.TYPE

        override val defaultValue: Boolean = false
        override fun isEnabled(): Boolean = false

    }

    data class IsTrackingForAdjustEnabled(
        override val value: Boolean = false
    ): FeatureSetting<Boolean>() {

        override val key: String =
            "ADJUST_TRACKING_ENABLED_BY_USER"

        private val description: String =
            "determines if adjust is enabled"

        override val type: Class<Boolean> =
            java.lang.Boolean.TYPE

        override val defaultValue: Boolean = false
        override fun isEnabled(): Boolean = false
    }


    data class IsTrackingForGoogleAnalyticsEnabled(
        override val value: Boolean = false
    ): FeatureSetting<Boolean>() {

        override val key: String =
            "GOOGLE_ANALYTICS_TRACKING_ENABLED"

        private val description: String =
            "determines if google analytics is enabled"

        override val type: Class<Boolean> =
            java.lang.Boolean.TYPE

        override val defaultValue: Boolean = false
        override fun isEnabled(): Boolean = false
    }

    data class IsTrackingForFirebaseEnabled(
        override val value: Boolean = false
    ): FeatureSetting<Boolean>() {

        override val key: String =
            "GOOGLE_FIREBASE_TRACKING_ENABLED"

        private val description: String =
            "determines if firebase is enabled"

        override val type: Class<Boolean> =
            java.lang.Boolean.TYPE

        override val defaultValue: Boolean = false
        override fun isEnabled(): Boolean = false
    }

    data class ShowPrivacyScreen(
        override val value: Boolean = false
    ): FeatureSetting<Boolean>() {
        override val key: String = "CONFIG_SHOW_PRIVACY"
        /**
         * The default is true while a no-argument instance holds false, so defaultValue and
         * value differ until a value is passed in.
         */
        override val defaultValue: Boolean = true
        private val description: String = "determines if privacy screen needs to be shown"
        override fun isEnabled(): Boolean = false
        override val type: Class<Boolean>  = java.lang.Boolean.TYPE
    }

}
