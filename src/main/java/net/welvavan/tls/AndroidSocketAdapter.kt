/*
 * Configures TLS sockets through android.net.ssl.SSLSockets, which is used only on Android at API
 * level 29 or above. The companion checks that condition and builds an adapter only when it holds.
 * configureTlsExtensions turns on session tickets and sets the ALPN list, and getSelectedProtocol
 * reads back the result.
 */
package net.welvavan.tls

import net.http.Protocol
import net.welvavan.Platform
import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {
    /** Android 29+ APIs supported. */
    override fun isSupported(): Boolean = AndroidSocketAdapterFactory.isAndroidSupported()

    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean =
        SSLSockets.isSupportedSocket(sslSocket)

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val protocol = sslSocket.applicationProtocol

        // An empty protocol means none was negotiated
        return when {
            // Callers see one null case whether the socket reports null or an empty string.
            protocol == null || protocol == "" -> null
            else -> protocol
        }
    }

    @SuppressLint("NewApi")
    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            // The parameters are read, changed and written back, because only the setter call
            // applies the new protocol list to the socket.
            val sslParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols = Platform.buildProtocolList(protocols).toTypedArray()
            sslSocket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            // An IllegalArgumentException from the platform calls is rethrown as an IOException,
            // so callers handle it like other socket failures.
            throw IOException("Android internal error", iae)
        }
    }

    companion object AndroidSocketAdapterFactory {
        fun buildIfSupported(): SocketAdapter? {
            return if (isAndroidSupported()) AndroidSocketAdapter() else null
        }

        fun isAndroidSupported(): Boolean {
            return Platform.isAndroid && Build.VERSION.SDK_INT >= 29
        }
    }
}
