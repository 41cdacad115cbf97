/*
 * Adapts Bouncy Castle JSSE sockets. Support depends on BouncyCastleSupport.isAvailable, the ALPN
 * protocols are set through the BCSSLSocket parameters, and the negotiated protocol is read back
 * with null or empty mapped to null. The companion exposes a DeferredSocketAdapter.Factory that
 * checks each socket and creates an adapter for the ones that match.
 */
package net.welvavan.tls

import net.http.Protocol
import net.welvavan.BouncyCastleSupport
import net.welvavan.Platform
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
    override fun isSupported(): Boolean = BouncyCastleSupport.isAvailable()

    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // The cast is unchecked, so the socket must be a BCSSLSocket, as isSupportedSocket
        // confirms; any other type throws ClassCastException.
        val protocol = (sslSocket as BCSSLSocket).applicationProtocol

        return when {
            protocol == null || protocol == "" -> null
            else -> protocol
        }
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        // Other socket types are left untouched, so the call does nothing for them.
        if (isSupportedSocket(sslSocket)) {
            with(sslSocket as BCSSLSocket) {
                parameters =
                    parameters.apply {
                        applicationProtocols = Platform.buildProtocolList(protocols).toTypedArray()
                    }
            }
        }
    }

    companion object BouncyCastleSocketAdapterFactory {
        private val socketAdapterFactory =
            object : DeferredSocketAdapter.Factory {
                override fun isSupportedSocket(sslSocket: SSLSocket): Boolean = BouncyCastleSupport.isAvailable() && sslSocket is BCSSLSocket

                override fun create(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
            }

        val factory: DeferredSocketAdapter.Factory
            get() = socketAdapterFactory
    }
}
