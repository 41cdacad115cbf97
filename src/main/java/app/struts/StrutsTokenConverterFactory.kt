/*
 * Lets Retrofit turn a response body into a String that holds only the struts.token value from an
 * HTML page. responseBodyConverter claims only String return types, and each body is read whole
 * and searched with the regex.
 */
package app.struts

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import timber.log.Timber
import java.lang.reflect.Type
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class StrutsTokenConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Returning null for any other type lets Retrofit try the next registered converter
        // factory.
        return if (String::class.java == type) {
            Converter<ResponseBody, String> { body -> convertBody(body) }
        } else null
    }

    private fun convertBody(body: ResponseBody) = extractStrutsToken(body.string())

    // Reads the value of the hidden "struts.token" form field from the page
    private fun extractStrutsToken(result: String): String {
        var extractedToken = ""

        try {
            if (result.isNotEmpty()) {
                val pattern = Pattern.compile(STRUTS_TOKEN_REGEX, Pattern.MULTILINE)
                val matcher = pattern.matcher(result)
                // Only the first match counts. For name="struts.token" value="abc" the group
                // yields abc. With no match or an empty body, the result stays an empty string.
                if (matcher.find()) {
                    extractedToken = matcher.group(1) ?: ""
                }
            }
        } catch (e: PatternSyntaxException) {
            Timber.e(e)
        }

        return extractedToken
    }

    companion object {
        private const val STRUTS_TOKEN_REGEX = "name=\"struts\\.token\" value=\"(.*?)\""
    }
}
