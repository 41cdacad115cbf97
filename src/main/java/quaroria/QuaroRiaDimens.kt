package quaroria

import T.q1_2
import b0.e_2

/**
 * Each property returns its default while e_2.a() is false and creates no state then. Once it is
 * true, the first read builds a state from that property's own key string and default and caches
 * it in the matching field. Later reads return that state's value.
 */
internal object QuaroRiaDimens {
    private var secondaryLightDpDefault: Int = 1
    private var secondaryDarkDpDefault: Int = 1
    private var moveXDefault: Float = 0f
    private var moveYDefault: Float = 0f
    private var lineYDefault: Float = 0f
    /**
     * This scales size.i() for the third point of the button path. With size.i() 200 the point's x
     * is 200 * 0.95 = 190.
     */
    private var lineScaleDefault: Float = 0.95f
    private var lineToXDefault: Float = 0f

    private var lightDpState: q1_2<Int>? = null
    private var darkDpState: q1_2<Int>? = null
    private var moveXState: q1_2<Float>? = null
    private var moveYState: q1_2<Float>? = null
    private var scaleState: q1_2<Float>? = null
    private var lineToXState: q1_2<Float>? = null
    private var lineYState: q1_2<Float>? = null

    val secondaryLightDp: Int
        get() {
            if (!e_2.a()) {
                return secondaryLightDpDefault
            }
            // The cached field is reused, so e_2.b runs at most once per property while the field
            // stays non-null.
            var state = lightDpState
            if (state == null) {
                state = e_2.b("Int\$\$\$this\$call-\$get-dp\$\$arg-3\$call-\$init\$\$fun-secondaryLightStyle\$class-QuaroRiaStyleKit", secondaryLightDpDefault)
                lightDpState = state
            }
            return state.value
        }

    val secondaryDarkDp: Int
        get() {
            if (!e_2.a()) {
                return secondaryDarkDpDefault
            }
            var state = darkDpState
            if (state == null) {
                state = e_2.b("Int\$\$\$this\$call-\$get-dp\$\$arg-3\$call-\$init\$\$fun-secondaryDarkStyle\$class-QuaroRiaStyleKit", secondaryDarkDpDefault)
                darkDpState = state
            }
            return state.value
        }

    val moveX: Float
        get() {
            if (!e_2.a()) {
                return moveXDefault
            }
            var state = moveXState
            if (state == null) {
                state = e_2.b("Float\$arg-0\$call-moveTo\$fun-\$anonymous\$\$arg-0\$call-\$init\$\$fun-getQuaroRiaShape\$class-QuaroRiaStyleKit", moveXDefault)
                moveXState = state
            }
            return state.value
        }

    val moveY: Float
        get() {
            if (!e_2.a()) {
                return moveYDefault
            }
            var state = moveYState
            if (state == null) {
                state = e_2.b("Float\$arg-1\$call-moveTo\$fun-\$anonymous\$\$arg-0\$call-\$init\$\$fun-getQuaroRiaShape\$class-QuaroRiaStyleKit", moveYDefault)
                moveYState = state
            }
            return state.value
        }

    val lineScale: Float
        get() {
            if (!e_2.a()) {
                return lineScaleDefault
            }
            var state = scaleState
            if (state == null) {
                state = e_2.b("Float\$arg-0\$call-times\$arg-0\$call-lineTo-1\$fun-\$anonymous\$\$arg-0\$call-\$init\$\$fun-getQuaroRiaShape\$class-QuaroRiaStyleKit", lineScaleDefault)
                scaleState = state
            }
            return state.value
        }

    val lineToX: Float
        get() {
            if (!e_2.a()) {
                return lineToXDefault
            }
            var state = lineToXState
            if (state == null) {
                state = e_2.b("Float\$arg-0\$call-lineTo-2\$fun-\$anonymous\$\$arg-0\$call-\$init\$\$fun-getQuaroRiaShape\$class-QuaroRiaStyleKit", lineToXDefault)
                lineToXState = state
            }
            return state.value
        }

    val lineY: Float
        get() {
            if (!e_2.a()) {
                return lineYDefault
            }
            var state = lineYState
            if (state == null) {
                state = e_2.b("Float\$arg-1\$call-lineTo\$fun-\$anonymous\$\$arg-0\$call-\$init\$\$fun-getQuaroRiaShape\$class-QuaroRiaStyleKit", lineYDefault)
                lineYState = state
            }
            return state.value
        }

}
