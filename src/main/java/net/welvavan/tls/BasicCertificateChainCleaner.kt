/*
 * Produces the trusted certificate chain for a host by passing the server's chain to Android's
 * X509TrustManagerExtensions, which returns the chain it accepts. A rejected chain is reported as
 * SSLPeerUnverifiedException. The factory returns null when the trust manager cannot be wrapped,
 * and two cleaners are equal only when they wrap the same trust manager instance.
 */
package net.welvavan.tls

import android.net.http.X509TrustManagerExtensions
import net.tls.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class BasicCertificateChainCleaner(
    private val trustManager: X509TrustManager,
    private val x509TrustManagerExtensions: X509TrustManagerExtensions,
) : CertificateChainCleaner() {
    @Suppress("UNCHECKED_CAST")
    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(
        chain: List<Certificate>,
        hostname: String,
    ): List<Certificate> {
        // The cast is unchecked, so the chain is assumed to hold only X509Certificate elements.
        val certificates = (chain as List<X509Certificate>).toTypedArray()
        try {
            val cleaned = x509TrustManagerExtensions.checkServerTrusted(
                certificates,
                "RSA",
                hostname,
            )

            return cleaned
        } catch (ce: CertificateException) {
            // Keeps the original CertificateException as the cause while reporting the failure as
            // an unverified peer.
            throw SSLPeerUnverifiedException(ce.message).apply { initCause(ce) }
        }
    }

    /**
     * Compares the trust manager by identity (===), which matches the identityHashCode used in
     * hashCode.
     */
    override fun equals(other: Any?): Boolean = other is BasicCertificateChainCleaner && other.trustManager === trustManager

    override fun hashCode(): Int = System.identityHashCode(trustManager)

    companion object CertificateChainCleanerFactory {
        fun buildIfSupported(trustManager: X509TrustManager): BasicCertificateChainCleaner? {
            try {
                val x509TrustManagerExtensions = X509TrustManagerExtensions(trustManager)
                return BasicCertificateChainCleaner(trustManager, x509TrustManagerExtensions)
            } catch (_: IllegalArgumentException) {
                return null
            }
        }
    }
}
