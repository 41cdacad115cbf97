package ui.theme

import T.q1_2

import b0.e_2

// While live literals are enabled, each value is read from its live literal state; otherwise the stored default is used.
object LidlColorPalette {
    val basic: Int
        get() {
            // When disabled, the stored default is returned and no state object is created.
            val enabled = e_2.a()
            if (!enabled) return basicLiteral
            // The state is created on the first enabled read and cached, so later reads reuse it.
            // Each key must stay unique per entry.
            return (basicLiteralState ?: e_2.b("Int\$class-Basic\$class-LidlColor", basicLiteral).also { basicLiteralState = it }).value
        }
    /**
     * This default is used whenever live literals are off. Every entry in this palette defaults to
     * 0.
     */
    private var basicLiteral: Int = 0
    private var basicLiteralState: q1_2<Int>? =
        null

    val blue: Int
        get() {
            val enabled = e_2.a()
            if (!enabled) return blueLiteral
            // This follows the same create-once-then-cache pattern as basic, under its own key.
            return (blueLiteralState ?: e_2.b("Int\$class-Blue\$class-LidlColor", blueLiteral).also { blueLiteralState = it }).value
        }
    private var blueLiteral: Int = 0
    private var blueLiteralState: q1_2<Int>? =
        null

    val disabled: Int
        get() {
            val enabled = e_2.a()
            if (!enabled) return disabledLiteral
            return (disabledLiteralState ?: e_2.b("Int\$class-Disabled\$class-LidlColor", disabledLiteral).also { disabledLiteralState = it }).value
        }
    private var disabledLiteral: Int = 0
    private var disabledLiteralState: q1_2<Int>? =
        null

    val grayscale: Int
        get() {
            val enabled = e_2.a()
            if (!enabled) return grayscaleLiteral
            return (grayscaleLiteralState ?: e_2.b("Int\$class-Grayscale\$class-LidlColor", grayscaleLiteral).also { grayscaleLiteralState = it }).value
        }
    private var grayscaleLiteral: Int = 0
    private var grayscaleLiteralState: q1_2<Int>? =
        null

    val red: Int
        get() {
            val enabled = e_2.a()
            if (!enabled) return redLiteral
            return (redLiteralState ?: e_2.b("Int\$class-Red\$class-LidlColor", redLiteral).also { redLiteralState = it }).value
        }
    private var redLiteral: Int = 0
    private var redLiteralState: q1_2<Int>? =
        null

    val yellow: Int
        get() {
            val enabled = e_2.a()
            if (!enabled) return yellowLiteral
            return (yellowLiteralState ?: e_2.b("Int\$class-Yellow\$class-LidlColor", yellowLiteral).also { yellowLiteralState = it }).value
        }
    private var yellowLiteral: Int = 0
    private var yellowLiteralState: q1_2<Int>? =
        null
}
