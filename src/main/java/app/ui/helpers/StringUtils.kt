/*
 * String helpers for placeholder formatting, HTML parsing, color parsing, query editing and small
 * checks, used as extension functions. fromHtml2 is the shared HTML entry point that containsLink
 * and the binder build on. The StringUtils object exposes the same helpers as static calls for
 * callers that do not use the extension form.
 */
package app.ui.helpers

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.Base64
import android.webkit.MimeTypeMap
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.regex.Pattern
import logging.Logger
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Replaces the `%1$s`-style placeholders in order with the non-null arguments
 * and turns escaped `\n` sequences into line breaks.
 */
fun String.formatPlaceholders(vararg formatArgs: Any?): String {
    // Matches %, one digit, $ and one lowercase letter, so %1$s matches but %10$s does not.
    val pattern: Pattern = Pattern.compile("%\\d\\$[a-z]{1}")
    var s = this
    // Each non-null argument fills the first remaining placeholder, so order of arguments counts,
    // not the digit: "%2$s then %1$s" with ("x", "y") gives "x then y". Null arguments are
    // skipped.
    for (arg in formatArgs.filterNotNull()) {
        val matcher = pattern.matcher(s)
        if (matcher.find()) {
            // quoteReplacement keeps $ and \ in an argument literal instead of treating them as
            // group references.
            s = matcher.replaceFirst(java.util.regex.Matcher.quoteReplacement(arg.toString()))
        } else {
            Logger.instance.warn("More Objects than Matches found!")
        }
    }
    // A written backslash-n pair becomes a real line break before the result is trimmed.
    return s.replace("\\n", "\n").trim()
}

fun String?.joinWithUnderscore(someString: String): String {
    return this?.let {
        this + "_" + someString
    } ?:"" // returns empty string if the receiver is null
}

fun String?.containsLink(): Boolean {
    // Null or empty input parses to empty text with no spans, so it yields false.
    val html = this.fromHtml2()
    val htmlSpans = html.getSpans(0, html.length, URLSpan::class.java)
    return htmlSpans.isNotEmpty()
}

fun String.base64Encode(): String {
    // Encodes the UTF-8 bytes with the URL-safe alphabet and no trailing = padding.
    val encoded: String = Base64.encodeToString(
        this.toByteArray(StandardCharsets.UTF_8),
        Base64.URL_SAFE or Base64.NO_PADDING
    )
    // Without NO_WRAP the encoder breaks long output into lines, so those breaks are removed here.
    return encoded.replace(Regex("[\n\r]"), "").trim()
}

val String?.toBoolean: Boolean
    get() {
        return this != null && this == "1" || equals("true", ignoreCase = true)
    }

val String?.toBooleanOrNull: Boolean?
    get() {
        return this?.let {
            it.toBoolean
        }
    }

val String.lastSegment: String
    get() {
        // Text after the last underscore, e.g. "a_b_c" gives "c"; text with no underscore comes
        // back whole.
        return this.split("_").last()
    }

val String?.isNullOrEmpty: Boolean
    get() {
        return this == null || this.length == 0
    }

/**
 * Returns null only for a null receiver; an empty string returns Unit without running the block.
 */
inline fun String?.ifNotEmpty(block: String.() -> Unit): Unit? {
    if (this == null) {
        return null
    }
    if (this.isNotNullOrEmpty()) {
        block(this)
    }
    return Unit
}

fun String?.isNotNullOrEmpty(): Boolean {
    return !(this == null || this.length == 0)
}

val String.isPdfUrl: Boolean
    get() {
        // The extension is taken from the URL and compared ignoring case, so "doc.PDF" counts.
        return MimeTypeMap.getFileExtensionFromUrl(this).equals("pdf", ignoreCase = true)
    }

fun String.boldSubstring(textToBold: String): SpannableStringBuilder {
    val spannable = SpannableStringBuilder()
    // Bolds the first case-insensitive match of textToBold; empty or blank text and a missing
    // match come back unstyled.
    if (!this.isNotNullOrEmpty()) {
        return spannable.append(this)
    }
    var lastindex = this.length - 1
    var start = 0
    // end works as a phase flag: 0 while skipping whitespace at the front, 1 while skipping it at
    // the back.
    var end = 0
    // Skips leading and trailing whitespace to check whether the text is blank
    while (start <= lastindex) {
        // Any character up to and including the space character counts as whitespace here.
        var isBlankChar = if (end == 0) this[start] <= ' ' else this[lastindex] <= ' '
        if (end == 0) {
            if (!isBlankChar) {
                end = 1
            } else {
                start++
            }
        } else if (!isBlankChar) {
            break
        } else {
            lastindex--
        }
    }
    val trimmed = this.subSequence(start, lastindex + 1).toString()
    if (trimmed.equals("")) {
        return spannable.append(this)
    }
    val spannedText = this.lowercase(Locale.ROOT)
    val searchText = textToBold.lowercase(Locale.ROOT)
    // Both sides are lowercased with Locale.ROOT, e.g. "Hello World" with "world" gives start 6
    // and end 11.
    val startIndex = spannedText.indexOf(searchText)
    val endIndex = startIndex + searchText.length
    if (startIndex < 0 || endIndex < 0) {
        spannable.append(this)
        return spannable
    }
    if (startIndex >= 0 && endIndex >= 0) {
        spannable.append(this)
        spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, 0)
    }
    return spannable
}

fun String.parseColorOrNull(): Int? {
    var i: Int? = null
    try {
        val s: String
        // A four-character value is read as short form, so "#f0a" becomes "#ff00aa" before
        // parsing.
        if (this.length == 4) {
            // Expands the short form #RGB to #RRGGBB
            val shortFormPattern: Pattern = Pattern.compile("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])")
            s = shortFormPattern.matcher(this).replaceAll("#$1$1$2$2$3$3")
        } else {
            s = this
        }
        i = Color.parseColor(s)
    } catch (iae: IllegalArgumentException) {
        Logger.instance.error("Failed to parse the given color string: " + this + " with " + iae)
    } catch (sioob: StringIndexOutOfBoundsException) {
        Logger.instance.error("Failed to parse the given color string: " + this + " with " + sioob)
    }

    return i
}

fun String.setQueryParameter(
    queryParameterKey: String,
    queryParameterValue: String,
): String {
    val uri: Uri = Uri.parse(this)
    val builder = uri.buildUpon()
    val queryParameterNames: Set<String> = uri.queryParameterNames
    if (queryParameterNames.contains(queryParameterKey)) {
        builder.clearQuery()
        for (key in queryParameterNames) {
            if (key == queryParameterKey) {
                builder.appendQueryParameter(queryParameterKey, queryParameterValue)
            } else {
                builder.appendQueryParameter(key, uri.getQueryParameter(key))
            }
        }
    } else {
        builder.appendQueryParameter(queryParameterKey, queryParameterValue)
    }
    return builder.toString()
}

fun String?.fromHtml2(): Spanned {
    val spanned: Spanned
    // Null and empty input skip Html.fromHtml and give empty text, so callers never get null.
    if (this == null) {
        spanned = SpannedString("")
    } else if (this.length == 0) {
        spanned = SpannedString("")
    } else {
        spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY, ::placeholderImageGetter, null)
    }
    return spanned
}

/**
 * Returns an empty ColorDrawable for every source, so img tags load nothing.
 */
private fun placeholderImageGetter(source: String): Drawable {
    return ColorDrawable()
}

/** The helpers above as the callers name them, StringUtils.x(text). */
@OptIn(ExperimentalContracts::class)
object StringUtils {

    @JvmStatic
    fun isNotNullOrEmpty(text: String?): Boolean {
        // The contract lets Kotlin callers use text as non-null after a true result.
        contract { returns(true) implies (text != null) }
        return text.isNotNullOrEmpty()
    }

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean {
        contract { returns(false) implies (text != null) }
        // A false result lets the compiler treat text as non-null.
        return text.isNullOrEmpty
    }

    /** Text that holds more than white space. */
    @JvmStatic
    fun hasContent(text: String?): Boolean {
        contract { returns(true) implies (text != null) }
        // isNullOrBlank also rejects spaces and tabs only, e.g. "  " gives false.
        return !text.isNullOrBlank()
    }

    @JvmStatic
    fun isTrue(text: String?): Boolean = text.toBoolean

    @JvmStatic
    fun ifNotEmpty(text: String?, block: (String) -> Unit) {
        text.ifNotEmpty { block(this) }
    }

    @JvmStatic
    fun isPdfUrl(url: String?): Boolean = url != null && url.isPdfUrl

    /** Lower case, each run of characters other than letters and digits turned into one "-". */
    @JvmStatic
    fun sanitizeUrlPath(text: String): String =
        text.lowercase(Locale.ROOT).replace(Regex("[^\\p{L}\\p{N}]+"), "-").trim('-')

    @JvmStatic
    fun setQueryParameter(url: String, key: String, value: String): String = url.setQueryParameter(key, value)

    @JvmStatic
    fun parseColorOrNull(color: String?): Int? = color?.parseColorOrNull()

    /**
     * fromHtml and fromHtml2 both go to the same parser.
     */
    @JvmStatic
    fun fromHtml(html: String?): Spanned = html.fromHtml2()

    @JvmStatic
    fun fromHtml2(html: String?): Spanned = html.fromHtml2()

    @JvmStatic
    fun boldSubstring(text: String, textToBold: String): SpannableStringBuilder = text.boldSubstring(textToBold)
}
