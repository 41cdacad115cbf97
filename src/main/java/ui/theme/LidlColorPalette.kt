/*
 * Holds six palette integers. Each one is backed by a stored default of 0 and a live literal state
 * that is created the first time it is needed. The theme color objects read these values into
 * their stable fields once, when they initialize.
 */
package ui.theme

import androidx.compose.runtime.State

import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// While live literals are enabled, each value is read from its live literal state; otherwise the stored default is used.
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
object LidlColorPalette {
    val basic: Int
        get() {
            val enabled = isLiveLiteralsEnabled
            // This check runs on every read, so the getter returns the stored default whenever
            // live literals are off, even after a state has been created.
            if (!enabled) return basicLiteral
            // The state is created on the first read while live literals are enabled and is kept
            // in the nullable field, so later reads return that same State's current value; the
            // stored default seeds it.
            return (basicLiteralState ?: liveLiteral("Int\$class-Basic\$class-LidlColor", basicLiteral).also { basicLiteralState = it }).value
        }
    private var basicLiteral: Int = 0
    /**
     * Null until the first read while live literals are enabled, and never reset afterwards in
     * this object.
     */
    private var basicLiteralState: State<Int>? =
        null

    val blue: Int
        get() {
            val enabled = isLiveLiteralsEnabled
            if (!enabled) return blueLiteral
            // Uses the same read path as basic, with its own key, default and cached state.
            return (blueLiteralState ?: liveLiteral("Int\$class-Blue\$class-LidlColor", blueLiteral).also { blueLiteralState = it }).value
        }
    private var blueLiteral: Int = 0
    private var blueLiteralState: State<Int>? =
        null

    val disabled: Int
        get() {
            val enabled = isLiveLiteralsEnabled
            if (!enabled) return disabledLiteral
            return (disabledLiteralState ?: liveLiteral("Int\$class-Disabled\$class-LidlColor", disabledLiteral).also { disabledLiteralState = it }).value
        }
    private var disabledLiteral: Int = 0
    private var disabledLiteralState: State<Int>? =
        null

    val grayscale: Int
        get() {
            val enabled = isLiveLiteralsEnabled
            if (!enabled) return grayscaleLiteral
            return (grayscaleLiteralState ?: liveLiteral("Int\$class-Grayscale\$class-LidlColor", grayscaleLiteral).also { grayscaleLiteralState = it }).value
        }
    private var grayscaleLiteral: Int = 0
    private var grayscaleLiteralState: State<Int>? =
        null

    val red: Int
        get() {
            val enabled = isLiveLiteralsEnabled
            if (!enabled) return redLiteral
            return (redLiteralState ?: liveLiteral("Int\$class-Red\$class-LidlColor", redLiteral).also { redLiteralState = it }).value
        }
    private var redLiteral: Int = 0
    private var redLiteralState: State<Int>? =
        null

    val yellow: Int
        get() {
            val enabled = isLiveLiteralsEnabled
            if (!enabled) return yellowLiteral
            return (yellowLiteralState ?: liveLiteral("Int\$class-Yellow\$class-LidlColor", yellowLiteral).also { yellowLiteralState = it }).value
        }
    private var yellowLiteral: Int = 0
    private var yellowLiteralState: State<Int>? =
        null
}
