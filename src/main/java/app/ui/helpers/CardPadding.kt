/*
 * Computes card padding from the maximum elevation and corner radius, returned as a (vertical,
 * horizontal) pair; two wrappers read both values from a CardView or MaterialCardView.
 */
package app.ui.helpers

import androidx.cardview.widget.CardView
import com.google.android.material.card.MaterialCardView
import kotlin.math.cos

fun calculateCardPadding(maxCardElevation: Float, radius: Float): Pair<Int, Int> {
    // Extra space taken by the rounded corners.
    val cornersOffset = (1 - cos(Math.toRadians(45.0))) * radius

    // Calculate horizontal and vertical padding.
    val horizontalPadding = (maxCardElevation + cornersOffset).toInt() / 2
    // With elevation 4 and radius 8 the corner offset is about 2.34, so horizontal is 6 / 2 = 3
    // (truncated before halving) and vertical is 8.
    val verticalPadding = (1.5 * maxCardElevation + cornersOffset).toInt()

    return Pair(verticalPadding, horizontalPadding)
}

fun CardView.cardViewPadding() = calculateCardPadding(maxCardElevation, radius)

fun MaterialCardView.materialCardViewPadding() = calculateCardPadding(maxCardElevation, radius)
