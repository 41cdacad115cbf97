package app.firebase

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Puts each pair into the bundle under its key, typed by its value as bundleOf types it, and
 * returns the same bundle.
 */
fun Bundle.putPairs(vararg pairs: Pair<String, Any?>): Bundle {
    putAll(bundleOf(*pairs))
    return this
}

object BundleUtils {
    @JvmStatic
    fun putPairs(bundle: Bundle, vararg pairs: Pair<String, Any?>): Bundle = bundle.putPairs(*pairs)
}
