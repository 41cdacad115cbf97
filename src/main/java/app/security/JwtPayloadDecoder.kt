/*
 * Decodes the second dot-separated segment of a JWT, its payload, from URL-safe Base64 into a
 * UTF-8 string.
 */
package app.security

import android.util.Base64

object JwtPayloadDecoder {

    fun extractPayload(jwtEncoded: String): String {
        val parts = jwtEncoded.split(".")
        // Input without any dot yields an empty string.
        return if (parts.size > 1) {
            decodeBase64(parts[1])
        } else {
            ""
        }
    }

    private fun decodeBase64(strEncoded: String): String {
        val decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE)
        return String(decodedBytes, charset("UTF-8"))
    }
}
