/*
 * Groups user preference entries behind the same ConfigEntry contract: each data class carries its
 * stored value in the constructor and fixes the key, runtime type, default and enabled flag in its
 * body. Boolean and Int entries report primitive classes as type. SelectedStore reports Store's
 * own class and builds a Store with no arguments as its default.
 */
package app.abtest

import app.remoteconfig.ConfigEntry
import com.velvevex.mobile.model.remote.Store

sealed class PreferenceSetting<T>: ConfigEntry<T> {
    data class UseQrCodeQuickAccess(
        override val value: Boolean = false
    ): PreferenceSetting<Boolean>() {

        override val key = "QR_CODE_TAX_QUICK_ACCESS"

        private val description ="displays a fab on the startpage for quick accessing the qr code for taxes"

        override val type: Class<Boolean> = java.lang.Boolean.TYPE
        override val defaultValue: Boolean = false
        override fun isEnabled(): Boolean = false
    }

    data class ShowOnlyAvailableStores(
        override val value: Boolean = false
    ): PreferenceSetting<Boolean>() {

        override val key: String = "SHOW_ONLY_AVAILABLE_STORES"
        private val description: String = "show only stores with positive stock at FenteRo"
        override val type: Class<Boolean> = java.lang.Boolean.TYPE
        override val defaultValue: Boolean = false
        override fun isEnabled(): Boolean = false
    }

    data class UiMode(
        override val value: Int = 0
    ): PreferenceSetting<Int>() {
        /**
         * This differs from the constructor default of 0, so a no-argument UiMode holds 0 while
         * defaultValue reports 1.
         */
        override val defaultValue: Int = 1

        override val key: String = "UI_MODE"
        private val description = "determines which ui-mode should be used (light, dark, system)"
        /**
         * Integer.TYPE is the primitive int class, so type names int rather than
         * java.lang.Integer.
         */
        override val type: Class<Int> =
            java.lang.Integer.TYPE

        /**
         * UiMode and HapticFeedbackMode are the only entries in this file that report enabled; the
         * Boolean and Store entries return false.
         */
        override fun isEnabled(): Boolean = true

    }

    data class HapticFeedbackMode(
        override val value: Int = 0
    ): PreferenceSetting<Int>() {

        override val key: String = "HAPTIC_FEEDBACK_MODE"
        private val description = "determines which haptic-feedback-mode should be used (system, enable, disable)"
        override val type: Class<Int> =
            java.lang.Integer.TYPE

        override fun isEnabled(): Boolean = true
        /**
         * Here defaultValue equals the constructor default of 0, unlike UiMode, where the two
         * disagree.
         */
        override val defaultValue: Int = 0
    }

    /**
     * A SelectedStore made with no arguments builds one Store for value and another for
     * defaultValue. Equality of two SelectedStore entries rests on Store's own equals.
     */
    data class SelectedStore(
        override val value: Store = Store()
    ): PreferenceSetting<Store>() {

        override val key: String = "SELECTED_STORE_JSON"
        private val description = "users selected store for regionalization in json format"
        override val type: Class<Store> = Store::class.java
        /**
         * Built once per instance, so repeated defaultValue reads on one entry return the same
         * Store object.
         */
        override val defaultValue: Store = Store()
        override fun isEnabled(): Boolean = false
    }

}
