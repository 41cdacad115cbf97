/*
 * Supplies typography numbers that Compose live literals tooling can override.
 */
package app.theme

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * When live literals are disabled, lineHeight returns 1.2 and buttonTextValue returns its stored
 * literal. Otherwise each creates a keyed State on first read and caches it.
 */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
object ParksideTypography {
    /**
     * The cached State stays null until lineHeight is first read with live literals enabled.
     */
    private var lineHeightState: State<Double>? = null
    private var buttonTextLiteral: Int = 0
    private var buttonTextState: State<Int>? = null
    /**
     * This is the initial value of the lineHeight State. It is returned directly when live
     * literals are off.
     */
    private var lineHeightLiteral: Double = 1.2
    private var emLiteral2: Double = 1.4
    private var emLiteral3: Double = 1.2
    private var emLiteral4: Double = 1.2
    private var emLiteral5: Double = 1.4
    private var emLiteral6: Double = 1.4
    private var emLiteral7: Double = 1.4
    private var emLiteral8: Double = 1.4

    /**
     * ParksideTextStyles reads this once during its initialization, so later changes do not alter
     * styles that already exist.
     */
    val lineHeight: Double
        get() {
            if (!isLiveLiteralsEnabled) {
                return lineHeightLiteral
            }
            var state = lineHeightState
            if (state == null) {
                state = liveLiteral(
                    "Double\$\$\$this\$call-\$get-em\$\$val-tmp2_lineHeight\$fun-defaultButtonTextStyle\$class-ButtonText\$class-ParksideTypography",
                    lineHeightLiteral
                )
                lineHeightState = state
            }
            return state.value
        }

    val buttonTextValue: Int
        get() {
            if (!isLiveLiteralsEnabled) {
                return buttonTextLiteral
            }
            var state = buttonTextState
            if (state == null) {
                state = liveLiteral("Int\$class-ButtonText\$class-ParksideTypography", buttonTextLiteral)
                buttonTextState = state
            }
            return state.value
        }
}
