package app.text

import android.graphics.Typeface
import T.q1_2

/**
 * Each node keeps one resolve result and links to the next node in a chain.
 */
internal class FontResolveNode(
    resolveResult: q1_2<*>,
    private val next: FontResolveNode?,
) {
    private val result = resolveResult

    // value at creation time, compared by identity against the current one
    private val value: Any? = resolveResult.value

    fun getTypeface() = value as Typeface

    /**
     * True if this node's value was replaced (compared by identity) or any later node changed.
     */
    fun hasChanged(): Boolean {
        if (result.value !== value) {
            return true
        }
        return next?.hasChanged() ?: false
    }
}
