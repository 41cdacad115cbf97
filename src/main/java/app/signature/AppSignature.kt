/*
 * Produces an uppercase hex digest of the app's own signing certificate. getSigningHash reads the
 * certificates through PackageManager, using the query that matches the OS level, digests each
 * one, formats it with toHex and returns the first.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

class AppSignature(private val context : Context) {

    private fun toHex(bytes: ByteArray): String {
        val hexChars = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
        val result = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            // Masking turns the signed byte into 0..255, so -1 becomes 255 and maps to "FF"
            // instead of a negative index.
            val b = bytes[i].toInt() and (0xff)
            result[2 * i] = hexChars[b ushr 4]
            result[2 * i + 1] = hexChars[b and (0x0f)]
        }
        return String(result)
    }

    fun getSigningHash(): String {
        val packageName = context.packageName

        // Android P introduced signingInfo, so older releases fall back to the deprecated
        // signatures array.
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val packageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)

            if (packageInfo.signingInfo.hasMultipleSigners()) {
                // With several signers, hash every current signer; otherwise hash the signing history.
                packageInfo.signingInfo.apkContentsSigners.map { signature ->
                    MessageDigest.getInstance("SHA").apply { update(signature.toByteArray()) }.digest().let { p -> toHex(p) }
                }
            } else {
                packageInfo.signingInfo.signingCertificateHistory.map { signature ->
                    MessageDigest.getInstance("SHA").apply { update(signature.toByteArray()) }.digest().let { p -> toHex(p) }
                }
            }
        } else {
            val packageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            packageInfo.signatures!!.map { signature ->
                MessageDigest.getInstance("SHA").apply { update(signature.toByteArray()) }.digest().let { p -> toHex(p) }
            }
        }

        // Only the first hash is returned, and an empty list would make first() throw.
        return signatures.first()
    }
}
