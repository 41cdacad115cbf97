/*
 * Defines a closed set of remote-config entries, one data class per experiment or threshold, each
 * binding a config key to a value type and a default. Every subclass takes its current value
 * through the constructor, while key, type and default are fixed in the class body, except where
 * the default is also a constructor parameter. Because the hierarchy is sealed, a when expression
 * over FeatureFlag can be checked for exhaustiveness, so adding a subclass surfaces every such
 * branch that must handle it.
 */
package app.abtest

import app.remoteconfig.ConfigEntry

/**
 * T ties each flag's value and defaultValue to one type; every subclass uses String except
 * GoToCheckoutThresholdFlag, which uses Float.
 */
sealed class FeatureFlag<T> : ConfigEntry<T> {

    /**
     * Only value is a constructor parameter, so the generated equals, hashCode, copy and toString
     * see only value; key, type and defaultValue live in the body and are ignored by them.
     * Test13("a") equals another Test13("a") but never Test14("a"), because data-class equality
     * also requires the same class.
     */
    data class Test13(override val value: String = "") : FeatureFlag<String>() {
        override val key = "AB_TEST_13"
        private val description = "product recommendations redesign"
        override val type = String::class.java
        override val defaultValue = ""

        /**
         * active is declared in the body, so it is not part of equals, and copy() builds a new
         * instance whose active starts false again.
         */
        private var active = false

        override fun isEnabled() = active
    }

    data class Test14(override val value: String = "") : FeatureFlag<String>() {
        override val key = "AB_TEST_14"
        private val description = "payment options in cart"
        override val type = String::class.java
        override val defaultValue = ""

        private var active = false

        override fun isEnabled() = active
    }

    data class Test15(override val value: String = "") : FeatureFlag<String>() {
        override val key = "AB_TEST_15"
        private val description = "native payment options in cart"
        override val type = String::class.java
        override val defaultValue = ""

        private var active = false

        override fun isEnabled() = active
    }

    data class Test16(override val value: String = "") : FeatureFlag<String>() {
        override val key = "AB_TEST_16"
        private val description = "Shortcut Carousel v1"
        override val type = String::class.java
        override val defaultValue = ""

        private var active = false

        override fun isEnabled() = active
    }

    /**
     * Here defaultValue is a constructor parameter, so it can differ per instance and takes part
     * in equals and copy: Test11("x", "a") and Test11("x", "b") are unequal, unlike two Test13
     * objects with the same value.
     */
    data class Test11(
        override val value: String = "",
        override val defaultValue: String = ""
    ) : FeatureFlag<String>() {
        override val key = "AB_TEST_11"
        private val description = "social proof product - in the last 7 days 500 items where sold"
        override val type = String::class.java

        private var active = false

        override fun isEnabled() = active
    }

    data class Test9(override val value: String = "") : FeatureFlag<String>() {
        /**
         * The key does not follow the class name: Test9 reads AB_TEST_09, with the number
         * zero-padded.
         */
        override val key = "AB_TEST_09"
        private val description = "login prompt at application start"
        override val type = String::class.java
        override val defaultValue = ""

        private var active = false

        override fun isEnabled() = active
    }

    data class Test8(override val value: String = "") : FeatureFlag<String>() {
        override val key = "AB_TEST_08"
        private val description = "recommendation bottom sheet"
        override val type = String::class.java
        override val defaultValue = ""

        private var active = false

        override fun isEnabled() = active
    }

    data class GlobalTest7(override val value: String = "") : FeatureFlag<String>() {
        override val key = "AB_TEST_GLOBAL_07"
        private val description = "Go to Checkout"
        override val type = String::class.java
        override val defaultValue = ""

        private var active = false

        override fun isEnabled() = active
    }

    data class GlobalTest10(override val value: String = "") : FeatureFlag<String>() {
        override val key = "AB_TEST_GLOBAL_10"
        private val description = "Scarcity hint in cart"
        override val type = String::class.java
        override val defaultValue = ""

        private var active = false

        override fun isEnabled() = active
    }

    /**
     * The only flag that does not use String; value defaults to 0.0f, matching defaultValue, so a
     * flag built without arguments already holds the default.
     */
    data class GoToCheckoutThresholdFlag(override val value: Float = 0.0f) : FeatureFlag<Float>() {
        override val key = "android_rc_cart_threshold"
        private val description = "Go to Checkout Threshold"
        // primitive float class
        override val type = Float::class.java
        override val defaultValue = 0.0f

        private var active = false

        override fun isEnabled() = active
    }

    /**
     * Same layout as Test11: the default is supplied per instance and is compared in equals.
     */
    data class GlobalTest17(
        override val value: String = "",
        override val defaultValue: String = ""
    ) : FeatureFlag<String>() {
        override val key = "AB_TEST_GLOBAL_17"
        private val description = "Quick Add2Cart Stepper Wine"
        override val type = String::class.java

        private var active = false

        override fun isEnabled() = active
    }

    data class QuickTest9(
        override val value: String = "",
        override val defaultValue: String = ""
    ) : FeatureFlag<String>() {
        override val key = "AB_QUICK_TEST_09"
        private val description = "Small grid for category \"mode\" and \"hardware\""
        override val type = String::class.java

        private var active = false

        override fun isEnabled() = active
    }

    data class QuickTest4(
        override val value: String = "",
        override val defaultValue: String = ""
    ) : FeatureFlag<String>() {
        override val key = "AB_QUICK_TEST_04"
        private val description = "wording for variant selection"
        override val type = String::class.java

        private var active = false

        override fun isEnabled() = active
    }

    /**
     * Like Test11, both value and defaultValue are constructor parameters and take part in equals
     * and copy.
     */
    data class QuickTest5(
        override val value: String = "",
        override val defaultValue: String = ""
    ) : FeatureFlag<String>() {
        override val key = "AB_QUICK_TEST_05"
        private val description = "infinite scrolling on PO en/disabled"
        override val type = String::class.java

        private var active = false

        override fun isEnabled() = active
    }

    data class Test5(override val value: String = "") : FeatureFlag<String>() {
        override val key = "AB_TEST_05"
        private val description = "some good description -.-"
        override val type = String::class.java
        /**
         * This default is notSet while the value parameter still defaults to an empty string, so a
         * bare Test5() holds a value that differs from its defaultValue; every other String flag
         * with a fixed body default uses the empty string.
         */
        override val defaultValue = "notSet"

        private var active = false

        override fun isEnabled() = active
    }

    /**
     * Laid out like Test13: value alone is the data-class state, and the default is the fixed
     * empty string.
     */
    data class Test2(override val value: String = "") : FeatureFlag<String>() {
        override val key = "AB_TEST_02"
        private val description = "some good description -.-"
        override val type = String::class.java
        override val defaultValue = ""

        private var active = false

        override fun isEnabled() = active
    }
}
