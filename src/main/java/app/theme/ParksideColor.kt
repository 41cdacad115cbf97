package app.theme

import T.q1_2
import b0.e_2

// Each value is read through a keyed state when overrides are enabled, otherwise the stored value is used
object ParksideColor {
    private var basicLiteral: Int = 0
    private var basicState: q1_2<Int>? = null
    private var brandPrimaryLiteral: Int = 0
    private var brandPrimaryState: q1_2<Int>? = null
    private var darkGreyscaleLiteral: Int = 0
    private var darkGreyscaleState: q1_2<Int>? = null
    private var lightGreyscaleLiteral: Int = 0
    private var lightGreyscaleState: q1_2<Int>? = null

    /**
     * On first read while enabled, the state is created with the literal as its initial value and
     * cached. Later reads return the state's current value, not the literal.
     */
    val basic: Int
        get() {
            // Checked on every read, so turning it off falls back to the literal even after a
            // state has been cached.
            if (!e_2.a()) {
                return basicLiteral
            }
            var state = basicState
            if (state == null) {
                // Each property uses its own key. Sharing a key between properties would tie their
                // values together.
                state = e_2.b("Int\$class-Basic\$class-ParksideColor", basicLiteral)
                basicState = state
            }
            return state.value
        }

    val brandPrimary: Int
        get() {
            if (!e_2.a()) {
                return brandPrimaryLiteral
            }
            var state = brandPrimaryState
            if (state == null) {
                state = e_2.b("Int\$class-BrandPrimary\$class-ParksideColor", brandPrimaryLiteral)
                brandPrimaryState = state
            }
            return state.value
        }

    val darkGreyscale: Int
        get() {
            if (!e_2.a()) {
                return darkGreyscaleLiteral
            }
            var state = darkGreyscaleState
            if (state == null) {
                state = e_2.b("Int\$class-Dark\$class-Greyscale\$class-ParksideColor", darkGreyscaleLiteral)
                darkGreyscaleState = state
            }
            return state.value
        }

    val lightGreyscale: Int
        get() {
            if (!e_2.a()) {
                return lightGreyscaleLiteral
            }
            var state = lightGreyscaleState
            if (state == null) {
                state = e_2.b("Int\$class-Light\$class-Greyscale\$class-ParksideColor", lightGreyscaleLiteral)
                lightGreyscaleState = state
            }
            return state.value
        }
}
