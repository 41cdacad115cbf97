/*
 * Holds an alignment, a size function of fullSize, an animation spec and a clip flag, with
 * equality and hashing that cover all four fields.
 */
package animation2

import A.E_2
import V0.r_2
import g0.b_2

/**
 * Defines how the size of content should be animated.
 */
class ChangeSizeData constructor(
    val alignment: b_2,
    val size: (fullSize: r_2) -> r_2,
    val animationSpec: E_2<r_2>,
    val clip: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeSizeData) return false

        return alignment == other.alignment &&
                size == other.size &&
                animationSpec == other.animationSpec &&
                clip == other.clip
    }

    override fun hashCode(): Int {
        var result = alignment.hashCode()
        // size is a function object, so two instances match only when that object's own equals
        // does, and lambdas compare by identity.
        result = 31 * result + size.hashCode()
        result = 31 * result + animationSpec.hashCode()
        result = 31 * result + clip.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChangeSize(alignment=$alignment, size=$size, " +
                "animationSpec=$animationSpec, clip=$clip)"
    }
}
