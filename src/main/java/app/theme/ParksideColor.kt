/*
 * Provides four Int theme values that Compose live literals tooling can override at run time. When
 * live literals are disabled, each getter returns its stored literal. When they are enabled, the
 * getter creates a State on its first read, keyed by a fixed string and starting from the literal,
 * caches that State and returns its current value. The other theme objects read these getters
 * once, during their own initialization.
 */
package app.theme

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Each value is read through a keyed state when overrides are enabled, otherwise the stored value is used
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
object ParksideColor {
    /**
     * Each value pairs a literal with a cached State that stays null until it is first read while
     * live literals are enabled.
     */
    private var basicLiteral: Int = 0
    private var basicState: State<Int>? = null
    private var brandPrimaryLiteral: Int = 0
    private var brandPrimaryState: State<Int>? = null
    private var darkGreyscaleLiteral: Int = 0
    private var darkGreyscaleState: State<Int>? = null
    private var lightGreyscaleLiteral: Int = 0
    private var lightGreyscaleState: State<Int>? = null

    val basic: Int
        get() {
            if (!isLiveLiteralsEnabled) {
                return basicLiteral
            }
            // Caching the State means liveLiteral is called once per key, and every later read
            // shares the same State.
            var state = basicState
            if (state == null) {
                state = liveLiteral("Int\$class-Basic\$class-ParksideColor", basicLiteral)
                basicState = state
            }
            return state.value
        }

    val brandPrimary: Int
        get() {
            if (!isLiveLiteralsEnabled) {
                return brandPrimaryLiteral
            }
            var state = brandPrimaryState
            if (state == null) {
                state = liveLiteral("Int\$class-BrandPrimary\$class-ParksideColor", brandPrimaryLiteral)
                brandPrimaryState = state
            }
            return state.value
        }

    val darkGreyscale: Int
        get() {
            if (!isLiveLiteralsEnabled) {
                return darkGreyscaleLiteral
            }
            var state = darkGreyscaleState
            if (state == null) {
                state = liveLiteral("Int\$class-Dark\$class-Greyscale\$class-ParksideColor", darkGreyscaleLiteral)
                darkGreyscaleState = state
            }
            return state.value
        }

    val lightGreyscale: Int
        get() {
            if (!isLiveLiteralsEnabled) {
                return lightGreyscaleLiteral
            }
            var state = lightGreyscaleState
            if (state == null) {
                state = liveLiteral("Int\$class-Light\$class-Greyscale\$class-ParksideColor", lightGreyscaleLiteral)
                lightGreyscaleState = state
            }
            return state.value
        }
}
