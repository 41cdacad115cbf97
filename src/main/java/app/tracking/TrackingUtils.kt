package app.tracking

import android.webkit.URLUtil
import java.util.Locale

/**
 * The receiver is the format string, and an empty param is inserted as "not_set", e.g.
 * "id_%s".formatTrackingParam("") gives "id_not_set".
 */
fun String.formatTrackingParam(trackingParam: String): String {
    val uppercaseId = if (trackingParam.isEmpty()) "not_set" else trackingParam
    return String.format(this, uppercaseId)
}

/**
 * \r, \t, \b, \f are not stripped.
 *
 */
fun String?.sanitizeUrlPath(): String {

    if (this != null) {
        if (URLUtil.isNetworkUrl(this)) {
            return if (this.isEmpty()) "not_set" else this //Handle Network Urls as simple strings without changing the content
        } else {
            var tempString = this.lowercase(Locale.ROOT) //for every language to lower case
            tempString = tempString.replace(Regex("[&,.]"), "") //remove special chars
            // Newlines become spaces before the double-space collapse, so "a \nb" ends as "a_b".
            tempString = tempString.replace(Regex("\n"), " ")
            // This is a single pass, so four spaces shrink to two and end as "__".
            tempString = tempString.replace(Regex(" {2}"), " ") //replace double spaces with a single one
            tempString = tempString.replace(Regex(" "), "_") //replace spaces with _
            tempString = tempString.replaceUmlauts()
            tempString = tempString.replace(
                "//",
                "/not_set/"
            ) //replace double / for empty url params
            // Input made only of removed characters, such as "..", also yields "not_set".
            return tempString.ifEmpty { "not_set" }  //if strings length is zero return not_set
        }
    } else {
        return "not_set"
    }
}

fun String.hyphensToUnderscores(): String = this.replace("-", "_")

private fun String.replaceUmlauts(): String {
    var tempString = this.replace(Regex("ä"), "ae");
    tempString = tempString.replace(Regex("ö"), "oe")
    tempString = tempString.replace(Regex("ü"), "ue")
    tempString = tempString.replace(Regex("ß"), "ss")
    tempString = tempString.replace(Regex("Ä"), "Ae")
    tempString = tempString.replace(Regex("Ö"), "Oe")
    tempString = tempString.replace(Regex("Ü"), "Ue")
    return tempString;
}
