/*
 * Works out how strongly to shrink or scale a source image to fit a destination size. FILL covers
 * the whole destination, and FIT keeps the whole image inside it.
 */
package app.image2

import size.ImageScale
import size.ImageScale.FILL
import size.ImageScale.FIT
import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.coerceAtLeast

object SizeCalculator {
    /**
     * @return a power-of-two sample size, at least 1.
     */
    @JvmStatic
    fun computeSampleSize(
        srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: ImageScale
    ): Int {
        // Integer division plus highestOneBit rounds each ratio down to a power of two. For
        // 4000x1000 into 500x500, the width gives 8 and the height gives 2, so FILL picks 2 and
        // FIT picks 8. A zero destination size throws ArithmeticException.
        val widthInSamples = Integer.highestOneBit(srcWidth / dstWidth)
        val heightInSamples = Integer.highestOneBit(srcHeight / dstHeight)
        val sampleFactor = when (scale) {
            FILL -> min(widthInSamples, heightInSamples)
            FIT -> max(widthInSamples, heightInSamples)
        }
        // A source smaller than the destination gives a ratio of 0, and this raises it to 1.
        return sampleFactor.coerceAtLeast(1)
    }

    @JvmStatic
    fun computeScaleFactorDouble(
        srcWidth: Double, srcHeight: Double, dstWidth: Double, dstHeight: Double, scale: ImageScale
    ): Double {
        val widthFactor = dstWidth / srcWidth
        val heightFactor = dstHeight / srcHeight
        return when (scale) {
            FILL -> max(widthFactor, heightFactor)
            FIT -> min(widthFactor, heightFactor)
        }
    }

    /**
     * @return The factor by which the source size is multiplied to reach the destination size.
     */
    @JvmStatic
    fun computeScaleFactor(
        srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: ImageScale
    ): Double {
        val widthFactor = dstWidth.toDouble() / srcWidth
        val heightFactor = dstHeight.toDouble() / srcHeight
        // For 200x100 into 100x100, the factors are 0.5 and 1.0, so FILL returns 1.0 and FIT
        // returns 0.5. A zero source size gives Infinity rather than an exception.
        return when (scale) {
            FILL -> max(widthFactor, heightFactor)
            FIT -> min(widthFactor, heightFactor)
        }
    }
}
