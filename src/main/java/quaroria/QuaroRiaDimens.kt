/*
 * Supplies the numbers QuaroRiaStyleKit uses for border widths and for the corner coordinates of
 * the button path, each editable through Compose live literals. Every property follows the same
 * read path: a default field, a nullable State cache and a fixed liveLiteral key of its own.
 */
package quaroria

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * Each property returns its default while isLiveLiteralsEnabled is false and creates no state then. Once it is
 * true, the first read builds a state from that property's own key string and default and caches
 * it in the matching field. Later reads return that state's value.
 */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
internal object QuaroRiaDimens {
    /**
     * Border width for secondaryLightStyle, which converts it to dp, so 1 becomes 1.dp.
     */
    private var secondaryLightDpDefault: Int = 1
    private var secondaryDarkDpDefault: Int = 1
    /**
     * moveX and moveY give the path's start point; both 0 put it at the top-left corner.
     */
    private var moveXDefault: Float = 0f
    private var moveYDefault: Float = 0f
    /**
     * This is the y of the first lineTo, whose x is size.width; 0 keeps the top edge flat.
     */
    private var lineYDefault: Float = 0f
    /**
     * This scales size.width for the third point of the button path. With size.width 200 the point's x
     * is 200 * 0.95 = 190.
     */
    private var lineScaleDefault: Float = 0.95f
    /**
     * This is the x of the last lineTo at size.height; 0 puts that point straight below the start.
     */
    private var lineToXDefault: Float = 0f

    /**
     * There is one cache per property, null until the first read with live literals on and never
     * reset by this object.
     */
    private var lightDpState: State<Int>? = null
    private var darkDpState: State<Int>? = null
    private var moveXState: State<Float>? = null
    private var moveYState: State<Float>? = null
    private var scaleState: State<Float>? = null
    private var lineToXState: State<Float>? = null
    private var lineYState: State<Float>? = null

    val secondaryLightDp: Int
        get() {
            // This flag is checked before the cache, so switching live literals off later makes
            // even a cached state be ignored.
            if (!isLiveLiteralsEnabled) {
                return secondaryLightDpDefault
            }
            // The cached field is reused, so liveLiteral runs at most once per property while the field
            // stays non-null.
            var state = lightDpState
            if (state == null) {
                state = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$arg-3\$call-\$init\$\$fun-secondaryLightStyle\$class-QuaroRiaStyleKit", secondaryLightDpDefault)
                lightDpState = state
            }
            return state.value
        }

    val secondaryDarkDp: Int
        get() {
            // Same steps as secondaryLightDp, using darkDpState and its own key.
            if (!isLiveLiteralsEnabled) {
                return secondaryDarkDpDefault
            }
            var state = darkDpState
            if (state == null) {
                state = liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$arg-3\$call-\$init\$\$fun-secondaryDarkStyle\$class-QuaroRiaStyleKit", secondaryDarkDpDefault)
                darkDpState = state
            }
            return state.value
        }

    val moveX: Float
        get() {
            if (!isLiveLiteralsEnabled) {
                return moveXDefault
            }
            var state = moveXState
            if (state == null) {
                state = liveLiteral("Float\$arg-0\$call-moveTo\$fun-\$anonymous\$\$arg-0\$call-\$init\$\$fun-getQuaroRiaShape\$class-QuaroRiaStyleKit", moveXDefault)
                moveXState = state
            }
            return state.value
        }

    val moveY: Float
        get() {
            if (!isLiveLiteralsEnabled) {
                return moveYDefault
            }
            var state = moveYState
            if (state == null) {
                state = liveLiteral("Float\$arg-1\$call-moveTo\$fun-\$anonymous\$\$arg-0\$call-\$init\$\$fun-getQuaroRiaShape\$class-QuaroRiaStyleKit", moveYDefault)
                moveYState = state
            }
            return state.value
        }

    /**
     * A lineScale of 1 would move the third point to size.width, 200 for width 200, making the
     * right edge vertical.
     */
    val lineScale: Float
        get() {
            if (!isLiveLiteralsEnabled) {
                return lineScaleDefault
            }
            var state = scaleState
            if (state == null) {
                state = liveLiteral("Float\$arg-0\$call-times\$arg-0\$call-lineTo-1\$fun-\$anonymous\$\$arg-0\$call-\$init\$\$fun-getQuaroRiaShape\$class-QuaroRiaStyleKit", lineScaleDefault)
                scaleState = state
            }
            return state.value
        }

    /**
     * This is read last among the path values, for the final lineTo.
     */
    val lineToX: Float
        get() {
            if (!isLiveLiteralsEnabled) {
                return lineToXDefault
            }
            var state = lineToXState
            if (state == null) {
                state = liveLiteral("Float\$arg-0\$call-lineTo-2\$fun-\$anonymous\$\$arg-0\$call-\$init\$\$fun-getQuaroRiaShape\$class-QuaroRiaStyleKit", lineToXDefault)
                lineToXState = state
            }
            return state.value
        }

    /**
     * lineY feeds only the first lineTo; the bottom edge uses size.height directly.
     */
    val lineY: Float
        get() {
            if (!isLiveLiteralsEnabled) {
                return lineYDefault
            }
            var state = lineYState
            if (state == null) {
                state = liveLiteral("Float\$arg-1\$call-lineTo\$fun-\$anonymous\$\$arg-0\$call-\$init\$\$fun-getQuaroRiaShape\$class-QuaroRiaStyleKit", lineYDefault)
                lineYState = state
            }
            return state.value
        }

}
