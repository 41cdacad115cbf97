/*
 * Wraps a drawable with a flag for whether it was sampled, and compares two results by both values
 * rather than by identity.
 */
package app.image2

import android.graphics.drawable.Drawable

class DrawableResult(
    val drawable: Drawable,
    val isSampled: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DrawableResult) return false

        if (this.drawable != other.drawable) return false

        if (this.isSampled != other.isSampled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        // Mixes both fields, so results that are equal under equals also get equal hash codes.
        result = 31 * result + isSampled.hashCode()
        return result
    }

}
