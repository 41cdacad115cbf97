/*
 * Builds a view intent that opens the given URL as a PDF and adds each passed flag to it. It then
 * returns itself only when the package manager resolves an activity that can handle it, and null
 * otherwise.
 */
package com.velvevex.mobile.common.deeplink.intent

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri

class PDFIntent(url: String, vararg flags: Int) :
    Intent(Intent.ACTION_VIEW) {
    init {
        setDataAndType(Uri.parse(url), "application/pdf")
        flags.forEach { flag ->
            this.addFlags(flag)
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun getIntentIfPdfApplicationInstalled(context: Context?): PDFIntent? {
        val component = context?.packageManager?.let {
            resolveActivity(it)
        }
        // A null context also yields null.
        return if (component != null) this else null
    }
}
