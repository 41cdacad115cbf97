/*
 * Supplies default parameter and state values for ButtonTemplate, PrimaryButton and
 * SecondaryButton. Each getter returns a fixed default while isLiveLiteralsEnabled is false; once
 * it is true, the first read registers that default under a key through liveLiteral, and later
 * reads return the cached State's value. Each getter owns a private default and cache pair, and
 * nothing here clears a cache once it is set, so the default in force at the first live read seeds
 * the State.
 */
package app.ui.button

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * Literal values used by the Button composables, with live tweaking support.
 */
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
internal object ButtonTemplateLiterals {

    /**
     * Plain Int starting value for padding; padding returns an Int, so any unit conversion falls
     * to the caller.
     */
    private const val SPACE = 3

    // ===== ButtonTemplate =====

    private var selectedDefault = false
    private var selectedCache: State<Boolean>? = null

    /**
     * Default false; with live literals off every read returns false, and with them on the first
     * read creates a State holding false that live edits can then change.
     */
    val isSelected: Boolean
        get() {
            if (!isLiveLiteralsEnabled) {
                return selectedDefault
            }

            // The null check makes liveLiteral run only once for this key, and the !! below relies
            // on this assignment.
            if (selectedCache == null) {
                selectedCache = liveLiteral(
                    "Boolean\$arg-0\$call-mutableStateOf\$fun-\$anonymous\$\$arg-0\$call-remember\$val-selected\$fun-ButtonTemplate",
                    selectedDefault
                )
            }
            return selectedCache!!.value
        }

    private var enabledDefault = true
    private var enabledCache: State<Boolean>? = null

    /**
     * Default true, kept apart from primaryEnabled and secondaryEnabled so each key can be edited
     * on its own.
     */
    val isEnabled: Boolean
        get() {
            if (!isLiveLiteralsEnabled) {
                return enabledDefault
            }

            if (enabledCache == null) {
                enabledCache = liveLiteral(
                    "Boolean\$param-enabled\$fun-ButtonTemplate",
                    enabledDefault
                )
            }
            return enabledCache!!.value
        }

    private var paddingDefault = SPACE
    private var paddingCache: State<Int>? = null

    /**
     * Returns 3 (SPACE) while live literals are off.
     */
    val padding: Int
        get() {
            if (!isLiveLiteralsEnabled) {
                return paddingDefault
            }

            if (paddingCache == null) {
                paddingCache = liveLiteral(
                    "Int\$\$\$this\$call-\$get-dp\$\$arg-2\$call-padding\$val-tmp0_modifier\$branch\$if-2\$fun-\$anonymous\$\$arg-9\$call-Button\$fun-ButtonTemplate",
                    paddingDefault
                )
            }
            return paddingCache!!.value
        }

    // ===== PrimaryButton and SecondaryButton =====

    private var primaryTextDefault = ""
    private var primaryTextCache: State<String>? = null

    /**
     * Text default held under its own key; PrimaryButton and SecondaryButton start from the same
     * default but never share a State.
     */
    val primaryText: String
        get() {
            if (!isLiveLiteralsEnabled) {
                return primaryTextDefault
            }

            if (primaryTextCache == null) {
                primaryTextCache = liveLiteral(
                    "String\$param-text\$fun-PrimaryButton",
                    primaryTextDefault
                )
            }
            return primaryTextCache!!.value
        }

    private var primaryEnabledDefault = true
    private var primaryEnabledCache: State<Boolean>? = null

    /**
     * Default true under PrimaryButton's key, independent of ButtonTemplate's isEnabled.
     */
    val primaryEnabled: Boolean
        get() {
            if (!isLiveLiteralsEnabled) {
                return primaryEnabledDefault
            }

            if (primaryEnabledCache == null) {
                primaryEnabledCache = liveLiteral(
                    "Boolean\$param-enabled\$fun-PrimaryButton",
                    primaryEnabledDefault
                )
            }
            return primaryEnabledCache!!.value
        }

    private var secondaryTextDefault = ""
    private var secondaryTextCache: State<String>? = null

    /**
     * Same lookup as primaryText under SecondaryButton's key.
     */
    val secondaryText: String
        get() {
            if (!isLiveLiteralsEnabled) {
                return secondaryTextDefault
            }

            if (secondaryTextCache == null) {
                secondaryTextCache = liveLiteral(
                    "String\$param-text\$fun-SecondaryButton",
                    secondaryTextDefault
                )
            }
            return secondaryTextCache!!.value
        }

    private var secondaryEnabledDefault = true
    private var secondaryEnabledCache: State<Boolean>? = null

    /**
     * Default true; an edit here changes only the SecondaryButton value.
     */
    val secondaryEnabled: Boolean
        get() {
            if (!isLiveLiteralsEnabled) {
                return secondaryEnabledDefault
            }

            if (secondaryEnabledCache == null) {
                secondaryEnabledCache = liveLiteral(
                    "Boolean\$param-enabled\$fun-SecondaryButton",
                    secondaryEnabledDefault
                )
            }
            return secondaryEnabledCache!!.value
        }
}
