/*
 * Turns a fling time into distance and velocity coefficients by linear interpolation between
 * neighbouring entries of splinePositions, which holds 101 entries for 100 segments. It also
 * computes a log factor from velocity and friction.
 */
package animation2

import kotlin.math.abs
import kotlin.math.ln

internal object FlingCalculator {
    data class FlingResult(
        val distanceCoefficient: Float,
        val velocityCoefficient: Float
    )

    private const val INFLEXION = 0.35f
    private const val NumberOfSegments = 100

    // Spline positions and velocities, filled once on init
    private val splinePositions = FloatArray(NumberOfSegments + 1)
    private val splineVelocities = FloatArray(NumberOfSegments + 1)

    init {
        a(
            splinePositions,
            splineVelocities,
            NumberOfSegments
        )
    }

    fun computeLogFactor(velocity: Float, friction: Float): Double {
        // With velocity 1000 and friction 35 this is ln(0.35 * 1000 / 35) = ln 10 ≈ 2.303. A
        // velocity of 0 gives negative infinity.
        return ln((INFLEXION * abs(velocity)).toDouble() / friction)
    }

    fun lookupFling(time: Float): FlingResult {
        val index = (NumberOfSegments * time).toInt()
        var distanceCoef: Float
        val velocityCoef: Float

        // Time 0.257 gives index 25, so velocityCoef is (splinePositions[26] -
        // splinePositions[25]) * 100 and distanceCoef adds 0.007 times that to
        // splinePositions[25]. Time 1 or more takes the else branch and returns (1, 0).
        if (index < NumberOfSegments) {
            val t = index.toFloat() / NumberOfSegments
            distanceCoef = splinePositions[index]
            velocityCoef = (splinePositions[index + 1] - distanceCoef) /
                    ((index + 1).toFloat() / NumberOfSegments - t)
            distanceCoef += (time - t) * velocityCoef
        } else {
            distanceCoef = 1.0f
            velocityCoef = 0.0f
        }

        return FlingResult(distanceCoefficient = distanceCoef, velocityCoefficient = velocityCoef)
    }
}
