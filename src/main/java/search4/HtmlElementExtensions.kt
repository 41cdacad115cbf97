package search4

import org.jsoup.nodes.Element

/**
 * Values read from the checkout's basket HTML: the text of the first element that [cssQuery]
 * selects below this one, "" when there is none. The number forms throw on text that is no number.
 */
fun Element.extractString(cssQuery: String): String = selectFirst(cssQuery)?.text().orEmpty()

fun Element.extractText(cssQuery: String): String = extractString(cssQuery)

fun Element.extractDouble(cssQuery: String): Double = extractString(cssQuery).toDouble()

fun Element.extractFloat(cssQuery: String): Float = extractString(cssQuery).toFloat()

fun Element.extractInt(cssQuery: String): Int = extractString(cssQuery).toInt()
