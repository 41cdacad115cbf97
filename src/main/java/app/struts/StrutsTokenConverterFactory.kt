package app.struts

import Oh.F_2
import Qi.A_2
import Qi.f_2
import Ti.a_2
import java.lang.reflect.Type
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class StrutsTokenConverterFactory : f_2.a_2() {

    override fun d(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: A_2
    ): f_2<F_2, *>? {
        // Only String targets get this converter; every other type returns null.
        return if (String::class.java == type) {
            f_2<F_2, String> { body -> convertBody(body) }
        } else null
    }

    private fun convertBody(body: F_2) = extractStrutsToken(body.h())

    // Reads the value of the hidden "struts.token" form field from the page
    private fun extractStrutsToken(result: String): String {
        // Stays empty when the body is empty, nothing matches, or the pattern fails to compile.
        var extractedToken = ""

        try {
            if (result.isNotEmpty()) {
                val pattern = Pattern.compile(STRUTS_TOKEN_REGEX, Pattern.MULTILINE)
                val matcher = pattern.matcher(result)
                if (matcher.find()) {
                    extractedToken = matcher.group(1) ?: ""
                }
            }
        } catch (e: PatternSyntaxException) {
            a_2.a.d(e)
        }

        return extractedToken
    }

    companion object {
        /**
         * The lazy group stops at the first closing quote, so name="struts.token" value="abc"
         * yields abc.
         */
        private const val STRUTS_TOKEN_REGEX = "name=\"struts\\.token\" value=\"(.*?)\""
    }
}
