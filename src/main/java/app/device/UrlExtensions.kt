/*
 * String helpers that detect PDF links by file extension and fill in a URL placeholder.
 */
package app.device

import android.webkit.MimeTypeMap
import app.ui.helpers.StringUtils

fun String.isPdfUrl(): Boolean {
    return MimeTypeMap.getFileExtensionFromUrl(this).equals("pdf", true)
}

/**
 * Empty strings and strings without the placeholder are returned unchanged; otherwise every
 * occurrence is replaced.
 */
fun String.replaceSalesChannel(): String {
    if (!StringUtils.isNotNullOrEmpty(this)) return this
    return if (this.contains("[SALESCHANNEL]")) {
        this.replace("[SALESCHANNEL]", "05")
    } else {
        this@replaceSalesChannel
    }
}
